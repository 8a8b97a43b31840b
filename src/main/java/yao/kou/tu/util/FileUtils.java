/*
 * Two helpers for finished pictures. One passes a file to other apps through a content URI and the
 * system chooser. The other writes a bitmap into the works folder as a lossless PNG and tells the
 * user by toast whether the write succeeded.
 */
package yao.kou.tu.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import yao.kou.tu.App;

public class FileUtils {

    /**
     * Opens the share chooser for the picture at path, granting read access through the app's
     * FileProvider.
     */
    public static void shareFile(Context context, String path) {
        // The authority is the package name followed by ".fileprovider", so it has to match the
        // provider this app declares. getUriForFile throws IllegalArgumentException if the path
        // lies outside that provider's configured roots.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // This grant lets the receiving app read the content URI without holding a storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Saves an edited picture as a new PNG in App.getImgPath(), where the home grid lists it, and
     * tells the user. Returns its path, or null when it could not be written.
     */
    public static String saveToWorks(Context context, Bitmap bitmap) {
        File file = new File(App.getContext().getImgPath(), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return null;
        }
        Toast.makeText(context, "已保存到我的作品", Toast.LENGTH_SHORT).show();
        return file.getAbsolutePath();
    }
}
