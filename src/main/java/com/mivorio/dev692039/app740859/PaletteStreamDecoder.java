package com.mivorio.dev692039.app740859;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Decodes either image data or a stored palette, choosing by the first byte of the stream.
 */
public class PaletteStreamDecoder implements e<InputStream, android.support.v7.d.b> {
    private final e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final e<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(
            e<InputStream, android.support.v7.d.b> paletteDecoder,
            e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {
        // Markable stream to allow peeking into beginnings.
        if (!source.markSupported()) {
            // BufferedInputStream always supports mark, so the check that follows cannot fail
            // after wrapping.
            source = new BufferedInputStream(source);
        }
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        // Check marker byte without losing that byte.
        source.mark(1);
        // A zero first byte means data written by PaletteBitmapEncoder. Any other value, including
        // an image that happens to begin with 0x00, goes down the other path by this rule.
        boolean decodeBitmap = source.read() != 0;
        source.reset();
        // End: Check marker byte.

        if (decodeBitmap) {
            // bitmapResource is released in the finally block whether building succeeds or throws.
            l<Bitmap> bitmapResource = bitmapDecoder.a(source, width, height);
            try {
                android.support.v7.d.b palette = new android.support.v7.d.b.a(bitmapResource.a())
                        .a()
                            .a(PaletteTargets.FIRST)
                            .a(PaletteTargets.SECOND)
                            .a(PaletteTargets.THIRD)
                            .a(PaletteTargets.FOURTH)
                            .a(PaletteTargets.FIFTH)
                            .a(PaletteTargets.SIXTH)
                            .a(PaletteTargets.SEVENTH)
                            .a(PaletteTargets.EIGHTH)
                        .b();

                // on an empty palette, generate again with the builder's list cleared
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bitmapResource.a())
                            .a()
                                .a(PaletteTargets.FIRST)
                                .a(PaletteTargets.SECOND)
                                .a(PaletteTargets.THIRD)
                                .a(PaletteTargets.FOURTH)
                                .a(PaletteTargets.FIFTH)
                                .a(PaletteTargets.SIXTH)
                                .a(PaletteTargets.SEVENTH)
                                .a(PaletteTargets.EIGHTH);
                    // Only this clear differs from the first build. The retry reuses the same
                    // bitmap before it is released.
                    builder.a.clear();
                    palette = builder.b();
                }

                return new c_2<>(palette);
            }
            finally {
                bitmapResource.c();
            }
        } else {
            // Consumes the zero byte that reset put back, so paletteDecoder starts reading at the
            // payload.
            if (source.read() != 0) {
                throw new IOException("Cannot read palette magic.");
            }

            return paletteDecoder.a(source, width, height);
        }
    }

    @Override
    public l<android.support.v7.d.b> a(InputStream source, int width, int height) throws IOException {
        return decodePalette(source, width, height);
    }

    @Override
    public String a() {
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
