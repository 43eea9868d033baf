/*
 * Exercises each small view helper on a plain activity through the calls its real callers make.
 * BitmapDecoder keeps its size limits in static fields that MaxTextureSizeLinearLayout writes and
 * decodeSampled reads, so they are shared across tests and reset after each one. Native graphics
 * make drawn pixels and decoded widths real values.
 */
package com.mivorio.dev692039.app744820;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

/**
 * The view helpers, as their callers use them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewHelpersTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void resetLimits() {
        // Zero means no limit recorded; if it were left set, one test's limit would change the
        // sampling in the next.
        BitmapDecoder.maxWidth = 0;
        BitmapDecoder.maxHeight = 0;
    }

    @Test
    public void slidingPanelOpensAtTheBottomAndClosesWithOrWithoutItsSlide() {
        RelativeLayout parent = new RelativeLayout(activity);
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.slideDuration, "150").build();
        SlidingPanel panel = new SlidingPanel(activity, attrs);
        panel.addView(new View(activity), 100, 40);
        panel.setVisibility(View.GONE);
        parent.addView(panel);
        activity.setContentView(parent);

        panel.setOpen(true, false);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Opening pins the panel to its parent's bottom; a rule that is set holds
        // RelativeLayout.TRUE.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        shadowOf(Looper.getMainLooper()).idle();

        panel.setOpen(false, true);
        // The 150 ms comes from the slideDuration attribute, and the panel stays VISIBLE while it
        // slides out.
        assertEquals(150, panel.getAnimation().getDuration());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // 300 ms is twice the slide, so the animation has ended and hidden the panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, panel.getVisibility());

        panel.setOpen(true, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.setOpen(false, false);
        // Closing without a slide hides at once, straight after an animated open.
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void tintableImageViewFollowsItsColourStateList() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tintColorList, "@android:color/primary_text_dark").build();
        TintableImageView view = new TintableImageView(activity, attrs);
        ColorStateList list = AppCompatResources.getColorStateList(activity, android.R.color.primary_text_dark);
        // The filter is SRC_IN in the colour the list gives for the view's current drawable state.
        assertEquals(new PorterDuffColorFilter(list.getColorForState(view.getDrawableState(), 0), PorterDuff.Mode.SRC_IN), view.getColorFilter());
        view.setEnabled(false);
        int disabled = list.getColorForState(view.getDrawableState(), 0);
        // Without this, a disabled colour equal to the default would let the next check pass even
        // if the filter never changed.
        assertNotEquals(list.getDefaultColor(), disabled);
        assertEquals(new PorterDuffColorFilter(disabled, PorterDuff.Mode.SRC_IN), view.getColorFilter());
    }

    @Test
    public void maxTextureSizeLayoutHandsAHardwareCanvasLimitsToTheDecoder() {
        MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(activity, null);
        layout.onDraw(new Canvas() {
            // A fake hardware canvas whose largest bitmap is 640 by 480, which onDraw copies into
            // BitmapDecoder.
            public boolean isHardwareAccelerated() { return true; }
            public int getMaximumBitmapWidth() { return 640; }
            public int getMaximumBitmapHeight() { return 480; }
        });
        assertEquals(640, BitmapDecoder.maxWidth);
        assertEquals(480, BitmapDecoder.maxHeight);
        assertTrue(layout.willNotDraw());
    }

    static int sampledWidth(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Encodes a blank bitmap of that size to PNG and returns the width decodeSampled gives
        // back.
        return BitmapDecoder.decodeSampled(new ByteArrayInputStream(out.toByteArray())).getWidth();
    }

    @Test
    public void bitmapDecoderHalvesUntilTheImageFitsItsLimits() {
        // No limit set: 2100 halves to 1050, still over 1024, then to 525; 1000 fits and stays
        // whole.
        assertEquals(2100 / 4, sampledWidth(2100, 10));
        assertEquals(1000, sampledWidth(1000, 10));
        // A limit below 1024 applies; a larger one does not.
        BitmapDecoder.maxWidth = 300;
        // Width limit 300: 2100 / 4 = 525 is still too wide, 2100 / 8 = 262 fits.
        assertEquals(2100 / 8, sampledWidth(2100, 10));
        BitmapDecoder.maxWidth = 4096;
        BitmapDecoder.maxHeight = 200;
        assertEquals(2100 / 4, sampledWidth(2100, 10));
        // Height limit 200 halves a 400 by 400 image once, to 200 wide.
        assertEquals(400 / 2, sampledWidth(400, 400));
    }

    static int colourAt(Drawable drawable, int width, int height, int y) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        // Draws the drawable over the whole bitmap and reads column 0 of row y.
        return bitmap.getPixel(0, y);
    }

    @Test
    public void menuIconTinterTintsTheIconOnly() {
        ColorDrawable shared = new ColorDrawable(Color.WHITE);
        RoboMenuItem item = new RoboMenuItem();
        // The icon shares a constant state with shared, so a tint reaching that state would turn
        // shared red too.
        item.setIcon(shared.getConstantState().newDrawable());
        MenuIconTinter.tintIcon(item, Color.RED);
        assertEquals(Color.RED, colourAt(item.getIcon(), 4, 4, 0));
        assertEquals(Color.WHITE, colourAt(shared, 4, 4, 0));
        // An item without an icon and a null item must pass without throwing.
        MenuIconTinter.tintIcon(new RoboMenuItem(), Color.RED);
        MenuIconTinter.tintIcon(null, Color.RED);
    }

    @Test
    public void placeholderIsOneGradientClearAtTheTop() {
        Drawable placeholder = PlaceholderDrawables.getPlaceholder();
        assertSame(placeholder, PlaceholderDrawables.getPlaceholder());
        assertEquals(0, Color.alpha(colourAt(placeholder, 10, 120, 0)));
        // Top row fully transparent, bottom row of 120 above alpha 0xE0, which is 224.
        assertTrue(Color.alpha(colourAt(placeholder, 10, 120, 119)) > 0xE0);
    }

    @Test
    public void hideOnAnimationEndHidesTheView() {
        View view = new View(activity);
        new HideOnAnimationEnd(view).onAnimationEnd(new AlphaAnimation(1, 0));
        assertEquals(View.GONE, view.getVisibility());
    }
}
