/*
 * Checks that a BaseActivity and a PresenterHolder fragment each create their presenter, inflate
 * and bind its layout, and forward lifecycle callbacks in order. RecordingPresenter logs each
 * callback it overrides into events. The tests compare that log with UP after setup and with DOWN
 * after pause, stop and destroy. RecordingBinding keeps whatever presenter setPresenter receives,
 * so the tests can see that the host bound it.
 */
package me.ele.jarvis_core.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ele.jarvis_core.framework.z_base.JarvisPresenter;
import me.ele.jarvis_core.framework.z_base.PresenterHolder;
import me.oblato.ryze.base.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PresenterLifecycleTest {
  /**
   * Pause is absent because RecordingPresenter overrides no pause callback and so logs none.
   */
  static final List<String> UP = Arrays.asList("attach", "create", "viewCreated", "start", "resume");
  /**
   * Expected right after the UP entries once the host is torn down.
   */
  static final List<String> DOWN = Arrays.asList("stop", "destroyView", "destroy");

  @Test
  public void activityCreatesBindsAndDrivesItsPresenter() {
    ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
    HostActivity activity = controller.get();
    RecordingPresenter presenter = activity.getPresenter();

    assertEquals(UP, presenter.events);
    // The host must have bound this presenter and placed the binding root into the activity's
    // container.
    assertSame(presenter, presenter.getBinding().presenter);
    assertSame(activity.getContainer(), presenter.getBinding().getRoot().getParent());
    // getView gives the presenter its handle on the host, and a title set through it must reach
    // the activity title.
    assertSame(activity, presenter.getView().getActivity());
    presenter.getView().updateTitle("Title");
    assertEquals("Title", activity.getTitle().toString());

    controller.pause().stop().destroy();
    // Only the entries past the first UP.size() are compared, so the setup part of the log is not
    // matched again.
    assertEquals(DOWN, presenter.events.subList(UP.size(), presenter.events.size()));
  }

  @Test
  public void fragmentCreatesBindsAndDrivesItsPresenter() {
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    HostFragment fragment = new HostFragment();
    // commitNow attaches the fragment synchronously, so its presenter has gone through UP before
    // the next line.
    controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    RecordingPresenter presenter = fragment.getPresenter();

    assertEquals(UP, presenter.events);
    // For a fragment, the binding root's parent is the fragment's own view, and the presenter's
    // context is the host activity.
    assertSame(fragment.getView(), presenter.getBinding().getRoot().getParent());
    assertSame(controller.get(), presenter.getContext());

    // Tearing down the host activity must also drive the fragment's presenter through DOWN.
    controller.pause().stop().destroy();
    assertEquals(DOWN, presenter.events.subList(UP.size(), presenter.events.size()));
  }

  public static class HostActivity extends BaseActivity<RecordingPresenter> {
  }

  public static class HostFragment extends PresenterHolder<RecordingPresenter> {
  }

  public static class RecordingPresenter extends JarvisPresenter<RecordingBinding> {
    final List<String> events = new ArrayList<>();

    @Override public void onAttach(android.content.Context context) {
      // Calls the base first so its own attach work still runs before the event is logged.
      super.onAttach(context);
      events.add("attach");
    }

    @Override public void onCreate() {
      events.add("create");
    }

    @Override public void onViewCreated() {
      events.add("viewCreated");
    }

    @Override public void onStart() {
      events.add("start");
    }

    @Override public void onResume() {
      events.add("resume");
    }

    @Override public void onStop() {
      events.add("stop");
    }

    @Override public void onDestroyView() {
      events.add("destroyView");
    }

    @Override public void onDestroy() {
      events.add("destroy");
    }
  }

  /** The shape of a generated binding: static inflate and a setPresenter for the layout variable. */
  public static class RecordingBinding extends ViewDataBinding {
    /**
     * Null until setPresenter runs.
     */
    RecordingPresenter presenter;

    RecordingBinding(View root) {
      super(null, root, 0);
    }

    public static RecordingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
      FrameLayout root = new FrameLayout(inflater.getContext());
      if (attach) {
        parent.addView(root);
      }
      return new RecordingBinding(root);
    }

    public void setPresenter(RecordingPresenter presenter) {
      this.presenter = presenter;
    }

    @Override public boolean hasPendingBindings() {
      return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override protected void executeBindings() {
    }
  }
}
