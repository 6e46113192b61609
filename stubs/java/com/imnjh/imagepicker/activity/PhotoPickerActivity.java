/*
 * Stand-in for PhotoPickerActivity (com.imnjh.imagepicker.activity, SImagePicker), which no
 * registry serves. Written for SImagePicker.forResult: it asks the system for an image (a gallery
 * pick, or the camera when PARAM_SHOW_CAMERA), saves it as a JPEG at PARAM_CROP_PATH (a centred
 * square in MODE_AVATAR) and finishes with RESULT_OK, or RESULT_CANCELED when nothing was saved.
 * Needs an <activity> entry in the app's manifest.
 */
package com.imnjh.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.imnjh.imagepicker.SImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PhotoPickerActivity extends Activity {

    public static final String PARAM_ROW_COUNT = "PARAM_ROW_COUNT";
    public static final String PARAM_CROP_PATH = "PARAM_CROP_PATH";
    public static final String PARAM_MODE = "PARAM_MODE";
    public static final String PARAM_CUSTOM_PICK_TEXT_RES = "PARAM_CUSTOM_PICK_TEXT_RES";
    public static final String PARAM_SHOW_CAMERA = "PARAM_SHOW_CAMERA";

    private static final int REQUEST_SYSTEM_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pickText = getIntent().getIntExtra(PARAM_CUSTOM_PICK_TEXT_RES, 0);
        if (pickText != 0) {
            setTitle(pickText);
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            Intent chooser = Intent.createChooser(pick, getTitle());
            if (getIntent().getBooleanExtra(PARAM_SHOW_CAMERA, false)) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            }
            startActivityForResult(chooser, REQUEST_SYSTEM_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean saved = false;
        if (requestCode == REQUEST_SYSTEM_PICK && resultCode == RESULT_OK && data != null) {
            try {
                saved = save(picked(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setResult(saved ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /** A gallery pick answers with a uri; the camera (no output uri given) with a small bitmap. */
    private Bitmap picked(Intent data) throws Exception {
        if (data.getData() != null) {
            InputStream in = getContentResolver().openInputStream(data.getData());
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        }
        return data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
    }

    private boolean save(Bitmap bitmap) throws Exception {
        String path = getIntent().getStringExtra(PARAM_CROP_PATH);
        if (bitmap == null || path == null) {
            return false;
        }
        if (getIntent().getIntExtra(PARAM_MODE, SImagePicker.MODE_IMAGE) == SImagePicker.MODE_AVATAR) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                    (bitmap.getHeight() - size) / 2, size, size);
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
