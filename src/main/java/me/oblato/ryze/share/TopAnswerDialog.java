/*
 * Shows a top-anchored, non-cancelable dialog with answer text and two tags: one swaps in another
 * answer in place, and the other opens a help page through the router and closes the dialog.
 */
package me.oblato.ryze.share;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.oblato.ryze.R;

public class TopAnswerDialog {
    AlertDialog dialog;

    public TopAnswerDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_top_answer, null);
        TextView tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
        view.findViewById(R.id.tag_order).setOnClickListener(v -> {
            tvAnswer.setText(R.string.answer_order);
        });
        view.findViewById(R.id.tag_money).setOnClickListener(v -> {
            com.jude.router.Router.from(context)
                    .openHelp("https://app.example/help/index.html");
            dialog.dismiss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // With setCancelable(false), the back key and outside taps do nothing, so the close icon
        // and the help tag are the only ways to close it.
        dialog = new AlertDialog.Builder(context, R.style.CustomDialog)
                .setView(view)
                .setCancelable(false)
                .create();
        // Window settings are applied to the created dialog before show: no dimming behind it, and
        // placement at the top edge.
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setGravity(Gravity.TOP);
    }

    public void show() {
        dialog.show();
    }
}
