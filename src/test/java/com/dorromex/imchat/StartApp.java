/*
 * Starts the launcher and, if it finishes during start-up, follows it to the screen it started. It
 * lets pending work run, draws that screen's window into an ARGB bitmap and writes it out as a
 * PNG, then prints the Activity's name and the file's path.
 */
package com.dorromex.imchat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the launcher under Robolectric with the stand-ins up; the screen it
 * shows is left in target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity launcher = startApp();
        // A launcher that finishes at once has handed off to another screen (with no account,
        // MainActivity starts RegisterActivity), so the capture uses the Activity that next()
        // returns.
        Activity shown = launcher.isFinishing() ? next(launcher) : launcher;
        waitFor(() -> true);
        View decor = shown.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw()
        // paint real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The start screen (" + shown.getClass().getSimpleName() + ") is in " + file.getAbsolutePath());
    }
}
