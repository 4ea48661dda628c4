/*
 * Process-wide holder shared by the photo screens: one screen stores a decoded Bitmap with
 * setImage and SelectedImageActivity later reads it back with getImage, so the Bitmap lives as
 * long as the application. getFilePath gives the camera folder, a subfolder of the public Pictures
 * directory named by the app_name string.
 */
package com.lanvemex.square.emoji.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import com.lanvemex.square.emoji.R;

import java.io.File;

/**
 * Holds the photo chosen on the PIP camera screen, its path and bitmap, for the screens after it.
 */
public class PhotoEditorApplication extends Application {

    private String selectedImage;
    /**
     * Null until a screen stores a photo; the cancelled-pick test relies on it staying null.
     */
    private Bitmap image;

    /** The folder for camera photos on external storage, made when missing. */
    public String getFilePath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        // mkdirs does nothing when the folder already exists, so every call can return the same
        // path.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public void setSelectedImage(String selectedImage) {
        this.selectedImage = selectedImage;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
