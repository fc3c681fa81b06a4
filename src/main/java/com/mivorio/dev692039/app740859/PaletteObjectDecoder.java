/*
 * Glide decoder that reads a Palette back from a stream holding one Java-serialized
 * SerializablePalette, which is the format PaletteObjectEncoder writes. The width and height
 * arguments are ignored.
 */
package com.mivorio.dev692039.app740859;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaletteObjectDecoder implements ResourceDecoder<InputStream, android.support.v7.graphics.Palette> {
    private static Resource<android.support.v7.graphics.Palette> decodeObject(InputStream source) throws IOException {
        try {
            // Any failure is rethrown as an IOException that keeps the cause. This includes a
            // ClassCastException from an unexpected object and a ClassNotFoundException.
            SerializablePalette sp = (SerializablePalette) new ObjectInputStream(source).readObject();
            return new SimpleResource<>(sp.palette);
        } catch (Exception ex) {
            throw new IOException("Cannot read palette", ex);
        }
    }

    @Override
    public Resource<android.support.v7.graphics.Palette> decode(InputStream source, int width, int height) throws IOException {
        return decodeObject(source);
    }

    @Override
    public String getId() {
        return PaletteObjectDecoder.class.getSimpleName();
    }
}
