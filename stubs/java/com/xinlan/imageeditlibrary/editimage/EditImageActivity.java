// Replacement of the image editor library, which is not served.
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xinlan.imageeditlibrary.editimage.utils.BitmapUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows "file_path". Saving an edited image writes it to "extra_output" and returns that path with
 * "image_is_edit" true; saving unedited returns "file_path" with "image_is_edit" false.
 */
public class EditImageActivity extends Activity {
    private Bitmap bitmap;
    private boolean edited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("编辑图片");
        String filePath = getIntent().getStringExtra("file_path");
        String outputPath = getIntent().getStringExtra("extra_output");
        bitmap = BitmapUtils.getSampledBitmap(filePath, getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        // Rotating a quarter turn is the only edit this stub offers, whereas the image editor
        // library's own editor also has tools such as cropping and filters.
        Button rotate = new Button(this);
        rotate.setText("旋转");
        rotate.setOnClickListener(v -> {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            image.setImageBitmap(bitmap);
            edited = true;
        });
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> {
            Intent result = new Intent().putExtra("file_path", filePath).putExtra("image_is_edit", edited);
            if (edited) {
                try (FileOutputStream out = new FileOutputStream(outputPath)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                result.putExtra("extra_output", outputPath);
            }
            setResult(RESULT_OK, result);
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(rotate);
        layout.addView(save);
        layout.addView(image);
        setContentView(layout);
    }
}
