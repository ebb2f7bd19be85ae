/*
 * Opens the camera to save a photo into a new JPEG named by the current time, handing its file Uri
 * to the calling screen by reflection before the camera starts.
 */
package com.valtenex.rmdconsultant.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照：照片存到应用的图片目录，文件的 file:// Uri 先经界面的 setUri(Uri) 交给界面，
 * 再以 requestCode 打开相机；拍完后界面在 onActivityResult 中按这个 Uri 取照片路径。
 */
public class TAkePhotos {

    private final Activity activity;

    public TAkePhotos(Activity activity) {
        this.activity = activity;
    }

    public void cameraphoto(int requestCode) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, so the app's
        // internal files folder is used.
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        Uri uri = Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
        try {
            // Without a public setUri(Uri) on the screen, an IllegalStateException is thrown and
            // the camera never opens.
            activity.getClass().getMethod("setUri", Uri.class).invoke(activity, uri);
        } catch (Exception e) {
            throw new IllegalStateException(activity.getClass().getName() + " has no public setUri(Uri)", e);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }
}
