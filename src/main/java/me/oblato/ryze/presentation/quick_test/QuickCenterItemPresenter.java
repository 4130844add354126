/*
 * Row presenter for the quick-order list; a tap opens the quick-order answer screen for the row's
 * ApplyResult, with 0 passed as the first argument.
 */
package me.oblato.ryze.presentation.quick_test;

import android.view.View;

import com.jude.router.Router;

import me.ele.jarvis_core.expansion.list.ListItemPresenter;
import me.oblato.ryze.data.model.ApplyResult;
import me.oblato.ryze.databinding.QuickCenterItemBinding;

public class QuickCenterItemPresenter extends ListItemPresenter<QuickCenterItemBinding, ApplyResult> {

    public void onItemClick(View view) {
        Router.from(getContext()).openQuickOrderAnswer(0, dataField.get());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
