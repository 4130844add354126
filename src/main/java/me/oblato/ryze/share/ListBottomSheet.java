/*
 * Shows a RecyclerView in a dialog pinned to the bottom of the screen, with rounded corners and a
 * cancel button that dismisses it. The caller supplies the rows through setAdapter; show then
 * sizes the window from the adapter's item count, capping the visible height at six rows.
 */
package me.oblato.ryze.share;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.widget.RoundedCornerDecoration;

public class ListBottomSheet {

    /**
     * Initialised before the constructor assigns dialog; the lambda only reads it on click, by
     * which time dialog is set.
     */
    private View.OnClickListener cancel = v -> this.dialog.dismiss();

    private AlertDialog dialog;

    private RecyclerView recyclerView;


    public ListBottomSheet(Context context) {
        View sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_ios_like_list_bottom, null);
        recyclerView = (RecyclerView) sheetView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        RoundedCornerDecoration decoration = new RoundedCornerDecoration(recyclerView);
        // Corner radius of 8 dp converted to pixels for the current density.
        decoration.setRadius(DensityUtil.dpToPx(8.0F));
        recyclerView.addItemDecoration(decoration);

        View cancelButton = sheetView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(cancel);


        dialog = new AlertDialog.Builder(context, R.style.CustomDialog)
                .setView(sheetView)
                .create();

    }

    /**
     * setAdapter must be called first, because the item count is read from the adapter here.
     */
    public void show() {
        dialog.show();
        // The count is read once, so items added after show do not resize the window.
        int itemCount = recyclerView.getAdapter().getItemCount();

        int listHeight;
        // Above six items the height is fixed at six 48 dp rows plus 96 dp, 384 dp in all, and the
        // list scrolls; for example ten items still give 384 dp.
        if(itemCount > 6) {
            listHeight = DensityUtil.dpToPx(48.0F) * 6 + DensityUtil.dpToPx(96.0F);
        } else {
            // Otherwise 72 dp plus 48 dp per row; three items give 72 + 144 = 216 dp. Each term is
            // converted to pixels separately, so rounding applies per term.
            listHeight = DensityUtil.dpToPx(72.0F) + DensityUtil.dpToPx(48.0F) * itemCount;
        }
        Window window = dialog.getWindow();
        // Sized after dialog.show so the layout set here takes effect on the shown window; full
        // width, computed height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, listHeight);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setAdapter(RecyclerArrayAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
