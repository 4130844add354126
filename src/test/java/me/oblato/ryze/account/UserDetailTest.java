/*
 * Exercises a master's profile screen, both signed in and as a guest; the master is always id 2,
 * named 玄机子. openMaster routes to that profile and waits for the name, and button picks an action
 * view among the recycler's siblings. clickInDialog taps a labelled item in the newest dialog, and
 * related checks the local server for a row from id 1 to id 2. Each test then asserts on toasts,
 * opened activities, server rows, the clipboard or the saved share card.
 */
package me.oblato.ryze.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jude.exgridview.PieceViewGroup;
import com.jude.router.Router;

import java.io.File;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.order.OrderCreateActivity;
import me.oblato.ryze.presentation.user.LoginActivity;
import me.oblato.ryze.presentation.user.ShareUserActivity;
import me.oblato.ryze.presentation.user.UserDetailActivity;
import me.oblato.ryze.presentation.user.UserReportActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A master's profile: its content, contact, collect, block, report and share. */
public class UserDetailTest extends AccountSupport {

    private UserDetailActivity openMaster() throws Exception {
        Router.from(host).openUserDetail(2);
        UserDetailActivity detail = opened(host, UserDetailActivity.class);
        // Waiting for the name ensures the profile data has loaded before any test taps a button.
        awaitText(detail, "玄机子");
        return detail;
    }

    private static View button(UserDetailActivity detail, int index) {
        // The action buttons are siblings of the recycler inside its parent; the tests below use
        // index 1 to collect and index 3 to contact.
        return ((android.view.ViewGroup) detail.findViewById(R.id.recycler).getParent()).getChildAt(index);
    }

    private static void clickInDialog(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits until a TextView with exactly this label is in the dialog's view tree, since list
        // items can bind after the dialog shows.
        await(() -> find(dialog.getWindow().getDecorView(), android.widget.TextView.class,
                v -> text.equals(v.getText().toString())) != null);
        View view = find(dialog.getWindow().getDecorView(), android.widget.TextView.class, v -> text.equals(v.getText().toString()));
        // The label itself may carry no listener, so the loop climbs to the nearest ancestor that
        // has one, such as the list row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private boolean related(String table) {
        // True if any row links uid 1, the viewer signed in with 13800000001 here, to target 2,
        // the master.
        return server.rows(table).stream().anyMatch(f -> f.get("uid").getAsInt() == 1 && f.get("target").getAsInt() == 2);
    }

