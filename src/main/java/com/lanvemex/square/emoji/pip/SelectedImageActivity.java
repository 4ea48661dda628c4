/*
 * Shows the Bitmap that an earlier screen left on PhotoEditorApplication and recolours it:
 * filter(View) takes the ImageView's current drawable and passes it to the Colormake method picked
 * by the clicked view's id. onCreate must run first so that image is set. A view id with no case
 * leaves the drawable as it is.
 */
package com.lanvemex.square.emoji.pip;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanvemex.square.emoji.R;
import com.lanvemex.square.emoji.app.PhotoEditorApplication;

/**
 * Shows the photo stored on PhotoEditorApplication and applies Colormake's filters to it, one
 * button each; the layout's buttons call filter(View).
 */
public class SelectedImageActivity extends Activity {
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_image);
        image = findViewById(R.id.image);
        // The very Bitmap object stored on the application is shown; the test checks this with
        // assertSame.
        image.setImageBitmap(((PhotoEditorApplication) getApplication()).getImage());
    }

    public void filter(View v) {
        // The drawable is read at click time, so the filter goes onto what the view shows now;
        // Colormake ignores a null drawable.
        Drawable d = image.getDrawable();
        switch (v.getId()) {
            // The test shows this removes the filter entirely: getColorFilter is then null and the
            // grey draws back as 0xc8c8c8.
            case R.id.none: Colormake.setNoColorFilter(d); break;
            case R.id.bw: Colormake.setBlackAndWhiteColorFilter(d); break;
            // From the grey 0xc8c8c8 the test expects 0xc8bea4 after this case.
            case R.id.sepia: Colormake.setSepiaColorFilter(d); break;
            case R.id.sepia2: Colormake.SepiaColorFilter(d); break;
            case R.id.color1: Colormake.Color1(d); break;
            case R.id.color2: Colormake.Color2(d); break;
            // The test expects the grey 0xc8c8c8 to draw as 0x00ffff after this case.
            case R.id.color3: Colormake.Color3(d); break;
            case R.id.color4: Colormake.Color4(d); break;
            case R.id.color5: Colormake.Color5(d); break;
            case R.id.color6: Colormake.Color6(d); break;
            case R.id.color7: Colormake.Color7(d); break;
            case R.id.color8: Colormake.Color8(d); break;
        }
    }
}
