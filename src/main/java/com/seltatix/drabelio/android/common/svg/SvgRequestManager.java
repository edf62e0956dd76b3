/*
 * Glide RequestManager whose builders are all SvgRequestBuilder and whose stored options are all
 * SvgRequestOptions. Because as is overridden, load, asBitmap and asDrawable can cast their base
 * results, since those base methods create their builders through as.
 */
package com.seltatix.drabelio.android.common.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class SvgRequestManager extends RequestManager {
    public SvgRequestManager(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public SvgRequestBuilder<Drawable> load(Drawable drawable) {
        return ((SvgRequestBuilder<Drawable>) super.load(drawable));
    }

    @Override
    public SvgRequestBuilder<Drawable> load(String model) {
        return ((SvgRequestBuilder<Drawable>) super.load(model));
    }

    /**
     * Options that are not already SvgRequestOptions are copied onto a fresh SvgRequestOptions
     * with apply, so the manager never stores a plain RequestOptions.
     */
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof SvgRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new SvgRequestOptions().apply(options));
        }
    }

    /**
     * Builds the request builder used for every resource class, which is why the casts in the
     * methods around it hold.
     */
    @Override
    public <ResourceType> SvgRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        return new SvgRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public SvgRequestBuilder<Bitmap> asBitmap() {
        return ((SvgRequestBuilder<Bitmap>) super.asBitmap());
    }

    @Override
    public SvgRequestBuilder<Drawable> asDrawable() {
        return ((SvgRequestBuilder<Drawable>) super.asDrawable());
    }
}
