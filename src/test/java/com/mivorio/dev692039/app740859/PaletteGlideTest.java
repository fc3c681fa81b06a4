/*
 * Exercises the image pipeline pieces. The app's Glide module must choose ARGB_8888, and a decoded
 * palette must survive encoding and decoding through the cache codec. Bytes that hold no palette
 * must fail with a fixed message. ColorMatrixTarget must filter both the placeholder and the
 * result and wrap a near-square image. PaletteTarget must pass its palette on, and the colour
 * helpers must match fixed values.
 */
package com.mivorio.dev692039.app740859;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.SquaringDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import javax.imageio.ImageIO;

/** The Glide module and targets, the palette cache codec, and the colour rules. */
@RunWith(RobolectricTestRunner.class)
public class PaletteGlideTest {
    /**
     * All eight targets in order, so a test can compare the swatch choices across every target.
     */
    private static final Target[] TARGETS = {PaletteTargets.FIRST, PaletteTargets.SECOND, PaletteTargets.THIRD,
            PaletteTargets.FOURTH, PaletteTargets.FIFTH, PaletteTargets.SIXTH, PaletteTargets.SEVENTH, PaletteTargets.EIGHTH};

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** PNG bytes of a 20x20 image in two colours, left and right. */
    private static byte[] twoColourPng(int left, int right) throws IOException {
        // TYPE_INT_RGB has no alpha channel, so every pixel is opaque.
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                // Columns 0 to 11 get left and 12 to 19 get right, which is 240 and 160 pixels, so
                // the two colours have different populations.
                image.setRGB(x, y, x < 12 ? left : right);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static PaletteStreamDecoder decoder() {
        return new PaletteStreamDecoder(new PaletteObjectDecoder(), new StreamBitmapDecoder(context()));
    }

    @Test
    public void glideUsesTheAppModuleWithArgb8888() throws Exception {
        // getDecodeFormat is not public, so it is reached through reflection with setAccessible.
        Method format = Glide.class.getDeclaredMethod("getDecodeFormat");
        format.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, format.invoke(Glide.get(context())));
    }

    @Test
    public void paletteFromImageSurvivesTheCacheCodec() throws IOException {
        // Here the decoder reads raw PNG bytes; later the same decoder reads the encoded palette,
        // so it must handle both inputs.
        Palette palette = decoder().decode(new ByteArrayInputStream(twoColourPng(0xF06070, 0x102080)), 20, 20).get();
        assertEquals(2, palette.getSwatches().size());

        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        assertTrue(new PaletteBitmapEncoder(new PaletteObjectEncoder()).encode(new SimpleResource<>(palette), stored));
        // The test requires the encoded form to begin with a 0 byte.
        assertEquals(0, stored.toByteArray()[0]);
        Palette restored = decoder().decode(new ByteArrayInputStream(stored.toByteArray()), 20, 20).get();

        // Both the swatch list and each target's choice must match, so restoring keeps the target
        // assignments as well as the colours.
        assertEquals(palette.getSwatches(), restored.getSwatches());
        int found = 0;
        for (Target target : TARGETS) {
            assertEquals(palette.getSwatchForTarget(target), restored.getSwatchForTarget(target));
            found += palette.getSwatchForTarget(target) != null ? 1 : 0;
        }
        // With only two colours in the image, exactly two of the eight targets get a swatch.
        assertEquals(2, found);
    }

    @Test
    public void imageOfOnlyFilteredColoursIsDecodedAgainWithoutFilters() throws IOException {
        // Palette's default filter drops black and white.
        Palette palette = decoder().decode(new ByteArrayInputStream(twoColourPng(0x000000, 0xFFFFFF)), 20, 20).get();
        // Two swatches show that black and white were kept rather than dropped.
        assertEquals(2, palette.getSwatches().size());
    }

    @Test
    public void storedPaletteThatIsNotOneIsAnError() {
        try {
            // These four bytes form no readable palette; the decoder must throw an IOException
            // with exactly this message.
            decoder().decode(new ByteArrayInputStream(new byte[] {0, 1, 2, 3}), 20, 20);
            fail();
        } catch (IOException e) {
            assertEquals("Cannot read palette", e.getMessage());
        }
    }

    /** A still, square GlideDrawable that keeps its colour filter. */
    private static final class Square extends GlideDrawable {
        /**
         * Records the filter so the test can see that ColorMatrixTarget applied it to the loaded
         * drawable.
         */
        ColorFilter filter;

        @Override public void setColorFilter(ColorFilter colorFilter) { filter = colorFilter; }
        /**
         * 50 by 50 makes the drawable exactly square.
         */
        @Override public int getIntrinsicWidth() { return 50; }
        @Override public int getIntrinsicHeight() { return 50; }
        @Override public boolean isAnimated() { return false; }
        @Override public void setLoopCount(int loopCount) { }
        @Override public void start() { }
        @Override public void stop() { }
        @Override public boolean isRunning() { return false; }
        @Override public void draw(Canvas canvas) { }
        @Override public void setAlpha(int alpha) { }
        @Override public int getOpacity() { return PixelFormat.OPAQUE; }
    }

    @Test
    public void colorMatrixTargetFiltersWhatItShowsAndSquaresNearSquare() {
        ImageView view = new ImageView(context());
        // 100 by 98 is near square, and with this size the target is expected to wrap the drawable
        // in a SquaringDrawable.
        view.layout(0, 0, 100, 98);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 gives a greyscale matrix; only the filter's type is checked.
        matrix.setSaturation(0);
        ColorMatrixTarget target = new ColorMatrixTarget(view, matrix);

        ColorDrawable placeholder = new ColorDrawable(Color.GRAY);
        target.onLoadStarted(placeholder);
        assertSame(placeholder, view.getDrawable());
        assertTrue(placeholder.getColorFilter() instanceof ColorMatrixColorFilter);

        Square square = new Square();
        // The animation argument is null, and the target must still set the drawable.
        target.onResourceReady(square, null);
        assertTrue(view.getDrawable() instanceof SquaringDrawable);
        assertTrue(square.filter instanceof ColorMatrixColorFilter);
    }

    @Test
    public void paletteTargetHandsPaletteToListener() {
        final Palette[] received = new Palette[1];
        PaletteTarget target = new PaletteTarget(new PaletteListener() {
            @Override
            public void onPalette(Palette palette) {
                received[0] = palette;
            }
        });
        // One red swatch with a population of 10 is enough to build a Palette to pass through.
        Palette palette = Palette.from(java.util.Collections.singletonList(new Palette.Swatch(Color.RED, 10)));
        target.onResourceReady(palette, null);
        assertSame(palette, received[0]);
    }

    @Test
    public void colourRules() {
        // First pair of Sharma, Wu and Dalal's CIEDE2000 test data.
        assertEquals(2.0425, ColorUtils.ciede2000(new double[] {50, 2.6772, -79.7751}, new double[] {50, 0, -82.7485}), 1e-4);
        // Grey at 129 counts as dark and grey at 131 does not, so the cut between dark and light
        // lies between them.
        assertTrue(ColorUtils.isDarkColor(Color.rgb(129, 129, 129)));
        assertFalse(ColorUtils.isDarkColor(Color.rgb(131, 131, 131)));
        // isFlagSet accepts 12, which is 1100 in binary, and rejects 7, which is 0111.
        assertTrue(Bits.isFlagSet(12));
        assertFalse(Bits.isFlagSet(7));
    }
}
