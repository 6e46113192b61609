/*
 * Stand-in for SImagePicker (com.imnjh.imagepicker), which no registry serves.
 * Written from this app's callers only: forResult opens PhotoPickerActivity for the caller's
 * request code; it lets the user pick an image (or take one when showCamera), writes it as a JPEG
 * to cropFilePath (cut to a centred square in MODE_AVATAR) and answers RESULT_OK.
 */
package com.imnjh.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.imnjh.imagepicker.activity.PhotoPickerActivity;

public class SImagePicker {

    public static final int MODE_IMAGE = 1;
    public static final int MODE_AVATAR = 2;

    private final Activity activity;
    private int rowCount = 4;
    private String cropFilePath;
    private int pickMode = MODE_IMAGE;
    private int pickText;
    private boolean showCamera;

    private SImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static SImagePicker from(Activity activity) {
        return new SImagePicker(activity);
    }

    /** Columns of the picker's grid (the system picker used here lays out its own). */
    public SImagePicker rowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    public SImagePicker cropFilePath(String cropFilePath) {
        this.cropFilePath = cropFilePath;
        return this;
    }

    public SImagePicker pickMode(int pickMode) {
        this.pickMode = pickMode;
        return this;
    }

    /** String resource for the picker's finish label (shown as its title). */
    public SImagePicker pickText(int pickText) {
        this.pickText = pickText;
        return this;
    }

    public SImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.PARAM_ROW_COUNT, rowCount);
        intent.putExtra(PhotoPickerActivity.PARAM_CROP_PATH, cropFilePath);
        intent.putExtra(PhotoPickerActivity.PARAM_MODE, pickMode);
        intent.putExtra(PhotoPickerActivity.PARAM_CUSTOM_PICK_TEXT_RES, pickText);
        intent.putExtra(PhotoPickerActivity.PARAM_SHOW_CAMERA, showCamera);
        activity.startActivityForResult(intent, requestCode);
    }
}