    @Test
    public void showsTheProfileWithItsCommentsAndContactsTheMaster() throws Exception {
        signIn("13800000001");
        UserDetailActivity detail = openMaster();
        // once the pictures above it have loaded, the master's name is still on the first screen
        View name = text(detail, "玄机子");
        // Waits until no ImageView near the name still holds a Glide request that is neither
        // complete nor failed, so pictures have their final size before the name's position is
        // measured.
        await(() -> find((View) name.getParent(), ImageView.class, v -> v.getTag() instanceof Request
                && !((Request) v.getTag()).isComplete() && !((Request) v.getTag()).isFailed()) == null);
        int[] at = new int[2];
        name.getLocationOnScreen(at);
        // The bottom edge of the name, in screen coordinates, must not lie below the height of the
        // window's decor view.
        assertTrue(at[1] + name.getHeight() <= detail.getWindow().getDecorView().getHeight());
        RecyclerView list = find(detail.findViewById(R.id.recycler), RecyclerView.class, v -> true);
        // Scrolling inside the await repeats as more items arrive; the comment text only has a
        // view once the last position is bound.
        await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return text(detail, "大师分析得很准确，很耐心") != null;
        });
        button(detail, 3).performClick();
        // The contact button leads to order creation.
        opened(detail, OrderCreateActivity.class);
    }

    @Test
    public void collectsAndUncollectsTheMaster() throws Exception {
        signIn("13800000001");
        UserDetailActivity detail = openMaster();
        // Button 1 toggles: the first tap adds a follows row, and after the label reads 已收藏 the
        // second tap removes it.
        button(detail, 1).performClick();
        awaitToast("收藏成功");
        assertTrue(related("follows"));
        awaitText(detail, "已收藏");
        button(detail, 1).performClick();
        awaitToast("取消收藏成功");
        assertTrue(!related("follows"));
    }

    @Test
    public void collectingAsksAGuestToLogIn() throws Exception {
        // With no signIn, the collect button sends the guest to the login screen.
        UserDetailActivity detail = openMaster();
        button(detail, 1).performClick();
        opened(detail, LoginActivity.class);
    }

    @Test
    public void blocksTheMasterFromTheMoreMenu() throws Exception {
        signIn("13800000001");
        UserDetailActivity detail = openMaster();
        // Menu item 2 opens a list dialog; choosing 拉黑 opens a second MaterialDialog, now the
        // latest one, whose positive button confirms the block.
        shadowOf(detail).clickMenuItem(2);
        clickInDialog("拉黑");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        awaitToast("拉黑成功");
        assertTrue(related("blacklist"));
    }

    @Test
    public void reportsTheMasterWithEvidence() throws Exception {
        signIn("13800000001");
        picture();
        UserDetailActivity detail = openMaster();
        shadowOf(detail).clickMenuItem(2);
        clickInDialog("举报");
        UserReportActivity report = opened(detail, UserReportActivity.class);
        // Submitting before adding evidence is refused with a toast.
        click(report, "提交");
        awaitToast("请上传证据截图");

        PieceViewGroup evidence = report.findViewById(R.id.pg_photo);
        // The last child of the photo group is the add slot; tapping it adds one picture, as the
        // pics count of 1 asserted below shows.
        evidence.getChildAt(evidence.getChildCount() - 1).performClick();
        views(report, EditText.class).get(0).setText("骗钱");
        click(report, "提交");
        awaitToast("举报成功");
        // Takes the first row of the reports table; tid is the reported master, and the content
        // ends with the typed reason after a colon.
        JsonObject saved = server.rows("reports").get(0);
        assertEquals(2, saved.get("tid").getAsInt());
        assertTrue(saved.get("content").getAsString(), saved.get("content").getAsString().endsWith(":骗钱"));
        assertEquals(1, saved.getAsJsonArray("pics").size());
    }

    @Test
    public void sharesTheProfileLinkOrSavesItsCard() throws Exception {
        UserDetailActivity detail = openMaster();
        shadowOf(detail).clickMenuItem(1);
        // The share list only creates views for bound positions, so scrolling to 6 brings 复制链接
        // into the view tree before the search.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class, v -> true).scrollToPosition(6);
        clickInDialog("复制链接");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        await(clipboard::hasPrimaryClip);
        // The copied link names the profile by uid=2.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("uid=2"));

        shadowOf(detail).clickMenuItem(1);
        clickInDialog("其他");
        ShareUserActivity card = opened(detail, ShareUserActivity.class);
        await(() -> ((ImageView) card.findViewById(R.id.avatar)).getDrawable() != null);
        await(() -> ((ImageView) card.findViewById(R.id.iv_qr)).getDrawable() != null);
        click(card, "保存到相册");
        awaitToast("已保存到相册");
        // The card is saved in a ryze folder under the public Pictures directory; saved[0] is the
        // first file listed there.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ryze").listFiles();
        View content = card.findViewById(R.id.share_content);
        // The saved image has the width of share_content, which shows the card is rendered from
        // that view.
        assertEquals(content.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCardsQrCodeReadsBackAsTheProfileLink() throws Exception {
        UserDetailActivity detail = openMaster();
        shadowOf(detail).clickMenuItem(1);
        clickInDialog("其他");
        ImageView qr = opened(detail, ShareUserActivity.class).findViewById(R.id.iv_qr);
        await(() -> qr.getDrawable() != null);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the ARGB pixels row by row, with a stride equal to the width, into the int layout
        // that RGBLuminanceSource expects.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The QR code must decode to the same profile link, with uid=2, that the share dialog
        // copies.
        assertEquals("https://share.example/home?uid=2&token=", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
    }
}
