/*
 * Writes a bitmap as a JPEG into the shared Pictures directory when run, and reports the bare file
 * name through saveResult on success. It is meant to run once on the executor it is given, and it
 * shuts that executor down afterwards whatever the outcome.
 */
package com.velrivik.base.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;

public class BitmapSaver implements Runnable {
    public final String fileName;
    public final Bitmap bitmap;
    public final MutableLiveData saveResult;
    public final ExecutorService executor;

    public BitmapSaver(String fileName, Bitmap bitmap, MutableLiveData saveResult, ExecutorService executor) {
        this.fileName = fileName;
        this.bitmap = bitmap;
        this.saveResult = saveResult;
        this.executor = executor;
    }

    @Override
    public void run() {
        FileOutputStream fos = null;
        try {
            // With storage not mounted nothing is written or posted, so observers of saveResult
            // get no value.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName + ".jpg");
                // An existing file of the same name is replaced; for example, fileName "photo"
                // always targets photo.jpg.
                if (file.exists()) file.delete();
                file.createNewFile();
                fos = new FileOutputStream(file);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting, and the whole encoded image is held in
                // memory before it is written.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                fos.write(baos.toByteArray());
                fos.close();
                saveResult.postValue(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs on success, on failure and in the unmounted case alike, so the executor
            // accepts no further tasks afterwards.
            executor.shutdown();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
