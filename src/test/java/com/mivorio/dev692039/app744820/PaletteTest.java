/*
 * Runs palette decoding end to end through PaletteStreamDecoder, assembled as Glide would from a
 * SerializedPaletteDecoder and Glide's StreamBitmapDecoder. png() paints a 32 by 32 two-colour
 * image and compresses it losslessly, and decode() pushes those bytes through the decoder and
 * unwraps the Palette. Swatch colours are checked loosely with near(), while the encoder round
 * trip must reproduce swatches and targets exactly. The last test covers PaletteTarget, which
 * Glide asks for a size and then hands the palette.
 */
package com.mivorio.dev692039.app744820;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.request.target.SizeReadyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Palettes through the Glide components, as Glide calls them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
    /**
     * Top and bottom halves of the test image; swatches are matched to them within near()'s
     * tolerance.
     */
    static final int RED = 0xFF8B0000;
    static final int BLUE = 0xFF90CAF9;

    Application app = RuntimeEnvironment.getApplication();
    /**
     * A new instance per test gives each test its own decoder, which reads PNG bytes and encoder
     * output alike.
     */
    PaletteStreamDecoder decoder = new PaletteStreamDecoder(new SerializedPaletteDecoder(), new StreamBitmapDecoder(app));

    static byte[] png(int top, int bottom) {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                // Rows 0 to 15 take top and rows 16 to 31 take bottom, so each colour covers 16 ×
                // 32 = 512 pixels, the population the swatch test expects.
                bitmap.setPixel(x, y, y < 16 ? top : bottom);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    Palette decode(byte[] data) throws IOException {
        Resource resource = decoder.decode(new ByteArrayInputStream(data), 32, 32);
        return (Palette) resource.get();
    }

    static boolean near(int a, int b) {
        // Allows up to 8 of difference in each of red, green and blue and ignores alpha:
        // 0xFF8B0000 against 0xFF930000 differs by exactly 8 and passes.
        return Math.abs(Color.red(a) - Color.red(b)) <= 8 && Math.abs(Color.green(a) - Color.green(b)) <= 8
                && Math.abs(Color.blue(a) - Color.blue(b)) <= 8;
    }

    @Test
    public void glideUsesTheAppModuleForArgb8888() throws Exception {
        // getDecodeFormat is not public, so reflection reads it from the singleton that
        // Glide.get(app) builds.
        Method format = Glide.class.getDeclaredMethod("getDecodeFormat");
        format.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, format.invoke(Glide.get(app)));
    }

    @Test
    public void anImageGivesTheCustomTargetsAndItsColours() throws Exception {
        Palette palette = decode(png(RED, BLUE));
        List<Target> custom = Arrays.asList(CustomPaletteTargets.FIRST, CustomPaletteTargets.SECOND, CustomPaletteTargets.THIRD,
                CustomPaletteTargets.FOURTH, CustomPaletteTargets.FIFTH, CustomPaletteTargets.SIXTH,
                CustomPaletteTargets.SEVENTH, CustomPaletteTargets.EIGHTH);
        // List equality is order-sensitive, so the targets must come back FIRST through EIGHTH in
        // this order.
        assertEquals(custom, palette.getTargets());
        assertEquals(2, palette.getSwatches().size());
        for (Palette.Swatch swatch : palette.getSwatches()) {
            assertEquals(512, swatch.getPopulation());
        }
        // Swatch order is not fixed, so each colour may match either swatch.
        assertTrue(near(RED, palette.getSwatches().get(0).getRgb()) || near(RED, palette.getSwatches().get(1).getRgb()));
        assertTrue(near(BLUE, palette.getSwatches().get(0).getRgb()) || near(BLUE, palette.getSwatches().get(1).getRgb()));
        // Each colour lands in its lightness band.
        assertTrue(near(RED, palette.getSwatchForTarget(CustomPaletteTargets.THIRD).getRgb()));
        assertTrue(near(BLUE, palette.getSwatchForTarget(CustomPaletteTargets.SEVENTH).getRgb()));
    }

    @Test
    public void blackOrWhiteStillGiveASwatch() throws Exception {
        // A single-colour image must still yield a swatch; get(0) throws on an empty list.
        assertTrue(near(Color.BLACK, decode(png(Color.BLACK, Color.BLACK)).getSwatches().get(0).getRgb()));
        assertTrue(near(Color.WHITE, decode(png(Color.WHITE, Color.WHITE)).getSwatches().get(0).getRgb()));
    }

    @Test
    public void anEncodedPaletteDecodesToTheSameSwatchesAndTargets() throws Exception {
        Palette palette = decode(png(RED, BLUE));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new PaletteStreamEncoder(new SerializedPaletteEncoder()).encode(new com.bumptech.glide.load.resource.SimpleResource<Palette>(palette), out));
        // The encoded form starts with byte 0, unlike a PNG, yet the same decoder reads it back
        // below.
        assertEquals(0, out.toByteArray()[0]);

        Palette read = decode(out.toByteArray());
        assertEquals(palette.getSwatches(), read.getSwatches());
        assertEquals(palette.getTargets(), read.getTargets());
        for (Target target : palette.getTargets()) {
            assertEquals(palette.getSwatchForTarget(target), read.getSwatchForTarget(target));
        }
    }

    @Test(expected = IOException.class)
    public void aMarkedStreamOfGarbageIsAnIOException() throws Exception {
        // Five bytes led by the same 0 byte as an encoded palette must fail with IOException, not
        // another exception.
        decode(new byte[]{0, 1, 2, 3, 4});
    }

    @Test
    public void theTargetAsksForTheOriginalSizeAndHandsOnThePalette() throws Exception {
        Palette[] delivered = new Palette[1];
        PaletteTarget target = new PaletteTarget(palette -> delivered[0] = palette);
        int[] size = new int[2];
        // The size is filled before the next line runs, so the callback fires inside getSize;
        // SIZE_ORIGINAL for both sides asks for the image at full size.
        target.getSize((SizeReadyCallback) (width, height) -> { size[0] = width; size[1] = height; });
        assertArrayEquals(new int[]{com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL}, size);

        Palette palette = decode(png(RED, BLUE));
        target.onResourceReady(palette, null);
        assertSame(palette, delivered[0]);
    }
}
