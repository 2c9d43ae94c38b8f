/*
 * A mutable holder for one path string, which is null until setPath is called.
 */
package com.dalvolix.tweeteditorfortweeter.Utils;

public class ImagePath {

    String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
