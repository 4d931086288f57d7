/*
 * launch is shared with SettingsTest, so every test starts from a MainActivity whose board surface
 * already has a size.
 */
package de.almetix.go;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: launches MainActivity, gives BoardView its surface as the host would and writes
 * the board to target/board.png. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Launches MainActivity and hands BoardView a surface of the main view's size. */
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BoardView view = activity.boardView;
        // Robolectric gives BoardView no real surface, so the callbacks are invoked here in a
        // device's order: created, then changed with mainView's laid-out size.
        view.surfaceCreated(view.holder);
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888,
            activity.mainView.getWidth(), activity.mainView.getHeight());
        // Runs whatever those callbacks queued on the main looper, so it has finished before the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        // The path is relative to the working directory, which is the module folder under Maven;
        // target must already exist.
        File file = new File("target/board.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            activity.boardView.boardBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Board image: " + file);
    }
}
