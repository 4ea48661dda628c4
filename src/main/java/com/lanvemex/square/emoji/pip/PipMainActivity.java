/*
 * Lets the user take a photo with the camera or pick one from the gallery, then hands it on to
 * SelectedImageActivity. The chosen picture's path and a Glide-loaded bitmap are stored in the
 * shared PhotoEditorApplication object, and the next screen starts only after the bitmap is ready.
 * On the camera path, the click handler decides the output file. That file is saved across
 * recreation and used in onActivityResult, which reads its EXIF rotation, rewrites it as a 600 by
 * 600 PNG, reloads it and rotates the bitmap. The screen also loads a banner ad and shows an
 * interstitial as soon as it loads.
 */
package com.lanvemex.square.emoji.pip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvemex.square.emoji.R;
import com.lanvemex.square.emoji.app.PhotoEditorApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class PipMainActivity extends Activity {
    AdView adView;

    private InterstitialAd interstitial;
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    protected static final int REQUEST_CAMERA = 111;
    protected static final int SELECT_FILE = 222;
    PhotoEditorApplication mGlobal;
    /**
     * Target file for the camera capture, which is later replaced by the file resolved from its
     * URI; it must be set before a camera result arrives.
     */
    File mFile;
    Uri uriSavedImage;
    /**
     * path is the camera output path built on each camera click, and compressImage writes back to
     * it.
     */
    String timestamp = "", path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.pip_activity_main);
        mGlobal = (PhotoEditorApplication) getApplication();
        // The system may recreate this screen while the camera is in front; the capture's file
        // comes back from the saved state.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path");
            mFile = (File) savedInstanceState.getSerializable("file");
        }
        adView = findViewById(R.id.ads);
        interstitial = new InterstitialAd(PipMainActivity.this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.full_screen_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // The listener shows the interstitial the moment it finishes loading, so it appears over
        // this screen without any user action.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
            }
        });
        // Exceptions from the banner load are swallowed, so the screen still works when the ad
        // fails.
        try {
            adView.loadAd(adRequest);
        } catch (Exception e) {
        }

        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The millisecond clock gives each capture its own file name, e.g. a value of 123
                // gives "<files dir>/123.png".
                timestamp = String.valueOf(System.currentTimeMillis());
                path = mGlobal.getFilePath() + "/" + timestamp + ".png";
                mFile = new File(path);
                FileUtils.refreshGallery(PipMainActivity.this);
                // EXTRA_OUTPUT makes the camera write the full image to this file, which is why
                // the result handler reads mFile rather than the returned Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
                startActivityForResult(intent, REQUEST_CAMERA);

            }
        });
        findViewById(R.id.galery).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(intent, "Select File"),
                        SELECT_FILE);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so that a camera result delivered after the activity is recreated still finds the
        // file the camera wrote.
        outState.putString("path", path);
        outState.putSerializable("file", mFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results do nothing and leave the user on this screen.
        if (resultCode == RESULT_OK) {
            // A single Intent serves both branches, and it is started only from inside a Glide
            // callback once the bitmap exists.
            final  Intent i = new Intent(this, SelectedImageActivity.class);
            if (requestCode == REQUEST_CAMERA) {
                try {
                    int rotate = 0;
                    try {
                        ExifInterface exif = new ExifInterface(
                                mFile.getAbsolutePath());
                        int orientation = exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);
                        // Maps the EXIF orientation tag to clockwise degrees; any value not
                        // listed, such as a flipped orientation, leaves rotate at 0.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotate =  270;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotate =  180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotate =  90;
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Copied into a final variable because the anonymous Glide target below
                    // captures it.
                    final int finalRotate = rotate;

                    Bitmap b = null;
                    try {
                        b = getImageBitmap(mFile.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Overwrites the captured file at path with a 600 by 600 PNG; if decoding
                    // failed, b is null and the file is left as the camera wrote it.
                    compressImage(b);
                    // The file is resolved again from its URI, and that file's path is recorded as
                    // the selected image.
                    mFile = FileUtils.getFile(this, Uri.fromFile(mFile));
                    mGlobal.setSelectedImage(mFile.getAbsolutePath());

                    Glide.with(this)
                            .load(mFile)
                            .asBitmap().into(new SimpleTarget<Bitmap>(512, 512) {
                        @Override
                        public void onResourceReady(final Bitmap bitmap, GlideAnimation anim) {
                            Matrix matrix = new Matrix();
                            // Applies the EXIF rotation to the pixels, so a 90-degree value turns
                            // a W by H bitmap into an H by W one.
                            matrix.postRotate(finalRotate);
                            mGlobal.setImage(Bitmap.createBitmap(bitmap , 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                            startActivity(i);
                            // Finishing removes this screen from the back stack, so back from the
                            // next screen does not return here.
                            finish();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == SELECT_FILE) {
                // Gallery results carry a URI in the returned Intent; this branch applies no EXIF
                // rotation.
                Uri selectedImageUri = data.getData();
                try {
                    File selectedFile = FileUtils.getFile(this, selectedImageUri);
                    mGlobal.setSelectedImage(selectedFile.getAbsolutePath());
                    Glide.with(this)
                            .load(selectedFile)
                            .asBitmap().into(new SimpleTarget<Bitmap>(512, 512) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                            mGlobal.setImage(bitmap);
                            startActivity(i);
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Whatever the source size, scales the bitmap to exactly 600 by 600 without filtering, so the
     * aspect ratio is not kept. It then writes it as PNG to path, replacing that file, and writes
     * nothing for a null bitmap. PNG is lossless, so the quality value 80 does not change the
     * output.
     */
    public void compressImage(Bitmap capturedImage) {
        if(capturedImage!=null) {
            // A 640 by 480 image takes this branch and a 4000 by 3000 capture takes the else
            // branch; both produce the same 600 by 600 output.
            if (capturedImage.getHeight() <= 800 && capturedImage.getWidth() <= 800) {
                mFile = new File(path);
                 FileOutputStream fOut = null;
                 try {
                    Log.e("in try else", "try else");
                    Log.e("in try", "try else" + path);
                    // Opening the stream empties the existing file; if it cannot be opened, fOut
                    // stays null and nothing is written.
                    fOut = new FileOutputStream(mFile);
                    Log.e("in try", "try after fout else");
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
                if (fOut != null) {
                    Log.e("in try", "try before bitmap else");
                    Bitmap pictureBitmap = Bitmap.createScaledBitmap(capturedImage, 600, 600, false);
                    Log.e("in try", "try before 100 else");
                    pictureBitmap.compress(Bitmap.CompressFormat.PNG, 80, fOut);
                    Log.e("in try", "try after 100 else");
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                mFile = new File(path);
                FileOutputStream fOut = null;

                try {
                    Log.e("in try", "try");
                    Log.e("in try", "try" + path);
                    // Same as above: the file is emptied on open, and a failed open skips the
                    // write.
                    fOut = new FileOutputStream(mFile);
                    Log.e("in try", "try after fout");
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }

                if (fOut != null) {
                    Log.e("in try", "try before bitmap");
                    Bitmap pictureBitmap = Bitmap.createScaledBitmap(capturedImage, 600, 600, false);
                    Log.e("in try", "try before 100");
                    pictureBitmap.compress(Bitmap.CompressFormat.PNG, 80, fOut);
                    Log.e("in try", "try after 100");
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reads the whole file into memory through a file channel, then decodes the bytes. It returns
     * null if the bytes are not a decodable image or a BufferUnderflowException occurs, and it
     * throws IOException if the file cannot be opened or read.
     */
    public Bitmap getImageBitmap(final String path) throws IOException {
        Bitmap bmp1 = null;
        try {
            File file = new File(path);
            RandomAccessFile rFile = new RandomAccessFile(file, "rws");
            FileChannel inChannel = rFile.getChannel();
            // The channel size is cast to int, so the file must fit in one array.
            int fileSize = (int) inChannel.size();
            byte[] testBytes = new byte[fileSize];
            ByteBuffer buffer = ByteBuffer.allocate(testBytes.length);
            // buffarray is the buffer's own backing array, so after the read it already holds the
            // file bytes that get decoded.
            byte[] buffarray = buffer.array();
            inChannel.position(0);
            inChannel.read(buffer);
            rFile.close();
            buffer.flip();
            buffer.get(testBytes, 0, testBytes.length);
            bmp1 = Bitmap_process(buffarray);
        } catch (BufferUnderflowException e) {
        }
        return bmp1;
    }

    /**
     * Decodes the bytes at full resolution, since sample size 1 means no downscaling, using a 32
     * KB scratch buffer. It returns null when the bytes are not a supported image.
     */
    public static Bitmap Bitmap_process(final byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[32 * 1024];
        options.inSampleSize = 1;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
