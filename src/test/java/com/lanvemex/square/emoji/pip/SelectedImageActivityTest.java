/*
 * Checks SelectedImageActivity and Colormake by drawing a 1x1 grey bitmap of 200,200,200 through a
 * drawable and its filter onto another 1x1 bitmap, then comparing the RGB with a hex constant. One
 * test goes through the activity and a button click, the other calls Colormake directly, null
 * drawables included.
 */
package com.lanvemex.square.emoji.pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lanvemex.square.emoji.R;
import com.lanvemex.square.emoji.app.PhotoEditorApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectedImageActivityTest {

    static Bitmap grey200() {
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 200, 200));
        return b;
    }

    /** The pixel that the drawable, with its filter, draws. */
    static int drawn(Drawable d) {
        Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // A new drawable has empty bounds and would draw nothing, so the bounds are set to the
        // single pixel.
        d.setBounds(0, 0, 1, 1);
        d.draw(new Canvas(out));
        // Masking with 0xffffff drops alpha, so expected values are plain 0xRRGGBB numbers such as
        // 0xc8c8c8 for 200 grey.
        return out.getPixel(0, 0) & 0xffffff;
    }

    @Test
    public void showsTheStoredPhotoAndAppliesTheChosenFilter() {
        Bitmap photo = grey200();
        ((PhotoEditorApplication) RuntimeEnvironment.getApplication()).setImage(photo);
        // The photo is stored before the activity is built because onCreate reads it.
        SelectedImageActivity activity = Robolectric.buildActivity(SelectedImageActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.image);
        // The view shows the stored Bitmap itself, not a copy.
        assertSame(photo, ((BitmapDrawable) image.getDrawable()).getBitmap());

        activity.findViewById(R.id.sepia).performClick();
        // Sepia tints the grey: 200, 190, 164.
        assertEquals(0xc8bea4, drawn(image.getDrawable()));
    }

    @Test
    public void colormakeRules() {
        Drawable d = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), grey200());
        // Color3 drops red and clamps green and blue at 255.
        Colormake.Color3(d);
        assertEquals(0x00ffff, drawn(d));
        Colormake.setNoColorFilter(d);
        // setNoColorFilter removes the filter rather than setting an identity one.
        assertNull(d.getColorFilter());
        // With no filter the grey draws back as 200 in each channel, 0xc8c8c8.
        assertEquals(0xc8c8c8, drawn(d));
        // A null Drawable is ignored.
        Colormake.setBlackAndWhiteColorFilter(null);
        // These calls only need to return without throwing for the test to pass.
        Colormake.setSepiaColorFilter(null);
        Colormake.Color3(null);
        Colormake.setNoColorFilter(null);
    }
}
