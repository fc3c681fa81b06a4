/*
 * Glide encoder that stores a Palette by wrapping it in SerializablePalette and writing it with
 * Java serialization. It is the reverse of PaletteObjectDecoder.
 */
package com.mivorio.dev692039.app740859;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteObjectEncoder implements ResourceEncoder<android.support.v7.graphics.Palette> {

    private static boolean encodePalette(Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        SerializablePalette sp = new SerializablePalette(data.get());

        try {
            ObjectOutputStream oo = new ObjectOutputStream(os);
            oo.writeObject(sp);
            // flush pushes the buffered object data to the underlying stream. The stream is not
            // closed here, so the caller keeps ownership of it.
            oo.flush();
            return true;
        } catch (IOException e) {
            // A write failure is reported as false to Glide rather than thrown.
            return false;
        }
    }

    @Override
    public String getId() {
        return PaletteObjectEncoder.class.getSimpleName();
    }

    @Override
    public boolean encode(Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        return encodePalette(data, os);
    }
}
