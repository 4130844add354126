/*
 * Builds and shows a custom alert dialog with a title, content text and OK and cancel buttons. The
 * private constructor inflates the layout and makes the cancel button dismiss by default;
 * instances come from Builder, which stores all options and applies them in build. Each button
 * listener set through the dialog runs the caller's listener and then dismisses.
 */
package me.oblato.ryze.share;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.oblato.ryze.R;

public class IosDialog {

    private TextView titleView;

    private TextView contentView;

    private AlertDialog dialog;
    private TextView cancelButton;
    private TextView okButton;


    /**
     * cancelable controls whether back press and outside touches close the dialog.
     */
    private IosDialog(Context context, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ios, null);

        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
        okButton = (TextView) view.findViewById(R.id.tv_ok);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);

        // Default cancel action; setCancelButton replaces it with one that also calls the caller's
        // listener.
        cancelButton.setOnClickListener(__ -> dismiss());

        dialog = new AlertDialog
                .Builder(context, R.style.CustomDialog)
                .setView(view)
                .setCancelable(cancelable)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * The caller's listener runs first, then the dialog dismisses, so code in the listener still
     * sees it open.
     */
    public void setOkButton(String text, final View.OnClickListener clickListener) {
        okButton.setText(text);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setContent(String content) {
        this.contentView.setText(content);
    }

    public void setCancelButton(String text, final View.OnClickListener clickListener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(__ -> {
            clickListener.onClick(__);
            dismiss();
        });
    }


    /**
     * Collects options and defaults so build can apply them in a fixed order; sizes are in sp:
     * title 16, content 13, buttons 17.
     */
    public static class Builder {
        /**
         * Defaults to true, so the dialog can be cancelled unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private String title;
        private String content;
        private Context context;
        private String okText;
        private View.OnClickListener okListener;
        private String cancelText;
        private View.OnClickListener cancelListener;
        private boolean centered;
        private int contentSize = 13;
        private int titleSize = 16;
        private boolean hideCancel;
        private int buttonSize = 17;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hideCancelButton() {
            hideCancel = true;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * okText only takes effect when okListener is non-null; build skips the OK setup otherwise
         * and the layout's own text remains.
         */
        public Builder setOkButton(String okText, View.OnClickListener okListener) {
            this.okText = okText;
            this.okListener = okListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCentered() {
            this.centered = true;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Likewise, cancelText is only applied with a non-null listener; otherwise the button
         * keeps its layout text and default dismiss action.
         */
        public Builder setCancelButton(String cancelText, View.OnClickListener cancelListener) {
            this.cancelText = cancelText;
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setButtonSize(int buttonSize) {
            this.buttonSize = buttonSize;
            return this;
        }

        public IosDialog build() {
            IosDialog iosDialog = new IosDialog(context, cancelable);
            // Empty or null title and content are skipped, leaving the layout's own text in place.
            if (!TextUtils.isEmpty(title)) iosDialog.setTitle(title);
            if (!TextUtils.isEmpty(content)) iosDialog.setContent(content);
            if (okListener != null) iosDialog.setOkButton(okText, okListener);
            if (cancelListener != null) iosDialog.setCancelButton(cancelText, cancelListener);
            // Applied after the cancel listener is set, so hiding wins even when a cancel listener
            // was given.
            if (hideCancel) iosDialog.cancelButton.setVisibility(View.GONE);

            // Sizes are always applied, using the defaults when no setter was called.
            iosDialog.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            iosDialog.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
            iosDialog.okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonSize);
            iosDialog.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonSize);
            // Centring affects only the content text.
            if (centered) iosDialog.contentView.setGravity(Gravity.CENTER);
            return iosDialog;
        }

        /**
         * Returns the shown dialog so the caller can dismiss it later.
         */
        public IosDialog show() {
            IosDialog iosDialog = build();
            iosDialog.show();
            return iosDialog;
        }
    }
}
