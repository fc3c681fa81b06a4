package com.mivorio.dev692039.app740859;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteObjectEncoder implements f<android.support.v7.d.b> {

    /**
     * flush pushes buffered object data into os without closing it, so closing is left to the
     * caller. A write error returns false.
     */
    private static boolean encode(l<android.support.v7.d.b> data, OutputStream os) {
        SerializablePalette sp = new SerializablePalette(data.a());

        try {
            ObjectOutputStream oo = new ObjectOutputStream(os);
            oo.writeObject(sp);
            oo.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String a() {
        return PaletteObjectEncoder.class.getSimpleName();
    }

    @Override
    public boolean a(l<android.support.v7.d.b> data, OutputStream os) {
        return encode(data, os);
    }
}
