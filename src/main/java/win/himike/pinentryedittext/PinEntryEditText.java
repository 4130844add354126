/*
 * An EditText for numeric pins. The place count is read once from android:maxLength, a length
 * filter caps input at that count, and a watcher passes the text to the listener whenever an edit
 * leaves it exactly full.
 */
package win.himike.pinentryedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

// A digits-only field of a fixed number of places (android:maxLength, else 6); the listener hears the pin once every place is filled.
public class PinEntryEditText extends AppCompatEditText {
    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    private final int places;
    private OnPinEnteredListener listener;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read straight from the android namespace; a missing attribute, or no attributes at all,
        // gives 6.
        places = attrs == null ? 6 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters set in XML, so places is the only length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(places)});
        setLetterSpacing(0.5f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that ends at full length, so replacing a digit of a full
                // pin reports it again. With no listener set, changes are ignored.
                if (listener != null && s.length() == places) listener.onPinEntered(s);
            }
        });
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.listener = listener;
    }

    // Takes the focus and opens the keyboard.
    public void focus() {
        requestFocus();
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) keyboard.showSoftInput(this, 0);
    }
}
