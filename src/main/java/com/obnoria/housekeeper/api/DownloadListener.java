package com.obnoria.housekeeper.api;

/**
 * Progress of a DownloadUtil download. The calls come from the download thread.
 */
public interface DownloadListener {
    void onStart();

    /** Percent done, 0 to 100. */
    void onProgress(int currentLength);

    void onFinish(String localPath);

    void onFailure();
}
