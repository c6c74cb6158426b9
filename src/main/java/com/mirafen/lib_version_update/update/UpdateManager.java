/*
 * Process-wide singleton that runs update downloads on a cached thread pool. startDownload returns
 * early while the current request reports it is downloading. Otherwise it makes sure the target
 * file exists and submits a new UpdateDownloadRequest.
 */
package com.mirafen.lib_version_update.update;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class UpdateManager {
    private static UpdateManager manager = new UpdateManager();
    private ThreadPoolExecutor threadPool = (ThreadPoolExecutor) Executors.newCachedThreadPool();
    private UpdateDownloadRequest downloadRequest;

    private UpdateManager() {

    }

    public static UpdateManager getInstance() {
        return manager;
    }

    public void startDownload(String downloadUrl,String localFilePath,UpdateDownloadListener downloadListener){
        // Only a request whose isDownloading returns true blocks a new start.
        if (downloadRequest != null && downloadRequest.isDownloading()) {
            return;
        }
        checkLocalFilePath(localFilePath);
        downloadRequest = new UpdateDownloadRequest(downloadUrl,localFilePath,downloadListener);
        Future future = threadPool.submit(downloadRequest);
        WeakReference weakReference = new WeakReference(future);
    }
    private void checkLocalFilePath(String localFilePath) {
        // The directory is everything up to and including the last slash, so
        // /sdcard/app/update.apk gives /sdcard/app/. A path with no slash gives an empty directory
        // string.
        File dir = new File(localFilePath.substring(0,localFilePath.lastIndexOf("/")+1));
        File file = new File(localFilePath);
        if (!dir.exists())
            dir.mkdirs();
        if (!file.exists()) {
            // A failure to create the file is only printed, and the download is still submitted.
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
