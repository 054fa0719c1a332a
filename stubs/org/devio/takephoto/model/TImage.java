// Stand-in for org.devio.takephoto.model.TImage (TakePhoto), a small replacement written for this
// project.
package org.devio.takephoto.model;

import java.io.Serializable;

/**
 * A picture the user took or picked: its local file path, and where it came from.
 */
public class TImage implements Serializable {

    public enum FromType {
        CAMERA, OTHER
    }

    private String originalPath;
    private FromType fromType;

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    public TImage(String path, FromType fromType) {
        this.originalPath = path;
        this.fromType = fromType;
    }

    public String getOriginalPath() {
        return originalPath;
    }

}
