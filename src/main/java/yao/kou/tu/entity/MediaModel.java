/*
 * Holds one picture's absolute path, which is fixed when the object is made; loadPictures makes
 * one for each file it finds.
 */
package yao.kou.tu.entity;

import java.io.Serializable;

/**
 * A picture on the device. Serializable, so a list of them travels in the picker's result intent.
 */
public class MediaModel implements Serializable {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
