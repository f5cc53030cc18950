/* Stand-in for the phone's camera: holds the frame it currently sees, which a run puts there; the scan screen takes it. */
package standin.camera;

import android.graphics.Bitmap;

public class Camera {
    private static volatile Bitmap frame;

    public static void setFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    public static Bitmap getFrame() {
        return frame;
    }
}
