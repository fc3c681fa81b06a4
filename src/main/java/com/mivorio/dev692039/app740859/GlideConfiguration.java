package com.mivorio.dev692039.app740859;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a
{
    @Override
    public final void a(GlideBuilder g) {
        // Every image decoded through this GlideBuilder prefers 32-bit ARGB_8888.
        g.decodeFormat = DecodeFormat.PREFER_ARGB_8888;
    }
}
