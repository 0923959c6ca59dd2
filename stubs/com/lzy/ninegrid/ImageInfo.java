// Stand-in for the NineGridView library (not served): one grid image, shown by its thumbnail URL.
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    private String thumbnailUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /** The full-size image is not shown here. */
    public void setBigImageUrl(String bigImageUrl) {
    }
}
