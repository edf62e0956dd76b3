/*
 * Final RequestOptions subclass whose overrides return SvgRequestOptions, so chained option calls
 * keep this type. Each override delegates to the base method and casts the result, except lock,
 * which returns this after locking. SvgRequestManager depends on this class: it wraps any other
 * options in an instance before storing them. The casts hold because the base methods return this
 * object or a clone of it, and a clone keeps this runtime class.
 */
package com.seltatix.drabelio.android.common.svg;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class SvgRequestOptions extends RequestOptions implements Cloneable {
    /**
     * The key becomes part of the cache key, so changing it makes the same model load again
     * instead of reusing cached data.
     */
    @Override
    public SvgRequestOptions signature(Key strategy) {
        return ((SvgRequestOptions) super.signature(strategy));
    }

    /**
     * A multiplier applied to the target size, returned as SvgRequestOptions.
     */
    @Override
    public SvgRequestOptions sizeMultiplier(float sizeMultiplier) {
        return ((SvgRequestOptions) super.sizeMultiplier(sizeMultiplier));
    }

    @Override
    public SvgRequestOptions skipMemoryCache(boolean isCacheable) {
        return ((SvgRequestOptions) super.skipMemoryCache(isCacheable));
    }

    @Override
    public SvgRequestOptions transform(Transformation<Bitmap> transformation) {
        return ((SvgRequestOptions) super.transform(transformation));
    }

    @Override
    public SvgRequestOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return ((SvgRequestOptions) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool));
    }


    /**
     * Copies the settings that are set on the given options onto this instance.
     * SvgRequestManager.setRequestOptions relies on this to convert plain options.
     */
    @Override
    public SvgRequestOptions apply(BaseRequestOptions<?> options) {
        return ((SvgRequestOptions) super.apply(options));
    }


    /**
     * Makes later changes go to a copy instead of this locked instance; the cast keeps the type.
     */
    @Override
    public SvgRequestOptions autoClone() {
        return ((SvgRequestOptions) super.autoClone());
    }


    /**
     * Object.clone keeps the runtime class, so the copy is still SvgRequestOptions.
     */
    @Override
    public SvgRequestOptions clone() {
        return ((SvgRequestOptions) super.clone());
    }


    /**
     * Sets the class to decode into, keeping the chain typed as SvgRequestOptions.
     */
    @Override
    public SvgRequestOptions decode(Class<?> decodeClass) {
        return ((SvgRequestOptions) super.decode(decodeClass));
    }


    @Override
    public SvgRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return ((SvgRequestOptions) super.diskCacheStrategy(diskCacheStrategy));
    }


    @Override
    public SvgRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return ((SvgRequestOptions) super.downsample(downsampleStrategy));
    }


    /**
     * Calls super only to lock, then returns this so the subclass type is kept without a cast.
     */
    @Override
    public SvgRequestOptions lock() {
        super.lock();
        return this;
    }


    @Override
    public SvgRequestOptions optionalCenterCrop() {
        return ((SvgRequestOptions) super.optionalCenterCrop());
    }


    @Override
    public SvgRequestOptions optionalCenterInside() {
        return ((SvgRequestOptions) super.optionalCenterInside());
    }


    @Override
    public SvgRequestOptions optionalFitCenter() {
        return ((SvgRequestOptions) super.optionalFitCenter());
    }


    /**
     * Fixed target width and height in pixels, overriding the view's measured size.
     */
    @Override
    public SvgRequestOptions override(int overrideWidth, int overrideHeight) {
        return ((SvgRequestOptions) super.override(overrideWidth, overrideHeight));
    }


    @Override
    public SvgRequestOptions priority(Priority priority) {
        return ((SvgRequestOptions) super.priority(priority));
    }


    /**
     * Y ties the value's type to the Option's type; the result is cast like the other setters.
     */
    @Override
    public <Y> SvgRequestOptions set(Option<Y> option, Y value) {
        return ((SvgRequestOptions) super.set(option, value));
    }

}
