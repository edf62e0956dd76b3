/*
 * Loads a remote image with Picasso and draws it inside a TextView's text in place of a
 * placeholder substring. Targets sit in a static set from the moment they are queued and remove
 * themselves in the loaded or failed callback.
 */
package com.seltatix.apps.stock.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ImageTextLoader {

    static {
        new HashMap<>();
    }

    // Picasso keeps targets only weakly, so pending ones are held here until they finish.
    private static final Set<Target> TARGETS = new HashSet<>();

    /**
     * Shows text with the first occurrence of imgraw drawn as the loaded image; the onBitmapFailed and
     * onPrepareLoad callbacks fall back to the plain text.
     */
    public static void setImageSpanText(Context context, final TextView textView, final String text, final String imgraw, final String imageLink) {
        // The callbacks capture context and textView, so both stay referenced while the target is
        // held in TARGETS.
        Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap logo, Picasso.LoadedFrom from) {
                        TARGETS.remove(this);
                        Drawable imag = new BitmapDrawable(context.getResources(), logo);
                        String str = text;
                        SpannableString s = new SpannableString(str);
                        if (str.contains(imgraw)) {
                            // Only the first occurrence is replaced: text "Pay with X" and imgraw
                            // "X" give z = 9 and a span from 9 to 10; when imgraw is absent the
                            // text is shown unchanged.
                            int z = str.indexOf(imgraw);
                            // ImageSpan needs bounds to size the image, and the intrinsic size
                            // keeps the bitmap's own dimensions.
                            imag.setBounds(0, 0, imag.getIntrinsicWidth(), imag.getIntrinsicHeight());
                            ImageSpan span = new ImageSpan(imag, ImageSpan.ALIGN_BASELINE);
                            // Text inserted at the span's start would join it, while text at its
                            // end would not.
                            s.setSpan(span, z, z + imgraw.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        }
                        textView.setText(s);
                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                        TARGETS.remove(this);
                        textView.setText(text);
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                        // Plain text shows while the load is pending, and the target stays in
                        // TARGETS.
                        textView.setText(text);
                    }
                };
        TARGETS.add(target);
        Picasso.with(context)
                .load(imageLink)
                .into(target);
    }
}
