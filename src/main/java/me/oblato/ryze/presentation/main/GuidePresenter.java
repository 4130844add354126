/*
 * Builds a three-page swipeable intro and a fixed bottom image for the guide screen. onCreate
 * inflates the pages once into pageViews. The inner pager adapter then serves those pages by
 * position, adding the same View instances to the ViewPager and removing them again. Each page
 * shows its own image and highlights one of three dots. Only the last page shows a button that
 * stores false under "once", opens the main screen and finishes this page.
 */
package me.oblato.ryze.presentation.main;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import me.oblato.foundation.util.SharedPrefs;
import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.databinding.GuideActivityBinding;

public class GuidePresenter extends FizzPresenter<GuideActivityBinding> {

    private ViewPager viewPager;
    private LayoutInflater inflater;
    /**
     * Holds the inflated pages in order. The adapter's count and every position lookup read this
     * list, so it must be filled before the adapter is attached.
     */
    private ArrayList<View> pageViews;

    /**
     * pager adapter
     */
    class GuidePagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount() {
            return pageViews.size();
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem hands back the page View itself as the key object, so an identity
            // check is enough.
            return (arg0 == arg1);
        }


        /**
         * Detaches the view but keeps it in pageViews, so the same View can be added again when
         * the page returns.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(pageViews.get(arg1));
        }


        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }


        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(pageViews.get(arg1));

            return pageViews.get(arg1);
        }


        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }


        /**
         * Nothing is saved because all page state lives in pageViews, which onCreate builds.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        viewPager = getBinding().viewPager;
        inflater = LayoutInflater.from(getContext());

        pageViews = new ArrayList<>();

        pageViews.add(inflatePage(0));
        pageViews.add(inflatePage(1));
        pageViews.add(inflatePage(2));

        // Attached only after all three pages exist, since getCount reads pageViews.size().
        viewPager.setAdapter(new GuidePagerAdapter());
        ImageLoader.with(getContext())
                .load(R.drawable.guide_bottom)
                .into(getBinding().bottomImage);
    }

    private View inflatePage(int i) {
        // A null parent leaves the view unattached until instantiateItem adds it to the ViewPager.
        View view= inflater.inflate(R.layout.item_guide, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        // Defaults to the first image. Cases 1 and 2 replace it, and any other index keeps it with
        // no dot highlighted.
        int pic = R.drawable.guide0;

        switch (i) {
            case 0:
                ((ImageView)view.findViewById(R.id.point1)).setImageResource(R.drawable.ic_guide_select);
                break;
            case 1:
                pic = R.drawable.guide1;
                ((ImageView)view.findViewById(R.id.point2)).setImageResource(R.drawable.ic_guide_select);
                break;
            case 2:
                pic = R.drawable.guide2;
                ((ImageView)view.findViewById(R.id.point3)).setImageResource(R.drawable.ic_guide_select);

                // Only the last page shows the enter button.
                view.findViewById(R.id.iv_go).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_go).setOnClickListener(v -> {
                    // A tap writes false under "once" first, then opens the main screen, then
                    // finishes this page.
                    SharedPrefs.getDefaultPrefs().edit().putBoolean("once", false).apply();
                    com.jude.router.Router.from(getContext()).openMain();
                    getView().finishPage();
                });
                break;
            default:
        }

        ImageLoader.with(getContext())
                .load(pic)
                .into(imageView);

        return view;
    }


}
