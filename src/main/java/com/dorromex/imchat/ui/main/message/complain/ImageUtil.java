/*
 * Turns an image file into a smaller JPEG in the app's private files directory and returns that
 * file, or null on any failure. It decodes in two passes: first only the dimensions, to choose a
 * sample size for the screen width and height, then the downsampled pixels. It then rotates the
 * bitmap by the file's recorded degree and compresses it at quality 30.
 */
package com.dorromex.imchat.ui.main.message.complain;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.WindowManager;

import com.hyphenate.util.ImageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageUtil {

    public static File getSmallBitmap(Activity activity, String filePath) {
        // 获取这个图片的宽和高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight in options.
        options.inJustDecodeBounds = true; //只解析图片边沿，获取宽高
        BitmapFactory.decodeFile(filePath, options);
        // The screen size from the default display is the target that the sample size is computed
        // against.
        WindowManager windowManager = activity.getWindowManager();
        // 计算缩放比
        options.inSampleSize = ImageUtils.calculateInSampleSize(options,
                windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight());
        // Turning this off makes the second decodeFile return real pixels, using the sample size
        // chosen above.
        options.inJustDecodeBounds = false; // 完整解析图片返回bitmap
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // An unreadable or undecodable file gives a null bitmap here, so the method returns null.
        if (bitmap == null) {
            return null;
        }
        // Rotate according to EXIF
        int degree = ImageUtils.readPictureDegree(filePath);
        // Rotation comes after downsampling, so the smaller bitmap is the one copied.
        bitmap = rotateBitmap(bitmap, degree);
        // The output name is the last path segment plus ".jpg". For example, "/sdcard/DCIM/a.png"
        // becomes "a.png.jpg" under the files directory. A later source with the same name
        // overwrites the earlier output.
        String iconName = filePath.substring(filePath.lastIndexOf("/")+1);
        String compressFilePath=activity.getFilesDir().getPath()+"/"+iconName+".jpg";

        File file=new File(compressFilePath);
        // 压缩保存到应用私有目录
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 30 of 100. A false return from compress gives null.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos)) {
                return null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    // A failure on close also makes the method return null.
                    return null;
                }
            }
        }
        return file;
    }

    /**
     * Copies the whole bitmap through a rotation matrix with filtering on. A rotation of 90 or 270
     * swaps the output's width and height.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.postRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }
}
