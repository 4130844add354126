// Stand-in for the PhotoView copy in RongCloud IMKit: PhotoViewAttacher's tap listener.
package io.rong.photoview;

import android.view.View;

public class PhotoViewAttacher {
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
