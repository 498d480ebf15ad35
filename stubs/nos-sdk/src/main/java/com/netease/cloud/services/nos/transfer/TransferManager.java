// Stand-in (stubs/nos-sdk) for the object-storage SDK and its server, which can't be had here; see the README.
package com.netease.cloud.services.nos.transfer;

import com.netease.cloud.services.nos.NosClient;
import com.netease.cloud.services.nos.model.ObjectMetadata;

import java.io.InputStream;

/** STAND-IN for the object-storage SDK's transfer manager: each upload runs on its own daemon thread. */
public class TransferManager {
    private final NosClient client;

    public TransferManager(NosClient client) {
        this.client = client;
    }

    public Upload upload(String bucket, String key, InputStream input, ObjectMetadata metadata) {
        Upload upload = new Upload(client, bucket, key, input, metadata);
        Thread thread = new Thread(upload, "nos-upload-" + key);
        thread.setDaemon(true);
        thread.start();
        return upload;
    }
}
