/*
 * Extends Glide's RequestBuilder so that chained calls return this builder type and option changes
 * go through ImageOptions. Every option method uses the same rule: reuse the builder's mutable
 * options when they are already ImageOptions, otherwise seed a new ImageOptions from the current
 * requestOptions. The result is then stored back into requestOptions, and the method returns this.
 * The inherited thumbnail(float) and apply(RequestOptions) are routed through the typed
 * sizeMultiplier and thumbnail(RequestOptions) methods, so the calls still reach the superclass
 * but return the narrower type.
 */
package me.oblato.ryze.base;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  ImageRequestBuilder(
      com.bumptech.glide.Glide glideContext,
      RequestManager requestManager,
      Class<TranscodeType> transcodeClass) {
    // The constructor is package-private, so instances come from ImageRequestManager.asType; the
    // Glide instance also supplies the context argument.
    super(glideContext, requestManager, transcodeClass, glideContext.getContext());
  }

  @Override
  public RequestBuilder thumbnail(float sizeMultiplier) {
    // Goes through sizeMultiplier, which calls super.thumbnail(float), so the inherited thumbnail
    // behaviour runs and the result is cast to this type.
    return sizeMultiplier(sizeMultiplier);
  }

  @Override
  public RequestBuilder apply(com.bumptech.glide.request.RequestOptions thumbRequestBuilder) {
    // Goes through thumbnail(RequestOptions), which calls super.apply, so the options are applied
    // the inherited way; thumbnail(RequestOptions) itself applies options rather than building a
    // separate thumbnail request.
    return thumbnail(thumbRequestBuilder);
  }

  public ImageRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    final ImageOptions imageOptions;
    // Options that are already ImageOptions are changed directly; plain options are copied onto a
    // new ImageOptions, so settings made earlier still carry over.
    if (getMutableOptions() instanceof ImageOptions) {
      imageOptions = (ImageOptions) getMutableOptions();
    } else {
      imageOptions = new ImageOptions().apply(requestOptions);
    }
    // The returned options must be assigned back, or the transformation would not reach the
    // request this builder later starts.
    requestOptions = imageOptions.transform(transformation);
    return this;
  }

  public ImageRequestBuilder<TranscodeType> transformWith(win.himike.qiniu.format.ImageFormat transformation) {
    final ImageOptions imageOptions;
    if (getMutableOptions() instanceof ImageOptions) {
      imageOptions = (ImageOptions) getMutableOptions();
    } else {
      imageOptions = new ImageOptions().apply(requestOptions);
    }
    // Same reuse-or-wrap rule as transform, but it stores the result of ImageOptions.format for
    // the given ImageFormat.
    requestOptions = imageOptions.format(transformation);
    return this;
  }

  @Override
  public ImageRequestBuilder<TranscodeType> clone() {
    // clone and copy both end in super.clone, cast to this type, so callers get a typed copy from
    // either name.
    return copy();
  }

  // @formatter:off
  public
  ImageRequestBuilder<TranscodeType> sizeMultiplier(
      float sizeMultiplier) {
    return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  public
  ImageRequestBuilder<TranscodeType> listener(
      com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
    return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
  }

  public
  ImageRequestBuilder<TranscodeType> thumbnail(com.bumptech.glide.request.RequestOptions thumbnailRequest) {
    return (ImageRequestBuilder<TranscodeType>) super.apply(thumbnailRequest);
  }

  public
  ImageRequestBuilder<TranscodeType> transition(
      TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
  }

  public
  ImageRequestBuilder<TranscodeType> load(Object model) {
    return (ImageRequestBuilder<TranscodeType>) super.load(model);
  }
  // @formatter:on

  public ImageRequestBuilder<TranscodeType> copy() {
    return (ImageRequestBuilder<TranscodeType>) super.clone();
  }

  // @formatter:off
  public ImageRequestBuilder<TranscodeType> centerCrop() {
    final ImageOptions imageOptions;
    if (getMutableOptions() instanceof ImageOptions) {
      imageOptions = (ImageOptions) getMutableOptions();
    } else {
      imageOptions = new ImageOptions().apply(requestOptions);
    }
    requestOptions = imageOptions.centerCrop();

    return this;
  }

  public ImageRequestBuilder<TranscodeType> fitCenter() {
    final ImageOptions imageOptions;
    if (getMutableOptions() instanceof ImageOptions) {
      imageOptions = (ImageOptions) getMutableOptions();
    } else {
      imageOptions = new ImageOptions().apply(requestOptions);
    }
    requestOptions = imageOptions.fitCenter();

    return this;
  }

  public ImageRequestBuilder<TranscodeType> centerInside() {
    final ImageOptions imageOptions;
    if (getMutableOptions() instanceof ImageOptions) {
      imageOptions = (ImageOptions) getMutableOptions();
    } else {
      imageOptions = new ImageOptions().apply(requestOptions);
    }
    requestOptions = imageOptions.centerInside();

    return this;
  }

  public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
    final ImageOptions imageOptions;
    if (getMutableOptions() instanceof ImageOptions) {
      imageOptions = (ImageOptions) getMutableOptions();
    } else {
      imageOptions = new ImageOptions().apply(requestOptions);
    }
    requestOptions = imageOptions.optionalCenterCrop();

    return this;
  }

  public ImageRequestBuilder<TranscodeType> dontTransform() {
    final ImageOptions imageOptions;
    if (getMutableOptions() instanceof ImageOptions) {
      imageOptions = (ImageOptions) getMutableOptions();
    } else {
      imageOptions = new ImageOptions().apply(requestOptions);
    }
    requestOptions = imageOptions.dontTransform();

    return this;
  }
  // @formatter:on

  public ImageRequestBuilder<TranscodeType> circleCrop() {
    // From here on the methods use options(), which applies the same reuse-or-wrap rule as the
    // inline blocks above.
    requestOptions = options().circleCrop();
    return this;
  }

  public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
    requestOptions = options().optionalFitCenter();
    return this;
  }

  public ImageRequestBuilder<TranscodeType> disallowHardwareConfig() {
    requestOptions = options().disallowHardwareConfig();
    return this;
  }

  public ImageRequestBuilder<TranscodeType> dontAnimate() {
    requestOptions = options().dontAnimate();
    return this;
  }

  public ImageRequestBuilder<TranscodeType> placeholder(int resourceId) {
    requestOptions = options().placeholder(resourceId);
    return this;
  }

  /**
   * Returns ImageOptions without assigning requestOptions itself, so every caller has to store the
   * value it gets back.
   */
  private ImageOptions options() {
    return getMutableOptions() instanceof ImageOptions ? (ImageOptions) getMutableOptions() : new ImageOptions().apply(requestOptions);
  }
}
