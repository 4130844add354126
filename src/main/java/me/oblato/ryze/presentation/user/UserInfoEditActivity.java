/*
 * Takes results for the edit screen: when a result arrives with RESULT_OK under request code 0x45,
 * it reads UCrop's output URI and passes its file path to the presenter as the avatar.
 */
package me.oblato.ryze.presentation.user;

import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import me.oblato.ryze.base.activity.StatusBarActivity;

public class UserInfoEditActivity extends StatusBarActivity<UserInfoEditPresenter> {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the crop started with request code 0x45
        if (resultCode == RESULT_OK && requestCode == 0x45) {
            Uri uri = UCrop.getOutput(data);
            getPresenter().setAvatar(uri.getPath());
        }
    }
}
