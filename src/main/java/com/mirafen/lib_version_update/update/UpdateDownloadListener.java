/*
 * Callback contract for a file download, reporting preparation with total length and local path,
 * then start, progress, completion, failure and pause.
 */
package com.mirafen.lib_version_update.update;

public interface UpdateDownloadListener {
    void onPrepared(long totalLength, String filePath); //filePath 为本地文件url
    void onStarted();
    void onProgressChanged(int progress, String filePath);
    void onFinished(int completeSize, String filePath);
    void onFailure();
    void onPaused(int progress, int completeSize, String filePath);
}
