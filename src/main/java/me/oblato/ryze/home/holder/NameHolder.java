package me.oblato.ryze.home.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.a.a_2;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.TextItem;

public class NameHolder extends a_2 {
    private TextView nameView = (TextView) itemView.findViewById(R.id.name);

    public NameHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public void setData(TextItem text) {
        nameView.setText(text.getText());
    }

    @Override
    public void b(Object data) {
        setData((TextItem) data);
    }
}
