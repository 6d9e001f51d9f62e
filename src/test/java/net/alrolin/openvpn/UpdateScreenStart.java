/*
 * Renders the launcher screen with Robolectric's native graphics and writes it to a PNG. The
 * activity is fully set up, pending main-thread work is run, and the window's decor view is drawn
 * into a bitmap of its own laid-out size. The image therefore shows the screen as laid out on
 * Robolectric's default display.
 */
package net.alrolin.openvpn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric, the app's host here, opens the launcher activity as a device would and
 * the screen is saved to target/update-screen.png. Run by name (README), not as a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateScreenStart {

    @Test
    public void start() throws Exception {
        // A fixed ANDROID_ID keeps the device ID the same on every run, so images from different
        // runs match.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "3f9c2a71d08b4e65");
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws when the width or height is 0, so the decor view must already be
        // laid out, which setup() and the idle above take care of.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream creates no directories, so target has to exist relative to the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/update-screen.png")) {
            // PNG is lossless and ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Update screen saved to target/update-screen.png");
    }
}
