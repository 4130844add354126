/*
 * Runs the report screen: a three-column grid of reasons with one selected at a time, a picker
 * group for up to nine evidence images, and a description field. Submit requires at least one
 * image and a description. It uploads every path not starting with http in compressed form and
 * keeps http paths as they are. It then sends the report type, the text "reason:description" and
 * the image list to submitTags, and closes with a toast on success or only toasts on failure.
 */
package me.oblato.ryze.presentation.user;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.exgridview.PieceViewGroup;
import com.jude.library.imageprovider.ImageProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.MediaUploader;
import me.oblato.ryze.data.UserDataSource;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.UserReportActivityBinding;
import me.oblato.ryze.util.ToastUtils;
import me.oblato.ryze.widget.ImageItemView;

/**
 * 用户举报Presenter
 */
public class UserReportPresenter extends FizzPresenter<UserReportActivityBinding>
        implements PieceViewGroup.OnAskViewListener, PieceViewGroup.OnViewDeleteListener {
    @Inject
    UserDataSource reportRepository;

    @Inject
    MediaUploader uploader;

    /**
     * Sent as the first argument of submitTags.
     */
    int reportType;

    private RecyclerView recyclerView;
    private ReportAdapter adapter;
    private java.util.List<String> reportReasons;
    /**
     * Local paths or http URLs in the order they were added; each index matches an image view in
     * pieceGroup, which onViewDelete relies on.
     */
    private java.util.List<String> evidencePaths = new ArrayList<>();
    public android.databinding.ObservableField<String> descriptionField = new android.databinding.ObservableField<>("");

    /**
     * Records the path and shows a thumbnail for it in the picker group.
     */
    private void addEvidence(File file) {
        evidencePaths.add(file.getAbsolutePath());
        ImageItemView view = new ImageItemView(getContext());
        view.setImage(file);
        ((UserReportActivityBinding) getBinding()).pieceGroup.addView(view);
    }

    @Override
    public void onAskView() {
        // Images are added one at a time, so checking for exactly 9 keeps the count at most 9.
        if (evidencePaths.size() == 9) {
            ToastUtils.showToast("最多上传9张图片");
            return;
        }
        ImageProvider.from(getContext())
                .getImageFromCameraOrAlbum(file -> {
                    addEvidence(file);
                });
    }

    @Override
    public void onViewDelete(int position) {
        // Removes the path at the deleted view's position, keeping the list aligned with the
        // views.
        evidencePaths.remove(position);
    }

    public void onSubmit(View view) {

        if (evidencePaths == null || evidencePaths.size() == 0) {
            ToastUtils.showToast("请上传证据截图");
            return;
        }

        // Both checks run before any upload starts.
        if (TextUtils.isEmpty(descriptionField.get())) {
            ToastUtils.showToast("请描述举报内容");
            return;
        }

        //上传图片
        Observable.fromIterable(evidencePaths)
                .flatMap((io.reactivex.functions.Function<String, ObservableSource<String>>) path -> {
                    //以 http 开头的时候，不需要上传图片
                    if (!path.startsWith("http")) {
                        //文件路径上传
                        return uploader.uploadCompressed(new File(path), (com.qiniu.android.storage.UpProgressHandler) null);
                    }
                    // Remote paths pass through unchanged; flatMap merges results as they arrive,
                    // so the collected list may not follow the order of evidencePaths.
                    return Observable.just(path);
                })
                .toList()
                .flatMapCompletable(images -> reportRepository.submitTags(reportType, reportReasons.get(adapter.getSelectedPosition()) + ":" + descriptionField.get(), images))
                .compose(Schedulers.mainThread())
                .subscribe(() -> {
                    // On success a toast is shown and the page closes; any upload or submit error
                    // only shows a toast.
                    ToastUtils.showToast("举报成功");
                    getView().finishPage();
                }, throwable -> ToastUtils.showToast("举报失败"));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app.getAppComponent().visit(this);
        com.jude.router.Router.with(getContext()).register(this);
        recyclerView = ((UserReportActivityBinding) getBinding()).recycler;
        // Lays reasons out three per row, each with a 6dp gap below.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        reportReasons = Arrays.asList(getContext().getResources().getStringArray(R.array.report));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, DensityUtil.dpToPx(6));
            }
        });
        recyclerView.setAdapter(adapter = new ReportAdapter(reportReasons));

        ((UserReportActivityBinding) getBinding()).pieceGroup.setOnAskViewListener(this);
        ((UserReportActivityBinding) getBinding()).pieceGroup.setOnViewDeleteListener(this);
    }

    /**
     * 举报内容的筛选
     */
    class ReportAdapter extends RecyclerView.Adapter {
        /**
         * Starts at 0, so the first reason is selected until the user taps another.
         */
        private int selectedPosition;
        private List<String> items;

        public ReportAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ReportViewHolder) holder, position);
        }

        public void bindItem(ReportViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        public ReportViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ReportViewHolder(LayoutInflater.from(UserReportPresenter.this.getContext()).inflate(R.layout.view_holder_single_string, parent, false));
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        class ReportViewHolder extends RecyclerView.ViewHolder {
            private TextView nameView;

            public ReportViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
            }

            public void bind(String item) {
                nameView.setText(item);
                // 选中项高亮
                nameView.setBackgroundResource(getAdapterPosition() == ReportAdapter.this.selectedPosition ? R.color.colorPrimary : R.color.default_background);
                // A tap stores this row as selected and rebinds every row, which clears the old
                // highlight and shows the new one.
                this.itemView.setOnClickListener(v -> {
                    ReportAdapter.this.selectedPosition = getAdapterPosition();
                    ReportAdapter.this.notifyDataSetChanged();
                });
            }
        }
    }
}
