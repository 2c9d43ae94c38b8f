package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image cropper library's crop screen (com.theartofdev.edmodo:
 * android-image-cropper, which no registry here serves). It asks for a picture, cuts the largest
 * centred region with the asked aspect ratio, flips it if asked, writes it as a JPEG in the app's
 * cache and returns RESULT_OK with the file's Uri; a cancelled or unreadable pick returns
 * RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri cropped = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                cropped = crop(data.getData());
            } catch (IOException e) {
                Log.e("CropImageActivity", "Cannot crop " + data.getData(), e);
            }
        }
        if (cropped == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, cropped));
        }
        finish();
    }

    private Uri crop(Uri source) throws IOException {
        Bitmap picture;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) {
            throw new IOException("not a picture");
        }
        Intent options = getIntent();
        long aspectX = options.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        long aspectY = options.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        int width = picture.getWidth();
        int height = picture.getHeight();
        // Without a ratio the whole picture is kept; with one, the side that is too long is cut.
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                width = (int) (height * aspectX / aspectY);
            } else {
                height = (int) (width * aspectY / aspectX);
            }
        }
        Matrix flip = new Matrix();
        flip.setScale(options.getBooleanExtra(CropImage.EXTRA_FLIP_HORIZONTALLY, false) ? -1 : 1,
                options.getBooleanExtra(CropImage.EXTRA_FLIP_VERTICALLY, false) ? -1 : 1);
        // The cut here is always the centred region. The library shows a crop window that the user
        // can move and resize before cropping.
        Bitmap region = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                (picture.getHeight() - height) / 2, width, height, flip, false);
        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            region.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(file);
    }
}
