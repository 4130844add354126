package me.oblato.ryze.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.d.a.d.m;
import com.d.a.k;
import com.d.a.l;

public class ImageRequestManager extends l {
  public ImageRequestManager(
      com.d.a.e_2 glide, com.d.a.d.h lifecycle, m treeNode) {
    super(glide, lifecycle, treeNode);
  }

  @Override
  public k a(Class resourceClass) {
    return asType(resourceClass);
  }

  @Override
  public k a(Object model) {
    return loadDrawable(model);
  }

  @Override
  protected void a(com.d.a.g.d_2 options) {
    super.a(options instanceof ImageOptions ? options : new ImageOptions().b(options));
  }

  public ImageRequestBuilder<Drawable> loadDrawable(Object model) {
    return (ImageRequestBuilder<Drawable>) super.a(model);
  }

  public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
    return new ImageRequestBuilder<>(a, this, resourceClass);
  }

  @Override
  public k f() {
    return asBitmap();
  }

  @Override
  public k g() {
    return asDrawable();
  }

  public ImageRequestBuilder<Bitmap> asBitmap() {
    return (ImageRequestBuilder<Bitmap>) super.f();
  }

  public ImageRequestBuilder<Drawable> asDrawable() {
    return (ImageRequestBuilder<Drawable>) super.g();
  }
}
