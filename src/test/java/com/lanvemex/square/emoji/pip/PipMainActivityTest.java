/*
 * Tests the photo picking of PipMainActivity: the camera path, the camera path with the activity
 * recreated while the camera is open, the gallery path through a content Uri, and a cancelled
 * pick. A fake provider under the "media" authority answers provider calls: call turns a path into
 * a file Uri, and query answers any query with one row holding galleryPhoto. Each successful path
 * ends in waitForSelectedImage, which lets the main looper run until the activity finishes, checks
 * that SelectedImageActivity was started, and leaves the test to inspect the Bitmap stored on
 * PhotoEditorApplication.
 */
package com.lanvemex.square.emoji.pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.lanvemex.square.emoji.R;
import com.lanvemex.square.emoji.app.PhotoEditorApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PipMainActivityTest {

    /** The device's media provider: it hands a scanned file back as it is, and knows one gallery photo. */
    public static class Media extends ContentProvider {
        /**
         * Static so a test can set it before the click and the provider instance Robolectric makes
         * can read it; it keeps its value into later tests until reassigned.
         */
        static String galleryPhoto;

        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // The cursor takes the requested columns but each row has one value, so only a
            // one-column projection such as FileUtils' _data query works; with more columns addRow
            // throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{galleryPhoto});
            return cursor;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    ActivityController<PipMainActivity> controller;
    PipMainActivity activity;
    PhotoEditorApplication app;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Media.class, "media");
        controller = Robolectric.buildActivity(PipMainActivity.class).setup();
        activity = controller.get();
        app = (PhotoEditorApplication) activity.getApplication();
    }

    /** A 100x100 photo, red on its left half and blue on its right. */
    static Bitmap halves() {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // eraseColor makes all 100x100 pixels blue; the clip then limits drawColor to x 0 to 49,
        // so only the left half turns red.
        b.eraseColor(Color.BLUE);
        Canvas c = new Canvas(b);
        c.clipRect(0, 0, 50, 100);
        c.drawColor(Color.RED);
        return b;
    }

    void waitForSelectedImage() throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds; the
        // sleep gives work off the main thread time to post back, and the loop stops early once
        // the activity is finishing.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The checks come after the loop, so a timeout shows up as a failed assertion rather than
        // a hang.
        assertEquals(SelectedImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPhotoIsRewrittenTurnedByItsExifAndSelected() throws Exception {
        activity.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera intent must carry a file Uri for the photo, inside the folder getFilePath
        // gives.
        String photo = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        assertEquals(app.getFilePath(), new File(photo).getParent());

        // The test plays the camera's part by writing the photo to the path the activity asked
        // for.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            halves().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(photo);
        // ROTATE_90 tells readers of the file to turn the image 90 degrees clockwise before
        // showing it.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The result intent is empty, so the activity has to find the photo by the path it kept
        // when it started the camera.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        waitForSelectedImage();

        Bitmap image = app.getImage();
        // The 100x100 photo comes back 600x600, six times larger on each side.
        assertEquals(600, image.getWidth());
        assertEquals(600, image.getHeight());
        // Turned clockwise, the red left half is now on top.
        assertTrue(Color.red(image.getPixel(300, 100)) > 200 && Color.blue(image.getPixel(300, 100)) < 50);
        assertTrue(Color.blue(image.getPixel(300, 500)) > 200 && Color.red(image.getPixel(300, 500)) < 50);
    }

    @Test
    public void cameraPhotoIsSelectedWhenTheScreenWasRecreatedMeanwhile() throws Exception {
        activity.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        String photo = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG carries no EXIF orientation here, so no turn applies.
            halves().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result reaches a new activity instance, so the test passes only if the photo path
        // outlives recreation.
        activity = controller.recreate().get();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        waitForSelectedImage();
        assertEquals(600, app.getImage().getWidth());
    }

    @Test
    public void galleryPhotoIsSelectedThroughItsContentUri() throws Exception {
        // The file sits in the cache folder, not the camera folder, so only the provider's answer
        // leads to it.
        File photo = new File(activity.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Whatever content Uri the activity queries, the fake provider answers with this path.
        Media.galleryPhoto = photo.getPath();
        activity.findViewById(R.id.galery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The gallery pick is wrapped in a chooser intent, so only ACTION_CHOOSER is checked.
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());

        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        waitForSelectedImage();
        // The gallery photo is stored at its own 40x30 size.
        assertEquals(40, app.getImage().getWidth());
        assertEquals(30, app.getImage().getHeight());
    }

    @Test
    public void cancelledPickLeavesTheScreenOpen() {
        activity.findViewById(R.id.galery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // A cancelled result with null data must start nothing and store no image.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // One idle runs anything the result posted; no wait loop is needed since nothing should
        // follow.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(app.getImage());
    }
}
