/*
 * Drives the screen where an order is accepted and then answered. onStart loads only once and
 * takes state from initialState: state 0 shows the order as it was passed in, while state 1
 * fetches its detail again and sets up the image picker group. The submit button acts on state. At
 * 0 it confirms, calls closeConsult and moves to state 1. At 1 it checks the reply length, uploads
 * local images, sends the answer through waitAnswer and closes the page. selectedImages is shared
 * by the picker callbacks, addImage and submit.
 */
package me.oblato.ryze.presentation.quick_test;

import android.Manifest;
import android.databinding.ObservableField;
import android.view.View;

import com.jude.exgridview.PieceViewGroup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.MediaUploader;
import me.oblato.ryze.data.model.ApplyResult;
import me.oblato.ryze.data.model.Order2;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.QuickOrderAnswerBinding;
import me.oblato.ryze.share.IosDialog;
import me.oblato.ryze.util.IntentUtil;
import me.oblato.ryze.util.ToastUtils;
import me.oblato.ryze.widget.ImageItemView;

public class QuickOrderAnswerPresenter extends FizzPresenter<QuickOrderAnswerBinding>
    implements PieceViewGroup.OnAskViewListener, PieceViewGroup.OnViewDeleteListener {
  private PieceViewGroup imageGroup;
  private RxPermissions permissionRequester;

  /**
   * loadData reads dataSource and order, so they must be set before it runs; onStart makes the
   * visit and register calls ahead of it.
   */
  MediaUploader uploader;
  ConsultRepository dataSource;
  ApplyResult order;
  int initialState;

  /**
   * 0 before the order is accepted and 1 once it is; statusData mirrors it for the layout.
   */
  int state = 0;
  public final ObservableField<ApplyResult> orderData = new ObservableField<>();
  public final ObservableField<Order2> answerData = new ObservableField<>();
  public final ObservableField<Integer> statusData = new ObservableField<>();
  public final ObservableField<String> contentData = new ObservableField<>("");
  /**
   * Paths or URLs of picked images, kept in the same order as the views added to imageGroup, so a
   * delete position points at the matching entry.
   */
  private List<String> selectedImages = new ArrayList<>();
  private boolean loaded;

  @Override
  public void onStart() {
    super.onStart();
    getComponent().presenterComponent().visit(this);
    com.jude.router.Router.with(getContext()).register(this);
    // onStart runs on every return to the screen. The flag limits loading and the copy of
    // initialState to the first time, so a later return keeps the state reached by accepting.
    if (!loaded) {
      loaded = true;
      state = initialState;
      loadData();
    }
  }

  private void loadData() {
    // For an accepted order the detail is fetched again and wrapped as an ApplyResult; otherwise
    // the order passed in is shown as it is.
    if (state == 1) {
      initImageGroup();
      dataSource.getConsultDetail(order.getId())
          .compose(observable())
          .compose(request(""))
          .compose(Schedulers.applyMain())
          .subscribe(order -> {
            orderData.set(new ApplyResult(order));
            answerData.set(order.getOrderData());
            statusData.set(1);
          });
    } else {
      orderData.set(order);
      answerData.set(order.getOrderData());
      statusData.set(state);
    }
  }

  private void initImageGroup() {
    imageGroup = getBinding().pieceView;
    imageGroup.setAddImageRes(R.drawable.ic_camera);
    imageGroup.setOnAskViewListener(this);
    imageGroup.setOnViewDeleteListener(this);
    // Each call starts a fresh, empty list of picks.
    selectedImages = new ArrayList<>();
  }

  private void showPermissionDenied() {
    new IosDialog.Builder(getContext()).setTitle("请设置权限")
      .setContent("应用需要照相及存储权限,请到应用【权限】中启用")
      .setOkButton("去设置", v -> {
        IntentUtil.openAppSettings(getView().getActivity());
      }).show();
  }

  @Override public void onAskView() {
    // Created on the first tap and reused after that.
    if (permissionRequester == null) {
      permissionRequester = new RxPermissions(getView().getActivity());
    }
    permissionRequester.request(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA)
        .subscribe(granted -> {
          if (granted) {
            // Each pick adds a single photo (setPhotoCount(1)), so at nine picks the picker is not
            // opened and nine is the cap.
            if (selectedImages.size() == 9) {
              ToastUtils.showToast("最多选择9张图片");
              return;
            }
            // The pick is returned to the activity under request code 233.
            me.iwf.photopicker.PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(getView().getActivity(), 233);
          } else {
            showPermissionDenied();
          }
        });
  }

  @Override public void onViewDelete(int position) {
    if (selectedImages != null) {
      // Removes the path at the same index as the deleted view.
      selectedImages.remove(position);
    }
  }

  public void onSubmitClick(View view) {
    if (state == 0) { // 接单
      new IosDialog.Builder(getContext()).setCancelable(false)
          .setTitle("提示").setTitleSize(18)
          .setContent("接单后，请在30分钟内进行回复，超过时间视为放弃本次回答").setContentSize(14)
          .setCancelButton("暂不接单", null)
          .setOkButton("确认接单", new View.OnClickListener() {
            @Override public void onClick(View v) {
              dataSource.closeConsult(order.getId())
                  .compose(observable())
                  .compose(request(""))
                  .compose(Schedulers.applyMain())
                  .subscribe(() -> {
                    state = 1;
                    statusData.set(state);
                    initImageGroup();
                  });
            }
          }).show();
    } else {
      // Trimmed text shorter than 50 characters is refused. For example, 49 characters plus spaces
      // only shows a toast and sends nothing.
      if (contentData.get().trim().length() < 50) {
        ToastUtils.showToast("请认真答复,至少50字");
        return;
      }
      // Each local path is uploaded compressed and replaced by what the uploader emits; entries
      // starting with http are already remote and pass through unchanged. toList waits for every
      // entry, so one failed upload ends the chain before waitAnswer is called.
      Observable.fromIterable(selectedImages)
          .flatMap((Function<String, ObservableSource<String>>) path -> {
            if (!path.startsWith("http")) {
              return uploader.uploadCompressed(new File(path), (com.qiniu.android.storage.UpProgressHandler) null);
            } else {
              return Observable.just(path);
            }
          }).toList()
          .flatMapCompletable(paths -> dataSource.waitAnswer(order.getId(), contentData.get().trim(), paths))
          .compose(observable())
          .compose(request(""))
          .compose(Schedulers.applyMain())
          .subscribe(() -> getView().finishPage());
    }
  }

  /**
   * Adds the path and its view together so the list index and the view position stay aligned.
   */
  void addImage(String path) {
    selectedImages.add(path);
    ImageItemView itemView = new ImageItemView(getContext());
    itemView.setImage(path);
    imageGroup.addView(itemView);
  }

  void showExitDialog() {
    // The dialog is not cancelable, so the only way out is the button, which closes the page.
    new IosDialog.Builder(getContext()).setCancelable(false)
          .setTitle("提示").setTitleSize(18)
          .setContent("退出后可在【我的】-【接单记录】中继续进行答复，请尽快为用户解答疑惑～").setContentSize(14)
          .setOkButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              getView().finishPage();
            }
          }).show();
  }
}
