package me.oblato.ryze.base;

import android.graphics.Bitmap;

import com.d.a.k;
import com.d.a.l;
import com.d.a.m;

public class ImageRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {
  ImageRequestBuilder(
      com.d.a.e_2 glideContext,
      l requestManager,
      Class<TranscodeType> transcodeClass) {
    super(glideContext, requestManager, transcodeClass);
  }

  @Override
  public k a(float sizeMultiplier) {
    return sizeMultiplier(sizeMultiplier);
  }

  @Override
  @SuppressWarnings("unchecked")
  public k a(com.d.a.g.c_2 requestListener) {
    return listener(requestListener);
  }

  @Override
  public k a(com.d.a.g.d_2 thumbRequestBuilder) {
    return thumbnail(thumbRequestBuilder);
  }

  @Override
  @SuppressWarnings("unchecked")
  public k a(m transitionOptions) {
    return transition(transitionOptions);
  }

  @Override
  public k a(Object model) {
    return load(model);
  }

  public ImageRequestBuilder<TranscodeType> transform(com.d.a.c.m<Bitmap> transformation) {
    final ImageOptions imageOptions;
    if (a() instanceof ImageOptions) {
      imageOptions = (ImageOptions) a();
    } else {
      imageOptions = new ImageOptions().b(b);
    }
    b = imageOptions.d(transformation);
    return this;
  }

  public ImageRequestBuilder<TranscodeType> transformWith(win.himike.qiniu.format.ImageFormat transformation) {
    final ImageOptions imageOptions;
    if (a() instanceof ImageOptions) {
      imageOptions = (ImageOptions) a();
    } else {
      imageOptions = new ImageOptions().b(b);
    }
    b = imageOptions.a(transformation);
    return this;
  }

  @Override
  public k b() {
    return copy();
  }

  @Override
  public Object clone() {
    return copy();
  }

  // @formatter:off
  public
  ImageRequestBuilder<TranscodeType> sizeMultiplier(
      float sizeMultiplier) {
    return (ImageRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
  }

  public
  ImageRequestBuilder<TranscodeType> listener(
      com.d.a.g.c_2<TranscodeType> requestListener) {
    return (ImageRequestBuilder<TranscodeType>) super.a(requestListener);
  }

  public
  ImageRequestBuilder<TranscodeType> thumbnail(com.d.a.g.d_2 thumbnailRequest) {
    return (ImageRequestBuilder<TranscodeType>) super.a(thumbnailRequest);
  }

  public
  ImageRequestBuilder<TranscodeType> transition(
      m<?, ? super TranscodeType> transitionOptions) {
    return (ImageRequestBuilder<TranscodeType>) super.a(transitionOptions);
  }

  public
  ImageRequestBuilder<TranscodeType> load(Object model) {
    return (ImageRequestBuilder<TranscodeType>) super.a(model);
  }
  // @formatter:on

  public ImageRequestBuilder<TranscodeType> copy() {
    return (ImageRequestBuilder<TranscodeType>) super.b();
  }

  // @formatter:off
  public ImageRequestBuilder<TranscodeType> centerCrop() {
    final ImageOptions imageOptions;
    if (a() instanceof ImageOptions) {
      imageOptions = (ImageOptions) a();
    } else {
      imageOptions = new ImageOptions().b(b);
    }
    b = imageOptions.M();

    return this;
  }

  public ImageRequestBuilder<TranscodeType> fitCenter() {
    final ImageOptions imageOptions;
    if (a() instanceof ImageOptions) {
      imageOptions = (ImageOptions) a();
    } else {
      imageOptions = new ImageOptions().b(b);
    }
    b = imageOptions.P();

    return this;
  }

  public ImageRequestBuilder<TranscodeType> centerInside() {
    final ImageOptions imageOptions;
    if (a() instanceof ImageOptions) {
      imageOptions = (ImageOptions) a();
    } else {
      imageOptions = new ImageOptions().b(b);
    }
    b = imageOptions.U();

    return this;
  }

  public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
    final ImageOptions imageOptions;
    if (a() instanceof ImageOptions) {
      imageOptions = (ImageOptions) a();
    } else {
      imageOptions = new ImageOptions().b(b);
    }
    b = imageOptions.V();

    return this;
  }

  public ImageRequestBuilder<TranscodeType> dontTransform() {
    final ImageOptions imageOptions;
    if (a() instanceof ImageOptions) {
      imageOptions = (ImageOptions) a();
    } else {
      imageOptions = new ImageOptions().b(b);
    }
    b = imageOptions.W();

    return this;
  }
  // @formatter:on
}
