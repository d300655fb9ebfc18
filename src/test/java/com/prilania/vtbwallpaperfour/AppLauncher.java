/*
 * Launches the app headless and saves one picture of its first screen. It starts MainActivity,
 * waits until the wallpaper data and the first home image have arrived, then draws the window into
 * a bitmap and writes it out as a PNG. The waits reuse AppTest's helpers, so they share its time
 * limits.
 */
package com.prilania.vtbwallpaperfour;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.vtbwallpaperfour.ui.mime.main.MainActivity;
import com.prilania.vtbwallpaperfour.ui.mime.main.fra.AokizyFragment;
import com.prilania.vtbwallpaperfour.ui.mime.main.fra.OneMainFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start, run by name (see README): starts MainActivity against the wallpaper
 * server at VTBUrl's setting, waits for the wallpapers and their images, and writes the screen to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTest.waitFor(() -> AppTest.grid(activity, AokizyFragment.class).getAdapter().getItemCount() > 0);
        RecyclerView home = AppTest.grid(activity, OneMainFragment.class);
        // The data wait alone is not enough, because Glide fills the image later; cell 0 must be
        // laid out, or item fails.
        AppTest.waitFor(() -> ((ImageView) AppTest.item(home, 0).findViewById(R.id.iv_image)).getDrawable() != null);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is made absolute so that the printed line names the real location.
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file);
    }
}
