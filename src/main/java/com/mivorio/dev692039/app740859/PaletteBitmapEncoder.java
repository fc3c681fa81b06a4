/*
 * Glide encoder that writes a single zero byte and then the palette data from the wrapped encoder.
 * The zero marks the stream, so that a decoder can tell a stored palette apart from raw image
 * bytes.
 */
package com.mivorio.dev692039.app740859;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteBitmapEncoder implements ResourceEncoder<android.support.v7.graphics.Palette> {
    private final ResourceEncoder<android.support.v7.graphics.Palette> encoder;

    public PaletteBitmapEncoder(ResourceEncoder<android.support.v7.graphics.Palette> encoder) {
        this.encoder = encoder;
    }

    private boolean encodePalette(Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        try {
            // PaletteStreamDecoder checks this first byte: zero means a stored palette, and
            // anything else is decoded as a bitmap.
            os.write(0);
            // The result of the wrapped encoder becomes the result of this encoder.
            return encoder.encode(data, os);
        } catch (IOException e) {
            // Error writing the magic byte.
            return false;
        }
    }

    @Override
    public String getId() {
        // The class's simple name serves as this encoder's Glide id.
        return PaletteBitmapEncoder.class.getSimpleName();
    }

    @Override
    public boolean encode(Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        return encodePalette(data, os);
    }
}
