package com.obnoria.housekeeper.listing.ety;

public class FileExe {

    private String name;
    private String url;
    private String create_time;

    /**
     * Local path of the picked file, kept for opening it again; transient, so it is not sent with
     * the uploaded name, url and time.
     */
    private transient String originalPath;

    public FileExe(String name, String url, String create_time, String originalPath) {
        this.name = name;
        this.url = url;
        this.create_time = create_time;
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }
}
