package me.oblato.ryze.presentation.quick_test;

import android.view.View;

import com.jude.router2.b_2;

import me.ele.jarvis_core.expansion.list.ListItemPresenter;
import me.oblato.ryze.data.model.ApplyResult;
import me.oblato.ryze.databinding.QuickCenterItemBinding;

public class QuickCenterItemPresenter extends ListItemPresenter<QuickCenterItemBinding, ApplyResult> {

    public void onItemClick(View view) {
        b_2.a(q()).a(0, a.getOrderId());
    }

    @Override
    public void i_() {
        super.i_();
    }
}
