/*
 * Pager adapter for a RollPagerView. It builds one full-size page per Banner, loads the banner's
 * image URL into it, and on a tap routes to the banner's link with its extra. setItems swaps the
 * list and notifies the pager, and a() reports zero pages while the list is null. So no page is
 * built before setItems is called.
 */
package me.oblato.ryze.presentation.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jude.router.Router;
import com.jude.rollviewpager.RollPagerView;

import java.util.List;

import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.data.model.CategoryItem;

public class BannerPagerAdapter extends com.jude.rollviewpager.adapter.LoopPagerAdapter {
  /**
   * Null until setItems runs; a() counts it as zero pages.
   */
  List<CategoryItem> items;
  Context context;

  public BannerPagerAdapter(RollPagerView viewPager, Context context) {
    super(viewPager);
    this.context = context;
  }

  @Override public int getRealCount() {
    return items == null ? 0 : items.size();
  }

  @Override public View getView(ViewGroup container, int position) {
    FrameLayout imageContainer = new FrameLayout(container.getContext());
    imageContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    ImageView img = new ImageView(container.getContext());
    // Relies on position being below a(); the banner is captured as final so the click listener
    // routes with this page's link even after the list is replaced.
    final CategoryItem item = items.get(position);
    img.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Router.from(v.getContext()).openWeb(item.getLink(), item.getLinkExtra());
      }
    });

    // Ripple foreground on images where setForeground is available.
    if (android.os.Build.VERSION.SDK_INT > 22) {
      // The theme attribute is first resolved to a resource id, then that style is read to get the
      // drawable at index 0, which becomes the image's foreground.
      TypedValue typedValue = new TypedValue();
      container.getContext()
          .getTheme()
          .resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
      int[] attribute = new int[] { android.R.attr.selectableItemBackground };
      TypedArray array =
          container.getContext().getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
      Drawable foreground = array.getDrawable(0);
      array.recycle();
      img.setForeground(foreground);
      img.setFocusable(true);
    }
    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
    img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    // Loads with the context given to the constructor rather than the container's context.
    ImageLoader.with(context)
        .load(item.getImageUrl())
        .centerCrop()
        .optionalFitCenter()
        .disallowHardwareConfig()
        .transformWith(win.himike.qiniu.format.ImageFormat.webp)
        .into(img);
    // The page returned to the pager is the FrameLayout wrapper, not the ImageView itself.
    imageContainer.addView(img);
    return imageContainer;
  }

  public void setItems(List<CategoryItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }
}
