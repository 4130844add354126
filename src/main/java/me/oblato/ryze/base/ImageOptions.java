/*
 * Glide's RequestOptions methods return either this object or a clone of it, and a clone keeps its
 * runtime class, so every override can cast the result back to ImageOptions. That keeps chained
 * calls typed as ImageOptions, so the extension methods stay reachable after any standard option.
 * Each extension method passes this object to the static helper of the same name in the image
 * format library. Making the overrides final stops subclasses from breaking that cast.
 */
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
        // Object-level cloning keeps the runtime class, so the copy is an ImageOptions; every
        // other cast in this class depends on that.
        return (ImageOptions) super.clone();
    }

    @Override
    public final ImageOptions disallowHardwareConfig() {
        return (ImageOptions) super.disallowHardwareConfig();
    }

    @Override
    public final ImageOptions optionalCenterCrop() {
        return (ImageOptions) super.optionalCenterCrop();
    }

    @Override
    public final ImageOptions centerCrop() {
        return (ImageOptions) super.centerCrop();
    }

    @Override
    public final ImageOptions optionalFitCenter() {
        return (ImageOptions) super.optionalFitCenter();
    }

    @Override
    public final ImageOptions fitCenter() {
        return (ImageOptions) super.fitCenter();
    }

    @Override
    public final ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }

    @Override
    public final ImageOptions centerInside() {
        return (ImageOptions) super.centerInside();
    }

    @Override
    public final ImageOptions optionalCircleCrop() {
        return (ImageOptions) super.optionalCircleCrop();
    }

    @Override
    public final ImageOptions circleCrop() {
        return (ImageOptions) super.circleCrop();
    }

    // Auto-cloned options are copied before the extension changes them.
    public ImageOptions fitView() {
        if (isAutoCloneEnabled()) {
            // Glide's clone turns auto-clone off on the copy, so this recursion goes one level
            // deep and the helper then runs on the copy.
            return clone().fitView();
        }
        // The helper is given this object and its return value is ignored, so whatever it sets
        // lands on this instance, which is returned for chaining.
        win.himike.qiniu.format.ImageOptions.fitView(this);
        return this;
    }

    public ImageOptions autoSize() {
        if (isAutoCloneEnabled()) {
            // Same pattern as fitView: copy first under auto-clone, otherwise change this
            // instance.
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
        // The chosen format is passed to the helper with this object, and the result of the helper
        // is not used.
        win.himike.qiniu.format.ImageOptions.format(this, format);
        return this;
    }

    @Override
    public final ImageOptions sizeMultiplier(float sizeMultiplier) {
        // The cast is valid because the superclass returns either this instance or its clone.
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
        // Merges the other options into this instance, or into a clone under auto-clone, and keeps
        // the ImageOptions type.
        return (ImageOptions) super.apply(other);
    }

    @Override
    public final ImageOptions priority(Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    public final <T> ImageOptions transform(Class<T> resourceClass, Transformation<T> transformation) {
        return (ImageOptions) super.transform(resourceClass, transformation);
    }

    @Override
    public final ImageOptions skipMemoryCache(boolean value) {
        return (ImageOptions) super.skipMemoryCache(value);
    }

    @Override
    public final ImageOptions placeholder(int value) {
        return (ImageOptions) super.placeholder(value);
    }

    @Override
    public final ImageOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final ImageOptions signature(com.bumptech.glide.load.Key value) {
        return (ImageOptions) super.signature(value);
    }

    @Override
    public final ImageOptions decode(Class<?> resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    @Override
    public final ImageOptions error(int value) {
        return (ImageOptions) super.error(value);
    }

    @Override
    public final ImageOptions transform(Transformation<Bitmap> transformation) {
        // The single-argument transforms apply to Bitmap resources; the overload with a class
        // argument sets a transformation for any resource type.
        return (ImageOptions) super.transform(transformation);
    }

    @Override
    public final ImageOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (ImageOptions) super.optionalTransform(transformation);
    }
}
