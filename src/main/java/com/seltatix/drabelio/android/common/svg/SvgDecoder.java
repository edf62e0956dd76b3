/*
 * Glide ResourceDecoder that parses an InputStream into an SVG document. A parse failure is
 * rethrown as IOException, the checked exception the decode signature allows, with the parse error
 * kept as the cause.
 */
package com.seltatix.drabelio.android.common.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

  /**
   * width and height are ignored; the parsed document keeps its own size.
   */
  @Override
  public Resource<SVG> decode(InputStream source, int width, int height, Options options)
      throws IOException {
    try {
      SVG svg = SVG.getFromInputStream(source);
      return new SimpleResource<>(svg);
    } catch (SVGParseException ex) {
      throw new IOException("Cannot load SVG from stream", ex);
    }
  }

  @Override
  public boolean handles(InputStream source, Options options) {
    // Claims every stream without peeking at its bytes; a stream that is not SVG fails later in
    // decode.
    return true;
  }
}
