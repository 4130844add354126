/*
 * Full-screen, swipeable image viewer: an inner PagerAdapter builds one zoomable PhotoView page
 * per URL string, loads it through ImageLoader with a spinner hidden once the load succeeds or
 * fails, and clears the load when the pager destroys the page. images and startIndex are read at
 * the end of onCreate; ImageViewActivityBinder assigns them from router parameters. Tapping on or
 * beside a photo closes the screen.
 */
package me.oblato.ryze.presentation.other;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import io.rong.imkit.plugin.image.HackyViewPager;
import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

import java.util.List;

import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.util.StatusBarUtils;

public class ImageViewActivity extends AppCompatActivity {
    HackyViewPager viewPager;
    ImagePagerAdapter pagerAdapter;
    List images;
    int startIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, which is why these
        // calls come ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDarkStatusBar(this);
        com.jude.router.Router.register(this);

        setContentView(R.layout.image_view_activity);

        // 查找控件
        viewPager = (HackyViewPager) findViewById(R.id.page_image_view);


        //初始化viewPager
        viewPager.setAdapter(pagerAdapter = new ImagePagerAdapter());
        // A null images list gives an empty pager, since getCount then returns 0.
        pagerAdapter.setImages(images);

        // Passing false jumps straight to startIndex with no swipe animation; ViewPager clamps an
        // index outside the page range.
        viewPager.setCurrentItem(startIndex, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager = null;
        pagerAdapter = null;
        // The adapter holds this same list object through setImages, so clearing it here also
        // empties the adapter's data.
        if (images != null) {
            images.clear();
            images = null;
        }
    }

    /**
     * Each page object is the inflated View itself, returned from instantiateItem, which is why
     * isViewFromObject compares by identity.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private List<String> imageUrls;

        public ImagePagerAdapter() {
        }

        public void setImages(List<String> images) {

            imageUrls = images;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

        public View createPage(ViewGroup container, int position) {
            View view = LayoutInflater.from(ImageViewActivity.this).inflate(R.layout.image_view_item,
                    container, false);
            PhotoView preview = (PhotoView) view.findViewById(R.id.photo_view);
            // Progress indicator that stays visible until the image load ends either way.
            View wheel = view.findViewById(R.id.wheel);
            // A tap on the photo and a tap outside it both close the viewer.
            preview.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }

                @Override
                public void onOutsidePhotoTap() {
                    finish();
                }
            });
            // Loads the URL at this position into the PhotoView; the listener only hides the
            // spinner.
            ImageLoader.with(container.getContext())
                    .loadDrawable(imageUrls.get(position)).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    wheel.setVisibility(View.GONE);
                    // Returning false in both callbacks leaves Glide's usual handling of the
                    // target in place.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    wheel.setVisibility(View.GONE);
                    return false;
                }
            }).centerCrop().fitCenter().transformWith(win.himike.qiniu.format.ImageFormat.webp).into(preview);
            // PagerAdapter requires the adapter itself to attach the page to the container;
            // ViewPager does not do it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Cancels any pending load on the page's PhotoView and releases its resources before
            // the view is removed from the pager.
            ImageLoader.with(container.getContext()).clear((PhotoView) ((View) object).findViewById(R.id.photo_view));
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }
    }
}
