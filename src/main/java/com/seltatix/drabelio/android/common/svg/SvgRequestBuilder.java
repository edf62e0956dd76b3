package com.seltatix.drabelio.android.common.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.f_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Overrides only narrow return types so chained calls keep SvgRequestBuilder. SvgRequestManager.as
 * creates every instance.
 */
public class SvgRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so only classes in this package, such as SvgRequestManager, create
     * builders.
     */
    SvgRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Returns this, not the superclass result, so the chain continues on this builder. z0 and load
     * do the same.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> k0(RequestListener<TranscodeType> requestListener) {
        super.k0(requestListener);
        return this;
    }

    /**
     * The cast holds only while super.apply returns this builder or a clone of it.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return ((SvgRequestBuilder<TranscodeType>) super.apply(options));
    }


    /**
     * Object.clone keeps the runtime class, so the cast to SvgRequestBuilder holds.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> clone() {
        return ((SvgRequestBuilder<TranscodeType>) super.clone());
    }


    @Override
    public SvgRequestBuilder<TranscodeType> decode(Class<?> clazz) {
        return ((SvgRequestBuilder<TranscodeType>) super.decode(clazz));
    }

    @Override
    public SvgRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return ((SvgRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy));
    }

    @Override
    public SvgRequestBuilder<TranscodeType> downsample(
            DownsampleStrategy strategy) {
        return ((SvgRequestBuilder<TranscodeType>) super.downsample(strategy));
    }


    @Override
    public SvgRequestBuilder<TranscodeType> x0(RequestListener<TranscodeType> requestListener) {
        return ((SvgRequestBuilder<TranscodeType>) super.x0(requestListener));
    }

    @Override
    public SvgRequestBuilder<TranscodeType> y0(Drawable drawable) {
        return ((SvgRequestBuilder<TranscodeType>) super.y0(drawable));
    }


    @Override
    public SvgRequestBuilder<TranscodeType> z0(Object model) {
        super.z0(model);
        return this;
    }


    @Override
    public SvgRequestBuilder<TranscodeType> load(String model) {
        super.load(model);
        return this;
    }


    @Override
    public SvgRequestBuilder<TranscodeType> R() {
        return ((SvgRequestBuilder<TranscodeType>) super.R());
    }


    @Override
    public SvgRequestBuilder<TranscodeType> S() {
        return ((SvgRequestBuilder<TranscodeType>) super.S());
    }


    @Override
    public SvgRequestBuilder<TranscodeType> T() {
        return ((SvgRequestBuilder<TranscodeType>) super.T());
    }


    @Override
    public SvgRequestBuilder<TranscodeType> override(int width, int height) {
        return ((SvgRequestBuilder<TranscodeType>) super.override(width, height));
    }


    @Override
    public SvgRequestBuilder<TranscodeType> priority(Priority priority) {
        return ((SvgRequestBuilder<TranscodeType>) super.priority(priority));
    }


    @Override
    public <Y> SvgRequestBuilder<TranscodeType> set(Option<Y> option,
                                                   Y value) {
        return ((SvgRequestBuilder<TranscodeType>) super.set(option, value));
    }

    @Override
    public SvgRequestBuilder<TranscodeType> c0(f_2 strategy) {
        return ((SvgRequestBuilder<TranscodeType>) super.c0(strategy));
    }

    @Override
    public SvgRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return ((SvgRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier));
    }

    @Override
    public SvgRequestBuilder<TranscodeType> e0(boolean isCacheable) {
        return ((SvgRequestBuilder<TranscodeType>) super.e0(isCacheable));
    }

    @Override
    public SvgRequestBuilder<TranscodeType> f0(Transformation<Bitmap> transformation) {
        return ((SvgRequestBuilder<TranscodeType>) super.f0(transformation));
    }

    @Override
    public SvgRequestBuilder<TranscodeType> j0(boolean useUnlimitedSourceGeneratorsPool) {
        return ((SvgRequestBuilder<TranscodeType>) super.j0(useUnlimitedSourceGeneratorsPool));
    }
}
