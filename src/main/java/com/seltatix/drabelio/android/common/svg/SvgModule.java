/*
 * App-wide Glide module that adds the SVG pipeline. An InputStream model is decoded by SvgDecoder
 * into an SVG, which SvgDrawableTranscoder then turns into a PictureDrawable.
 */
package com.seltatix.drabelio.android.common.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

public class SvgModule extends AppGlideModule {
  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    // register adds the SVG→PictureDrawable transcoder, and append adds the stream decoder after
    // any existing InputStream→SVG decoders.
    registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
        .append(InputStream.class, SVG.class, new SvgDecoder());
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Returning false stops Glide from also scanning the manifest for module entries.
    return false;
  }
}
