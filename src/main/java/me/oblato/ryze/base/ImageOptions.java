package me.oblato.ryze.base;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

import win.himike.qiniu.format.*;
import win.himike.qiniu.format.ImageFormat;

// Request options typed to this app, with the options of the image extension.
public final class ImageOptions extends RequestOptions implements Cloneable {
    @Override
    public final ImageOptions clone() {
        return (ImageOptions) super.clone();
    }

    @Override
    public final ImageOptions d() {
        return (ImageOptions) super.d();
    }

    @Override
    public final ImageOptions e() {
        return (ImageOptions) super.e();
    }

    @Override
    public final ImageOptions f() {
        return (ImageOptions) super.f();
    }

    @Override
    public final ImageOptions g() {
        return (ImageOptions) super.g();
    }

    @Override
    public final ImageOptions h() {
        return (ImageOptions) super.h();
    }

    @Override
    public final ImageOptions i() {
        return (ImageOptions) super.i();
    }

    @Override
    public final ImageOptions j() {
        return (ImageOptions) super.j();
    }

    @Override
    public final ImageOptions k() {
        return (ImageOptions) super.k();
    }

    @Override
    public final ImageOptions l() {
        return (ImageOptions) super.l();
    }

    // Auto-cloned options are copied before the extension changes them.
    public ImageOptions fitView() {
        if (isAutoCloneEnabled()) {
            return clone().fitView();
        }
        win.himike.qiniu.format.ImageOptions.fitView(this);
        return this;
    }

    public ImageOptions autoSize() {
        if (isAutoCloneEnabled()) {
            return clone().autoSize();
        }
        win.himike.qiniu.format.ImageOptions.autoSize(this);
        return this;
    }

    public ImageOptions debug() {
        if (isAutoCloneEnabled()) {
            return clone().debug();
        }
        win.himike.qiniu.format.ImageOptions.debug(this);
        return this;
    }

    public ImageOptions format(ImageFormat format) {
        if (isAutoCloneEnabled()) {
            return clone().format(format);
        }
        win.himike.qiniu.format.ImageOptions.format(this, format);
        return this;
    }

    @Override
    public final ImageOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final ImageOptions override(int width, int height) {
        return (ImageOptions) super.override(width, height);
    }

    @Override
    public final ImageOptions downsample(DownsampleStrategy strategy) {
        return (ImageOptions) super.downsample(strategy);
    }

    @Override
    public final <T> ImageOptions set(Option<T> option, T value) {
        return (ImageOptions) super.set(option, value);
    }

    @Override
    public final ImageOptions apply(RequestOptions other) {
        return (ImageOptions) super.apply(other);
    }

    @Override
    public final ImageOptions priority(Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    public final <T> ImageOptions a(Class<T> resourceClass, Transformation<T> transformation) {
        return (ImageOptions) super.a(resourceClass, transformation);
    }

    @Override
    public final ImageOptions a(boolean value) {
        return (ImageOptions) super.a(value);
    }

    @Override
    public final ImageOptions a(int value) {
        return (ImageOptions) super.a(value);
    }

    @Override
    public final ImageOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final ImageOptions b(com.d.a.c.h value) {
        return (ImageOptions) super.b(value);
    }

    @Override
    public final ImageOptions decode(Class<?> resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    @Override
    public final ImageOptions b(int value) {
        return (ImageOptions) super.b(value);
    }

    @Override
    public final ImageOptions b(Transformation<Bitmap> transformation) {
        return (ImageOptions) super.b(transformation);
    }

    @Override
    public final ImageOptions c(Transformation<Bitmap> transformation) {
        return (ImageOptions) super.c(transformation);
    }
}
