package com.renvoria.Utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picked or cropped photo to a file.
 */
public class CircleUtil {

    /**
     * Writes the bitmap as a JPEG to dirPath/fileName, creating the directory if needed. ".jpg"
     * is added when fileName has no extension. Returns the file, or null when it could not be
     * written.
     */
    public static File savePhotoFile(Bitmap bitmap, String dirPath, String fileName) {
        if (bitmap == null || dirPath == null || fileName == null) {
            return null;
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = fileName.indexOf('.') >= 0 ? fileName : fileName + ".jpg";
        File file = new File(dir, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
