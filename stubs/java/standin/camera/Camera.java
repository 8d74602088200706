// Stand-in for the camera the QR scanner reads (a device): the picture it takes is the image file
// named by the system property marketshop.camera.image, or none when that is not set.
package standin.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Camera {
    public static Bitmap capture() {
        String path = System.getProperty("marketshop.camera.image");
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
