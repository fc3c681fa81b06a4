/*
 * Glide decoder that accepts either a cached palette or raw image bytes and returns a Palette in
 * both cases. It peeks at the first byte. Zero means data written by PaletteBitmapEncoder: the
 * marker is consumed and the rest goes to the wrapped palette decoder. Any other byte means the
 * wrapped bitmap decoder reads an image, a palette is built from it with the eight PaletteTargets,
 * and the bitmap resource is then recycled.
 */
package com.mivorio.dev692039.app740859;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteStreamDecoder implements ResourceDecoder<InputStream, android.support.v7.graphics.Palette> {
    private final ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(
            ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder,
            ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private Resource<android.support.v7.graphics.Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        // Markable stream to allow peeking into beginnings.
        if (!source.markSupported()) {
            // BufferedInputStream supports mark and reset, so wrapping gives a stream whose first
            // byte can be peeked and pushed back.
            source = new BufferedInputStream(source);
        }
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        // Check marker byte without losing that byte.
        source.mark(1);
        // read() returns -1 at end of stream, which is non-zero, so an empty stream goes to the
        // bitmap decoder.
        boolean decodeBitmap = source.read() != 0;
        // Rewinding here lets the bitmap decoder see the image from its very first byte. Without
        // it, the image header would be missing one byte.
        source.reset();
        // End: Check marker byte.

        if (decodeBitmap) {
            Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
            try {
                // clearTargets drops Palette's default targets, so only the eight custom targets
                // are scored against the swatches.
                android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
                        .clearTargets()
                            .addTarget(PaletteTargets.FIRST)
                            .addTarget(PaletteTargets.SECOND)
                            .addTarget(PaletteTargets.THIRD)
                            .addTarget(PaletteTargets.FOURTH)
                            .addTarget(PaletteTargets.FIFTH)
                            .addTarget(PaletteTargets.SIXTH)
                            .addTarget(PaletteTargets.SEVENTH)
                            .addTarget(PaletteTargets.EIGHTH)
                        .generate();

                // on an empty palette, generate again with the builder's filters cleared
                if (palette.getSwatches().isEmpty()) {
                    // The retry uses the same eight targets but no filters. Colours that the
                    // builder's default filter rejected, such as near-black or near-white pixels,
                    // can now form swatches.
                    android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
                            .clearTargets()
                                .addTarget(PaletteTargets.FIRST)
                                .addTarget(PaletteTargets.SECOND)
                                .addTarget(PaletteTargets.THIRD)
                                .addTarget(PaletteTargets.FOURTH)
                                .addTarget(PaletteTargets.FIFTH)
                                .addTarget(PaletteTargets.SIXTH)
                                .addTarget(PaletteTargets.SEVENTH)
                                .addTarget(PaletteTargets.EIGHTH);
                    builder.clearFilters();
                    palette = builder.generate();
                }

                return new SimpleResource<>(palette);
            }
            finally {
                // Runs even if palette generation throws, so the decoded bitmap resource is always
                // released once this branch is done with it.
                bitmapResource.recycle();
            }
        } else {
            // Consumes the zero marker that was peeked earlier, so the palette decoder starts at
            // the serialized data.
            if (source.read() != 0) {
                throw new IOException("Cannot read palette magic.");
            }

            return paletteDecoder.decode(source, width, height);
        }
    }

    @Override
    public Resource<android.support.v7.graphics.Palette> decode(InputStream source, int width, int height) throws IOException {
        return decodePalette(source, width, height);
    }

    @Override
    public String getId() {
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
