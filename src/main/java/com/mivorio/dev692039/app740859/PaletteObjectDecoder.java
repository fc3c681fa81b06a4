package com.mivorio.dev692039.app740859;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaletteObjectDecoder implements e<InputStream, android.support.v7.d.b> {
    /**
     * Reads a single SerializablePalette, and width and height are ignored. Every failure,
     * including a wrong object class, is rethrown as an IOException carrying the cause.
     */
    private static l<android.support.v7.d.b> decodeObject(InputStream source) throws IOException {
        try {
            SerializablePalette sp = (SerializablePalette) new ObjectInputStream(source).readObject();
            return new c_2<>(sp.palette);
        } catch (Exception ex) {
            throw new IOException("Cannot read palette", ex);
        }
    }

    @Override
    public l<android.support.v7.d.b> a(InputStream source, int width, int height) throws IOException {
        return decodeObject(source);
    }

    @Override
    public String a() {
        return PaletteObjectDecoder.class.getSimpleName();
    }
}
