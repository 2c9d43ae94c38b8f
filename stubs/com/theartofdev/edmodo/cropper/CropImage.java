/*
 * Builds the intent that opens CropImageActivity with aspect and flip extras, and reads the
 * cropped Uri back from its result.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the image cropper library (com.theartofdev.edmodo:android-image-cropper), which no
 * registry here serves. start() opens CropImageActivity for a result under
 * CROP_IMAGE_ACTIVITY_REQUEST_CODE; getActivityResult() reads the cropped picture's Uri from it.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 2003;

    static final String EXTRA_ASPECT_X = "aspectX";
    static final String EXTRA_ASPECT_Y = "aspectY";
    static final String EXTRA_FLIP_HORIZONTALLY = "flipHorizontally";
    static final String EXTRA_FLIP_VERTICALLY = "flipVertically";
    static final String EXTRA_RESULT_URI = "resultUri";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI));
    }

    /**
     * Collects the crop options as extras of the intent that opens CropImageActivity.
     */
    public static final class ActivityBuilder {

        private final Intent intent = new Intent();

        /**
         * The guidelines are ignored in this stub, unlike the library, which shows them in its
         * crop window.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            intent.putExtra(EXTRA_ASPECT_X, aspectRatioX).putExtra(EXTRA_ASPECT_Y, aspectRatioY);
            return this;
        }

        /**
         * The shape is ignored in this stub, whereas the library also offers an oval crop window.
         */
        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setFlipHorizontally(boolean flipHorizontally) {
            intent.putExtra(EXTRA_FLIP_HORIZONTALLY, flipHorizontally);
            return this;
        }

        public ActivityBuilder setFlipVertically(boolean flipVertically) {
            intent.putExtra(EXTRA_FLIP_VERTICALLY, flipVertically);
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(intent.setClass(activity, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
