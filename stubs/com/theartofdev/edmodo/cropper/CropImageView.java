package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the image cropper library's CropImageView (com.theartofdev.edmodo:
 * android-image-cropper, which no registry here serves): only the options the app passes.
 * CropImageActivity draws no crop window, so guidelines change nothing, and its crop is always a
 * rectangle.
 */
public class CropImageView {

    public enum Guidelines {
        ON
    }

    /**
     * The library also has OVAL.
     */
    public enum CropShape {
        RECTANGLE
    }
}
