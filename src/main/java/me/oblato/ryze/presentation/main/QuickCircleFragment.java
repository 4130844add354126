/*
 * Tab host with two tabs whose content is swapped in a FrameLayout by an internal adapter. The
 * first tab shows QuickCenterFragment when userRepository.hasPermission() is true and
 * SpeedyFragment otherwise, and the second tab always shows a CircleFragment. The same check shows
 * a publish button. The button asks for storage and camera permissions, offers camera or album,
 * and sends the chosen paths to the router as a StringList. userRepository must be injected in
 * onCreate before onCreateView reads it.
 */
package me.oblato.ryze.presentation.main;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.jude.router.Router;

import io.reactivex.disposables.Disposable;

import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.base.TabFragmentPagerAdapter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.model.StringList;
import me.oblato.ryze.presentation.circle.CircleFragment;
import me.oblato.ryze.presentation.quick_test.QuickCenterFragment;
import me.oblato.ryze.presentation.quick_test.SpeedyFragment;
import me.oblato.ryze.util.ToastUtils;

public class QuickCircleFragment extends Fragment {
  /**
   * Set by Dagger through the application component in onCreate; it stays null until then.
   */
  AccountManager userRepository;
  private TabLayout tabLayout;
  private FrameLayout contentLayout;
  private ImageView publishButton;
  private QuickCirclePagerAdapter pagerAdapter;
  /**
   * Created when the camera item is chosen and again in onActivityResult if it is null by then, so
   * the photo path can be read after the camera returns.
   */
  private me.iwf.photopicker.utils.ImageCaptureManager photoPicker;
  private Disposable accountDisposable;

  private void pickImage() {
    // A fresh permission helper is built on each tap; only a true result opens the chooser,
    // otherwise a toast asks for the permissions.
    new com.tbruyelle.rxpermissions2.RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA)
        .subscribe(granted -> {
          if (granted) {
            showPickerDialog();
          } else {
            ToastUtils.showToast("请授予软件运行必须权限");
          }
        });
  }

  private void showPickerDialog() {
    new com.afollestad.materialdialogs.MaterialDialog.Builder(getContext())
        .items(new CharSequence[] { "拍摄", "从相册选择" })
        .itemsCallback(new com.afollestad.materialdialogs.MaterialDialog.ListCallback() {
          @Override public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int which,
              CharSequence text) {
            // Item 0 starts the camera with request code 22; item 1 opens the album picker with
            // request code 233, and onActivityResult matches both codes.
            if (which == 0) {
              photoPicker = new me.iwf.photopicker.utils.ImageCaptureManager(getActivity());
              launchCamera();
            } else if (which == 1) {
              me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(9).setShowCamera(true).setShowGif(true).setPreviewEnabled(false).start(getContext(), QuickCircleFragment.this, 233);
            }
          }
        })
        .show();
  }

  private void launchCamera() {
    // If the intent cannot be built or no camera app exists, the error is logged and nothing is
    // published.
    try {
      startActivityForResult(photoPicker.dispatchTakePictureIntent(), 22);
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ActivityNotFoundException notFound) {
      Log.e("PhotoPickerFragment", "No Activity Found to handle Intent", notFound);
    }
  }

  // 22: photo taken with the camera, 233: photos chosen from the album.
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results that are not RESULT_OK are ignored. For the camera, a non-empty getCurrentPhotoPath() is
    // wrapped as a one-element list; for the album, the "SELECTED_PHOTOS" list is passed on
    // directly.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 22) {
        if (photoPicker == null) {
          FragmentActivity activity = getActivity();
          photoPicker = new me.iwf.photopicker.utils.ImageCaptureManager(activity);
        }
        photoPicker.galleryAddPic();
        if (!TextUtils.isEmpty(photoPicker.getCurrentPhotoPath())) {
          String path = photoPicker.getCurrentPhotoPath();
          List<String> photos = new ArrayList<>();
          photos.add(path);
          Router.from((Context) getActivity()).openCirclePublish(new StringList(photos));
        }
      } else if (requestCode == 233 && data != null) {
        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        Router.from((Context) getActivity()).openCirclePublish(new StringList(photos));
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((RyzeApplication) getActivity().getApplication()).getAppComponent().visit(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.quick_circle_fragment, container, false);
    tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
    contentLayout = (FrameLayout) view.findViewById(R.id.fl_content);
    publishButton = (ImageView) view.findViewById(R.id.iv_publish);
    // Tab 0 is added first and tab 1 second; onTabSelected relies on these indices.
    tabLayout.addTab(tabLayout.newTab().setText("闪测"));
    tabLayout.addTab(tabLayout.newTab().setText("卜圈"));

    pagerAdapter = new QuickCirclePagerAdapter(getChildFragmentManager());
    // Every account emission re-checks permission and shows or hides the button; the click
    // listener is set again each time it is shown.
    accountDisposable = userRepository.getAccountSubject().subscribe(value -> {
      if (userRepository.hasPermission()) {
        publishButton.setVisibility(View.VISIBLE);
        publishButton.setOnClickListener(v -> pickImage());
      } else {
        publishButton.setVisibility(View.INVISIBLE);
      }
    });

    // Sets the initial state. With permission, adapter item 1 (QuickCenterFragment) is shown;
    // without it, item 0 (SpeedyFragment).
    if (userRepository.hasPermission()) {
      publishButton.setVisibility(View.VISIBLE);
      publishButton.setOnClickListener(v -> pickImage());
      pagerAdapter.showItem(contentLayout, 1);
    } else {
      publishButton.setVisibility(View.INVISIBLE);
      pagerAdapter.showItem(contentLayout, 0);
    }
    // Only selection is handled; tab 0 repeats the permission choice, and any other tab shows
    // adapter item 2.
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
          if (userRepository.hasPermission()) {
            pagerAdapter.showItem(contentLayout, 1);
          } else {
            pagerAdapter.showItem(contentLayout, 0);
          }
        } else {
          pagerAdapter.showItem(contentLayout, 2);
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    return view;
  }

  @Override public void onDestroyView() {
    if (accountDisposable != null) {
      accountDisposable.dispose();
      accountDisposable = null;
    }
    super.onDestroyView();
  }

  /**
   * Maps the indices passed to showItem to new fragments: 0 SpeedyFragment, 1 QuickCenterFragment,
   * 2 CircleFragment built with -1.
   */
  private class QuickCirclePagerAdapter extends TabFragmentPagerAdapter {
    public QuickCirclePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int position) {
      switch (position) {
        case 0:
          return new SpeedyFragment();
        case 1:
          return new QuickCenterFragment();
        case 2:
          return CircleFragment.newInstance(-1);
        default:
          // Any index other than 0, 1 or 2 throws, so callers may only pass these three.
          throw new IllegalArgumentException("wrong item");
      }
    }
  }
}
