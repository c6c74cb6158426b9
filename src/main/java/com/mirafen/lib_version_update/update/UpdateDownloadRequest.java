/*
 * Downloads a file over HttpURLConnection into a local path, on whatever thread runs it. run sets
 * the volatile isDownloading flag for other threads to read and fails on any non-200 answer. It
 * streams the body in 8 KiB chunks and reports whole-percent progress, then clears the flag before
 * reporting finish or failure.
 */
package com.mirafen.lib_version_update.update;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads downloadUrl into localFilePath on the thread that runs it, reporting to the listener:
 * onStarted, onPrepared (total length), onProgressChanged (percent, on each whole-percent step),
 * then onFinished or onFailure.
 */
public class UpdateDownloadRequest implements Runnable {

    private final String downloadUrl;
    private final String localFilePath;
    private final UpdateDownloadListener downloadListener;
    private volatile boolean isDownloading;

    public UpdateDownloadRequest(String downloadUrl, String localFilePath, UpdateDownloadListener downloadListener) {
        this.downloadUrl = downloadUrl;
        this.localFilePath = localFilePath;
        this.downloadListener = downloadListener;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    @Override
    public void run() {
        isDownloading = true;
        downloadListener.onStarted();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // A non-200 status becomes an IOException, so it takes the same onFailure path as a
            // network error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length; progress is then never reported, but the
            // copy still runs to the end.
            long totalLength = connection.getContentLengthLong();
            downloadListener.onPrepared(totalLength, localFilePath);
            int completeSize = 0;
            // Starting at -1 lets the first chunk report progress even when it rounds down to 0
            // percent.
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(localFilePath)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    completeSize += read;
                    if (totalLength > 0) {
                        // Long arithmetic keeps the product from overflowing. For example,
                        // 1,048,576 of 4,194,304 bytes gives 25, which is reported once however
                        // many chunks stay at 25.
                        int progress = (int) (completeSize * 100L / totalLength);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            downloadListener.onProgressChanged(progress, localFilePath);
                        }
                    }
                }
            }
            isDownloading = false;
            downloadListener.onFinished(completeSize, localFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            isDownloading = false;
            downloadListener.onFailure();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
