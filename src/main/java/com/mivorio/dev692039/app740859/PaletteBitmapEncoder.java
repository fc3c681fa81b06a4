package com.mivorio.dev692039.app740859;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteBitmapEncoder implements f<android.support.v7.d.b> {
    private final f<android.support.v7.d.b> encoder;

    public PaletteBitmapEncoder(f<android.support.v7.d.b> encoder) {
        this.encoder = encoder;
    }

    /**
     * Writes a leading zero byte so PaletteStreamDecoder can tell stored palettes from images. If
     * that write fails, false is returned without calling the delegate.
     */
    private boolean encode(l<android.support.v7.d.b> data, OutputStream os) {
        try {
            os.write(0);
            return encoder.a(data, os);
        } catch (IOException e) {
            // Error writing the magic byte.
            return false;
        }
    }

    @Override
    public String a() {
        return PaletteBitmapEncoder.class.getSimpleName();
    }

    @Override
    public boolean a(l<android.support.v7.d.b> data, OutputStream os) {
        return encode(data, os);
    }
}
