/*
 * Presents one circle row in a list: like state, rank tag and up to three photo thumbnails, plus
 * clicks that open the author, the detail screen or the login screen. The detail screen is opened
 * with mode 0 for details, 1 for commenting and 2 for rewarding. Likes are toggled against the
 * server and change the row only on success. The presenter listens on EventBus between onAttach
 * and onDestroy, so a circle posted from the detail screen with the same id replaces this row's
 * data.
 */
package me.oblato.ryze.presentation.circle;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.router.Router;
import com.jude.exgridview.ExGridView;

import java.util.List;

import me.ele.jarvis_core.expansion.list.ListItemPresenter;
import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.DataSource;
import me.oblato.ryze.data.model.CircleDetailInfo;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.CircleItemBinding;
import me.oblato.ryze.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleItemPresenter extends ListItemPresenter<CircleItemBinding, CircleDetailInfo> {
    DataSource circleApi;

    AccountManager userSession;

    private ExGridView photoGrid;

    /**
     * Resolved in onCreate, and needed before updateLikeView runs.
     */
    private int likedColor;
    private int unlikedColor;

    /**
     * Follows the same rules as the detail header: colour and icon come from the liked flag, and
     * the text is the count or a fixed label when it is 0.
     */
    private void updateLikeView(CircleDetailInfo circleInfo) {
        getBinding().likeText.setCompoundDrawablesWithIntrinsicBounds(circleInfo.isLiked() ? R.drawable.ic_liked : R.drawable.ic_like, 0, 0, 0);
        getBinding().likeText.setTextColor(circleInfo.isLiked() ? likedColor : unlikedColor);
        getBinding().likeText.setText(circleInfo.getLikeCount() == 0 ? "点赞" : "" + circleInfo.getLikeCount());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(CircleItemPresenter.this);
    }

    public void openProfile(View v) {
        Router.from(getContext()).openUserDetail(dataField.get().getUserId());
    }

    @Override
    public void onDataLoaded(CircleDetailInfo data) {
        // Stores the data and refreshes only the like view.
        dataField.set(data);
        updateLikeView(data);
    }

    public void onCommentClick(View v) {
        // Mode 1 makes the detail screen open the comment keyboard.
        Router.from(getContext()).openCircleDetail(dataField.get(), 1);
    }

    public void onRewardClick(View v) {
        // Mode 2 makes the detail screen open the reward dialog.
        Router.from(getContext()).openCircleDetail(dataField.get(), 2);
    }

    public void onDetailClick(View v) {
        Router.from(getContext()).openCircleDetail(dataField.get(), 0);
    }

    public void onLikeClick(View v) {
        if (userSession.isLoggedIn()) {
            // Captured once, so the success action updates this object even if dataField changes
            // meanwhile. Unlike the detail screen, nothing is posted on EventBus after the change.
            CircleDetailInfo circleInfo = dataField.get();
            io.reactivex.Completable cb;
            io.reactivex.functions.Action nextAction;

            if (circleInfo.isLiked()) {
                cb = circleApi.removeItem(circleInfo.getId()).compose(bindUntilDestroy()).compose(Schedulers.completable());
                nextAction = () -> {
                    circleInfo.setLiked(false);
                    // Clamped so the count cannot go below 0.
                    circleInfo.setLikeCount(Math.max(0, circleInfo.getLikeCount() - 1));
                    updateLikeView(circleInfo);
                    ToastUtils.showToast("取消点赞成功");
                };
            } else {
                cb = circleApi.deleteItem(dataField.get().getId()).compose(bindUntilDestroy()).compose(Schedulers.completable());
                nextAction = () -> {
                    circleInfo.setLiked(true);
                    circleInfo.setLikeCount(circleInfo.getLikeCount() + 1);
                    updateLikeView(circleInfo);
                    ToastUtils.showToast("点赞成功");
                };
            }

            // On failure only a toast is shown; the row keeps its old state.
            cb.subscribe(nextAction, throwable -> ToastUtils.showToast("操作失败"));
        } else {
            Router.from(getContext()).openLogin();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);

        photoGrid = getBinding().imageGrid;

        likedColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        unlikedColor = ContextCompat.getColor(getContext(), R.color.text_color_hint);

    }

    @Override
    public void onBindData() {
        super.onBindData();
        String[] ranks = getContext().getResources().getStringArray(R.array.ranks);
        // getRank must be a valid index into the ranks array.
        getBinding().tagView.setText(ranks[dataField.get().getRank()]);

        List<String> images = dataField.get().getPhotos();

        // Null or empty photos hide the grid; otherwise old cells are cleared before the thumbnail
        // adapter is set.
        if (images == null || images.size() == 0) {
            photoGrid.setVisibility(View.GONE);
        } else {
            photoGrid.removeAllViews();
            photoGrid.setVisibility(View.VISIBLE);
            photoGrid.setAdapter(new ThumbnailAdapter(LayoutInflater.from(getContext()), dataField.get().getPhotos()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CircleDetailInfo newInfo) {
        // Ignores id -1, which CirclePresenter treats as a new circle, and any other circle's id.
        // A match replaces the row's data with the posted object.
        if (newInfo.getId() != -1 && newInfo.getId() == dataField.get().getId()) {
            onDataLoaded(newInfo);
        }
    }

    // shows at most three photos; the third one carries the count of the hidden rest
    class ThumbnailAdapter extends BaseAdapter {
        private List<String> photos;
        private LayoutInflater inflater;

        public ThumbnailAdapter(LayoutInflater inflater, List<String> photos) {
            this.photos = photos;
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            // At most three cells; for example, 5 photos show 3.
            return Math.min(3, photos.size());
        }

        @Override
        public Object getItem(int i) {
            return photos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = inflater.inflate(R.layout.circle_photo_item_text, viewGroup, false);
            TextView numText = (TextView) v.findViewById(R.id.tv_num);

            // Each cell opens the image viewer at its own index, unless this listener is replaced
            // below.
            v.setOnClickListener(view1 -> Router.from(getContext()).openImageView(photos, i));

            // With more than three photos, the third cell shows the hidden count and opens the
            // detail screen instead; for example, 5 photos gives "+2".
            if (i == 2 && photos.size() > 3) {
                numText.setVisibility(View.VISIBLE);
                numText.setText("+" + (photos.size() - 3));
                v.setOnClickListener(clicked -> Router.from(getContext()).openCircleDetail(dataField.get(), 0));
            } else {
                // INVISIBLE keeps the label's space in the layout.
                numText.setVisibility(View.INVISIBLE);
            }

            ImageView imageView = (ImageView) v.findViewById(R.id.photo_view);
            // Loads photo i centre-cropped, with the webp format transform.
            ImageLoader.with(getContext()).load(getItem(i)).centerCrop().transformWith(win.himike.qiniu.format.ImageFormat.webp).into(imageView);
            return v;
        }
    }
}
