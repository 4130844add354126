/*
 * Receives the region picker's answer and hands the chosen city to MasterApplyPresenter.
 */
package me.oblato.ryze.presentation.user;

import android.app.Activity;
import android.content.Intent;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class MasterApplyActivity extends ToolbarActivity<MasterApplyPresenter> {
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // All three conditions must hold: RESULT_OK, request code 233, and a non-null intent. A
    // cancelled pick or another request's result is ignored.
    if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
      // The city is read as a Parcelable under the "selected" extra; if it is absent, setRegion
      // receives null.
      win.himike.region.model.City region = data.getParcelableExtra("selected");
      getPresenter().setRegion(region);
    }
  }
}
