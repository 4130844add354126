/*
 * Subclass of RequestManager that makes the builders and default options it hands out the
 * image-specific types. as() creates an ImageRequestBuilder bound to this manager, and the load,
 * asBitmap and asDrawable variants cast the superclass results to that type. setRequestOptions
 * wraps any plain RequestOptions in ImageOptions before storing them.
 */
package me.oblato.ryze.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class ImageRequestManager extends RequestManager {
  public ImageRequestManager(
      com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
    super(glide, lifecycle, treeNode, glide.getContext());
  }

  @Override
  public RequestBuilder as(Class resourceClass) {
    // Any class passed to as() gets a new ImageRequestBuilder that shares this manager's Glide
    // instance.
    return asType(resourceClass);
  }

  @Override
  public ImageRequestBuilder<Drawable> load(Object model) {
    return loadDrawable(model);
  }

  @Override
  public ImageRequestBuilder<Drawable> load(String model) {
    return loadDrawable(model);
  }

  @Override
  protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
    // Plain options are applied onto a fresh ImageOptions, so the superclass only ever receives
    // ImageOptions.
    super.setRequestOptions(options instanceof ImageOptions ? options : new ImageOptions().apply(options));
  }

  public ImageRequestBuilder<Drawable> loadDrawable(Object model) {
    return (ImageRequestBuilder<Drawable>) super.load(model);
  }

  public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
    return new ImageRequestBuilder<>(glide, this, resourceClass);
  }

  public ImageRequestBuilder<Bitmap> asBitmap() {
    return (ImageRequestBuilder<Bitmap>) super.asBitmap();
  }

  public ImageRequestBuilder<Drawable> asDrawable() {
    return (ImageRequestBuilder<Drawable>) super.asDrawable();
  }
}
