/*
 * Finds picture files in a folder and passes them to a callback as MediaModel objects.
 * loadPictures does the folder walk and the sort on an RxJava io thread, then calls back on the
 * main thread. collect does the walk itself and fills the one list it is given.
 */
package yao.kou.tu.util;

import android.app.Activity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import yao.kou.tu.entity.MediaModel;

public class MediaUtils {

    public interface LoadMediaCallback {
        void callback(ArrayList<MediaModel> pictures);
    }

    /**
     * The pictures in dirPath, newest first, read off the main thread and handed back on it.
     * With recursive false only the folder itself is read (a user's works); with true its
     * sub-folders too (every picture on the device, for the picker).
     */
    public static void loadPictures(Activity activity, String dirPath, boolean recursive, LoadMediaCallback callback) {
        Observable.fromCallable(() -> {
            ArrayList<File> files = new ArrayList<>();
            collect(new File(dirPath), recursive, files);
            // Sorts newest first by modified time, so a file stamped 5 s later than another comes
            // before it.
            files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            ArrayList<MediaModel> pictures = new ArrayList<>();
            for (File file : files) {
                pictures.add(new MediaModel(file.getAbsolutePath()));
            }
            return pictures;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pictures -> {
                    // The callback is skipped once the activity is destroyed, so no destroyed
                    // screen gets the list. The background work is not cancelled and always runs
                    // to the end.
                    if (!activity.isDestroyed()) {
                        callback.callback(pictures);
                    }
                });
    }

    private static void collect(File dir, boolean recursive, ArrayList<File> out) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder that is missing or cannot be read, and that case adds
        // nothing instead of throwing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Hidden folders are never entered, even when the walk is recursive.
                if (recursive && !file.isHidden()) {
                    collect(file, true, out);
                }
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp|bmp|gif)")) {
                out.add(file);
            }
        }
    }
}
