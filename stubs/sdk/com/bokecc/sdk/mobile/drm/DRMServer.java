// Stand-in for the CC (bokecc) SDK: the local DRM decryption server. Nothing is decrypted here; the
// server only holds a local port on 127.0.0.1 that the players are told about.
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public class DRMServer {

    private ServerSocket serverSocket;
    private int port;
    private int requestRetryCount;

    public void setRequestRetryCount(int requestRetryCount) {
        this.requestRetryCount = requestRetryCount;
    }

    /**
     * Binds a free port on 127.0.0.1. A second start while running keeps the same port.
     */
    public void start() throws IOException {
        if (serverSocket != null) {
            return;
        }
        serverSocket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        port = serverSocket.getLocalPort();
    }

    public int getPort() {
        return port;
    }

    // No stream passes through this stand-in, so there is nothing to reset or disconnect.
    public void reset() {
    }

    public void resetLocalPlay() {
    }

    public void disconnectCurrentStream() {
    }

    public void stop() {
        if (serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        serverSocket = null;
    }
}
