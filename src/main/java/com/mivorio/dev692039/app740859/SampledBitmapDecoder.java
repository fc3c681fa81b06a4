/*
 * Decodes an image stream at reduced size. A bounds-only pass reads the image's dimensions. Then a
 * power-of-two sample size is chosen so both sides fit 1024, or widthLimit and heightLimit when
 * those are positive. Finally the stream is reset and decoded again with that sample size.
 */
package com.mivorio.dev692039.app740859;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class SampledBitmapDecoder {

    /**
     * Package-level overrides for the 1024 cap. Zero or a negative value means the cap of 1024 is
     * used.
     */
    static int widthLimit = 0;
    static int heightLimit = 0;

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        final int maxWidth = widthLimit > 0 ? widthLimit : 1024;
        final int maxHeight = heightLimit > 0 ? heightLimit : 1024;
        reqWidth = (reqWidth > maxWidth) ? maxWidth : reqWidth;
        reqHeight = (reqHeight > maxHeight) ? maxHeight : reqHeight;

        // Double the sample size until both dimensions fit the requested size
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampled(InputStream inputStream) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);

        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);

        options.inJustDecodeBounds = false;
        try {
            // The stream must support reset back to its start. If reset throws, the exception is
            // ignored and the second decode reads from wherever the first pass stopped.
            inputStream.reset();
        } catch (IOException ignored) {
            // ignored
        }
        return BitmapFactory.decodeStream(inputStream, null, options);
    }
}
