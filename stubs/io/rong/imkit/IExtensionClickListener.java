// Stand-in for RongCloud IMKit's IExtensionClickListener: what the input extension reports to its conversation.
package io.rong.imkit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onEditTextClick(EditText editText);

    void onEmoticonToggleClick(View emoticonToggle, ViewGroup extensionBoard);

    void onExtensionCollapsed();
}
