/*
 * Glide module whose only setting makes Glide prefer ARGB_8888 when decoding bitmaps, using four
 * bytes per pixel with full alpha; it registers no extra components.
 */
package com.mivorio.dev692039.app740859;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule
{
    @Override
    public final void applyOptions(Context context, GlideBuilder g) {
        g.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public final void registerComponents(Context context, Glide glide) {
        // Glide's own components serve every load.
    }
}
