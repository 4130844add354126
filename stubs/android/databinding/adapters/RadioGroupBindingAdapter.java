// Stand-in for the data-binding runtime's RadioGroupBindingAdapter (com.android.databinding:adapters is not served).
package android.databinding.adapters;

import android.widget.RadioGroup;

public class RadioGroupBindingAdapter {

    public static void setCheckedButton(RadioGroup view, int id) {
        if (id != view.getCheckedRadioButtonId()) {
            view.check(id);
        }
    }
}
