/*
 * Dialog for choosing a reward amount and a payment type, then passing both to a listener. The
 * user can submit the shown amount, roll a random amount, or type one; typing saves the previous
 * text in defaultMoney so an empty submit restores it. Payment type is the spinner position, and
 * position 0 is checked against the balance before the listener is called.
 */
package me.oblato.ryze.share;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;

import java.text.DecimalFormat;
import java.util.Random;

import me.oblato.ryze.R;
import me.oblato.ryze.util.ToastUtils;
import me.oblato.ryze.widget.DecimalInputFilter;

public class RewardDialog {

    private AlertDialog dialog;
    /**
     * Text in the amount field when the user tapped the input button; restored if they submit an
     * empty field.
     */
    private String defaultMoney;
    private InputMethodManager inputMethodManager;

    public RewardDialog(Context context, float balance, OnRewardListener listener) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reward, null);
        view.findViewById(R.id.iv_close)
                .setOnClickListener(__ -> dismiss());
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
        // With a balance below 9.9 the spinner starts on position 1 instead of position 0.
        if (balance < 9.9F) spinner.setSelection(1);
        EditText etMoney = (EditText) view.findViewById(R.id.et_money);
        // DecimalInputFilter limits what can be typed into the amount field.
        etMoney.setFilters(new InputFilter[]{new DecimalInputFilter()});

        view.findViewById(R.id.btn_reward)
                .setOnClickListener(v -> {
                    hideKeyboard(etMoney);
                    // An empty field is refilled with the saved amount and nothing is submitted on
                    // this tap.
                    if (TextUtils.isEmpty(etMoney.getText().toString())) {
                        etMoney.setText(defaultMoney);
                    } else {
                        float money = Float.parseFloat(etMoney.getText().toString());
                        // Only position 0 is compared with the balance; for example a balance of 5
                        // and an amount of 8 shows a toast and returns without calling the
                        // listener.
                        if (spinner.getSelectedItemPosition() == 0 && balance < money) {
                            ToastUtils.showToast("余额不足，请选择其他支付方式");
                            return;
                        }
                        // The dialog stays open after a reward; the listener is expected to
                        // dismiss it if needed.
                        listener.onReward(spinner.getSelectedItemPosition(), money);
                    }
                });

        view.findViewById(R.id.tv_change)
                .setOnClickListener(v -> {
                    hideKeyboard(etMoney);
                    etMoney.setText(randomAmount());
                });

        view.findViewById(R.id.tv_input)
                .setOnClickListener(v -> {
                    // The field is made focusable only here, and hideKeyboard turns focus off
                    // again, so the keyboard opens only through this button.
                    etMoney.setFocusableInTouchMode(true);
                    etMoney.setFocusable(true);
                    etMoney.requestFocus();
                    defaultMoney = etMoney.getText().toString();
                    etMoney.setText("");
                    inputMethodManager.showSoftInput(etMoney, 0);
                });

        dialog = new AlertDialog.Builder(context, R.style.CustomDialog)
                .setView(view)
                .setCancelable(false)
                .create();

    }

    private void hideKeyboard(View etMoney) {
        // Clearing focusability first stops the field from regaining focus and reopening the
        // keyboard.
        etMoney.setFocusable(false);
        etMoney.setFocusableInTouchMode(false);
        inputMethodManager.hideSoftInputFromWindow(etMoney.getWindowToken(), 0);
    }

    private String randomAmount() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        Random random = new Random();
        // nextFloat is in [0, 1), so the amount is in [0, 10) with two decimals; 0.4213 gives
        // 4.213, shown as "4.21".
        return decimalFormat.format(random.nextFloat() * 10);
    }

    public void show() {
        dialog.show();
    }


    public void dismiss() {
        // Safe to call repeatedly; does nothing unless the dialog is showing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public interface OnRewardListener {
        /**
         * moneyType is the spinner position, and money is the parsed amount.
         */
        void onReward(int moneyType, float money);
    }
}
