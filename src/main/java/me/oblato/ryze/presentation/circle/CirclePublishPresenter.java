/*
 * Runs the publishing screen: text bound through content plus a three-column grid of photos.
 * onCreate seeds photoPaths from draftStore and fills photoAdapter with the same entries plus a
 * trailing "add" placeholder unless exactly nine are present; setPhotos and the delete button keep
 * both lists aligned by index. onPublishClick uploads local photos, submits the text with the
 * resulting list and closes the page on success.
 */
package me.oblato.ryze.presentation.circle;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.qiniu.android.storage.UpProgressHandler;
import com.jude.router.Router;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.DataSource;
import me.oblato.ryze.data.MediaUploader;
import me.oblato.ryze.data.model.CircleDetailInfo;
import me.oblato.ryze.data.model.StringList;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.CirclePublishActivityBinding;
import me.oblato.ryze.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子 - 发表
 *
 */
public class CirclePublishPresenter extends FizzPresenter<CirclePublishActivityBinding> {
    public final ObservableField<String> content = new ObservableField<>("");
    /**
     * Set from the mListWrapper route parameter by CirclePublishInjector; when it has items, that
     * same list object is cast to ArrayList and becomes photoPaths rather than a copy.
     */
    StringList draftStore;
    DataSource dataSource;
    MediaUploader imageUploader;
    private PhotoAdapter photoAdapter;
    private RecyclerView recyclerView;
    /**
     * Photo entries, local file paths or http URLs, in display order; index i here matches adapter
     * item i because the placeholder is always last.
     */
    private ArrayList<String> photoPaths;

    public void onBackClick(View view) {
        new MaterialDialog.Builder(getContext())
                .content("退出此次编辑?")
                .negativeText("取消")
                .negativeColorRes(R.color.text_color_normal)
                .positiveText("退出")
                .positiveColorRes(R.color.text_color_red)
                .onPositive((dialog, action) -> getView().finishPage())
                .show();
    }

    /**
     * Replaces the selection in both lists; for example three paths give an adapter of four items
     * ending in "add", while nine give nine items and no placeholder.
     */
    void setPhotos(ArrayList<String> photoPaths) {
        this.photoPaths.clear();
        this.photoPaths.addAll(photoPaths);
        photoAdapter.clear();
        photoAdapter.addAll(photoPaths);
        if (photoPaths.size() != 9) photoAdapter.add("add");
    }

    public void onPublishClick(View view) {
        // Rejects only when both text and photos are empty; text alone takes the second branch
        // below and submits the empty photoPaths list.
        if (TextUtils.isEmpty(content.get()) && (photoPaths == null || photoPaths.size() == 0)) {
            ToastUtils.showToast("请完善内容");
            return;
        }
        // 有图片自动上传
        (photoPaths.size() > 0
                ? Observable.fromIterable(photoPaths)
                        .concatMapEager(s -> {
                            // concatMapEager runs uploads concurrently but emits in photoPaths
                            // order, so toList keeps URLs in display order. Empty strings and http
                            // URLs pass through unchanged; anything else is read as a local file
                            // and uploaded compressed without a progress handler.
                            if (TextUtils.isEmpty(s) || s.startsWith("http")) {
                                return Observable.just(s);
                            }
                            return imageUploader.uploadCompressed(new File(s), (UpProgressHandler) null);
                        })
                        .toList()
                        .flatMapCompletable(list -> dataSource.submitList(content.get(), list))
                : dataSource.submitList(content.get(), photoPaths))
                .compose(MainScheduler.transformer())
                .compose(request("发布中..."))
                .compose(observable())
                .compose(Schedulers.transformer())
                .subscribe(() -> {
                    // Posts a new empty CircleDetailInfo on the default EventBus so subscribers to
                    // that type are notified, then closes the page; on failure the page stays open
                    // and toasts the error.
                    EventBus.getDefault().post(new CircleDetailInfo());
                    ToastUtils.showToast("发布成功");
                    getView().finishPage();
                }, error -> ToastUtils.showToast(RyzeApplication.messageOf(error)));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app.getAppComponent().visit(this);
        Router.with(getContext()).register(this);
        recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new SpaceDecoration(DensityUtil.dpToPx(8.0F)));
        recyclerView.setAdapter(photoAdapter = new PhotoAdapter(getContext()));

        photoPaths = draftStore == null || draftStore.getItems() == null ? new ArrayList<>() : (ArrayList<String>) draftStore.getItems();
        if (photoPaths.size() > 0) photoAdapter.addAll(photoPaths);
        if (photoPaths.size() != 9) photoAdapter.add("add");
        photoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (photoAdapter.getItem(position).equals("add")) {
                    // The picker allows up to nine photos and preselects photoPaths; it starts
                    // from the hosting activity with request code 233, so the result returns there
                    // rather than here.
                    PhotoPicker.builder().setPhotoCount(9).setShowCamera(true).setSelected(photoPaths).setShowGif(true).setPreviewEnabled(true).start(getView().getActivity(), 233);
                }
            }
        });
    }

    class PhotoAdapter extends RecyclerArrayAdapter<String> {

        public PhotoAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoViewHolder(parent);
        }


    }

    class PhotoViewHolder extends BaseViewHolder<String> {
        /**
         * These initializers run after the superclass constructor has inflated circle_photo_item,
         * so itemView is already set.
         */
        private ImageView photoView = (ImageView) itemView.findViewById(R.id.photo_view);
        private ImageView deleteButton = (ImageView) itemView.findViewById(R.id.iv_del);

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.circle_photo_item);
        }

        public void bindPhoto(String photoUrl) {
            if (photoUrl.equals("add")) {
                // The placeholder shows a camera icon; INVISIBLE hides the delete button but keeps
                // its layout space.
                deleteButton.setVisibility(View.INVISIBLE);
                ImageLoader.with(getContext())
                        .load(R.drawable.ic_camera)
                        .into(photoView);
                return;
            }
            deleteButton.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext())
                    .load(photoUrl)
                    .into(photoView);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, not bind time, so it stays correct after
                    // earlier deletions have shifted items.
                    int position = getAdapterPosition();
                    photoAdapter.remove(position);
                    photoPaths.remove(position);
                    // The placeholder is absent only when nine photos were shown, so it is
                    // re-added when the count drops from nine to eight; with fewer it is still
                    // last.
                    if (photoPaths.size() == 8) photoAdapter.add("add");
                }
            });
        }

        @Override
        public void setData(String data) {
            this.bindPhoto(data);
        }
    }
}
