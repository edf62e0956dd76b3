/*
 * Glide RequestBuilder subclass whose overrides all keep the SvgRequestBuilder type through
 * chained calls. Each override delegates to the base method and then either casts its result or
 * returns this. Callers can therefore write load(...).override(...).priority(...) and still hold
 * an SvgRequestBuilder at the end. Instances come from SvgRequestManager.as, which passes in its
 * Glide, its own manager, the transcode class and its context. The casts hold because every base
 * method returns this builder or a clone of it, and a clone keeps this runtime class.
 */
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
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class SvgRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so builders are created only inside this package, as SvgRequestManager.as
     * does.
     */
    SvgRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Calls super for its side effect of adding the listener and returns this, so the builder type
     * is kept without a cast.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        super.addListener(requestListener);
        return this;
    }

    /**
     * Merges the given options into this request; the result is cast back to keep the builder
     * type.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return ((SvgRequestBuilder<TranscodeType>) super.apply(options));
    }


    /**
     * Object.clone preserves the runtime class, so the copy is still an SvgRequestBuilder and the
     * cast holds.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> clone() {
        return ((SvgRequestBuilder<TranscodeType>) super.clone());
    }


    /**
     * Sets the resource class to decode into, keeping the chain typed as SvgRequestBuilder.
     */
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


    /**
     * Unlike addListener, which adds to any listeners already set, listener sets this one in their
     * place.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return ((SvgRequestBuilder<TranscodeType>) super.listener(requestListener));
    }

    @Override
    public SvgRequestBuilder<TranscodeType> load(Drawable drawable) {
        return ((SvgRequestBuilder<TranscodeType>) super.load(drawable));
    }


    /**
     * Same pattern as addListener: super stores the model, and returning this keeps the subclass
     * type.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }


    /**
     * A String model goes through the same pattern as load(Object) above.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> load(String model) {
        super.load(model);
        return this;
    }


    @Override
    public SvgRequestBuilder<TranscodeType> optionalCenterCrop() {
        return ((SvgRequestBuilder<TranscodeType>) super.optionalCenterCrop());
    }


    @Override
    public SvgRequestBuilder<TranscodeType> optionalCenterInside() {
        return ((SvgRequestBuilder<TranscodeType>) super.optionalCenterInside());
    }


    @Override
    public SvgRequestBuilder<TranscodeType> optionalFitCenter() {
        return ((SvgRequestBuilder<TranscodeType>) super.optionalFitCenter());
    }


    /**
     * Fixes the target size in pixels instead of taking it from the view, while the cast keeps the
     * builder type.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> override(int width, int height) {
        return ((SvgRequestBuilder<TranscodeType>) super.override(width, height));
    }


    @Override
    public SvgRequestBuilder<TranscodeType> priority(Priority priority) {
        return ((SvgRequestBuilder<TranscodeType>) super.priority(priority));
    }


    /**
     * Generic option setter: Y ties the value's type to the Option, and the result is cast like
     * the others.
     */
    @Override
    public <Y> SvgRequestBuilder<TranscodeType> set(Option<Y> option,
                                                   Y value) {
        return ((SvgRequestBuilder<TranscodeType>) super.set(option, value));
    }

    @Override
    public SvgRequestBuilder<TranscodeType> signature(Key strategy) {
        return ((SvgRequestBuilder<TranscodeType>) super.signature(strategy));
    }

    @Override
    public SvgRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return ((SvgRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier));
    }

    @Override
    public SvgRequestBuilder<TranscodeType> skipMemoryCache(boolean isCacheable) {
        return ((SvgRequestBuilder<TranscodeType>) super.skipMemoryCache(isCacheable));
    }

    /**
     * Takes a Bitmap transformation, so it applies to bitmap results and not to the
     * PictureDrawable an SVG request ends in.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return ((SvgRequestBuilder<TranscodeType>) super.transform(transformation));
    }

    @Override
    public SvgRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return ((SvgRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool));
    }
}
