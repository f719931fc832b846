/*
 * Stand-in for uCrop's UCropActivity (com.yalantis:ucrop, not served by Maven Central): crops the
 * input image to the requested aspect ratio, scales it to the maximum size and writes it as JPEG to
 * the output Uri, with no editing screen. Reads the extras OtherUserVM.crop sets.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Uri input = extras.getParcelable("com.yalantis.ucrop.InputUri");
        Uri output = extras.getParcelable("com.yalantis.ucrop.OutputUri");
        float ratioX = extras.getFloat("com.yalantis.ucrop.AspectRatioX", 1f);
        float ratioY = extras.getFloat("com.yalantis.ucrop.AspectRatioY", 1f);
        int maxX = extras.getInt("com.yalantis.ucrop.MaxSizeX", Integer.MAX_VALUE);
        int maxY = extras.getInt("com.yalantis.ucrop.MaxSizeY", Integer.MAX_VALUE);
        try (InputStream in = getContentResolver().openInputStream(input)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            // the largest centred rectangle of the aspect ratio
            int width = source.getWidth();
            int height = Math.round(width * ratioY / ratioX);
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = Math.round(height * ratioX / ratioY);
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            float scale = Math.min(1f, Math.min(maxX / (float) width, maxY / (float) height));
            Bitmap result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        } catch (Exception e) {
            setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
