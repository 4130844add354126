/*
 * Hosts the skill application screen and forwards a successful crop result to its presenter.
 */
package me.oblato.ryze.presentation.skill;

import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class SkillApplyActivity extends ToolbarActivity<SkillApplyPresenter> {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 69 is the request code the presenter starts the crop screen with
        if (resultCode != -1 || requestCode != 69) return;
        // This point is reached only for RESULT_OK (-1) on request 69. UCrop.getOutput reads the
        // cropped file's Uri from the result intent, and its path becomes the draft cover through
        // onDescriptionChanged.
        Uri resultUri = UCrop.getOutput(data);
        getPresenter().onDescriptionChanged(resultUri.getPath());
    }
}
