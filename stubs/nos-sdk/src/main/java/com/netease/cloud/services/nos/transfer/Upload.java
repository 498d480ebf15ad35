// Stand-in (stubs/nos-sdk) for the object-storage SDK and its server, which can't be had here; see the README.
package com.netease.cloud.services.nos.transfer;

import com.netease.cloud.services.nos.NosClient;
import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.cloud.services.nos.model.ProgressListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/** STAND-IN for the object-storage SDK's running upload. */
public class Upload implements Runnable {
    private final NosClient client;
    private final String bucket;
    private final String key;
    private final InputStream input;
    private final ObjectMetadata metadata;
    private final List<ProgressListener> listeners = new CopyOnWriteArrayList<ProgressListener>();
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile IOException failure;

    Upload(NosClient client, String bucket, String key, InputStream input, ObjectMetadata metadata) {
        this.client = client;
        this.bucket = bucket;
        this.key = key;
        this.input = input;
        this.metadata = metadata;
    }

    public void run() {
        try {
            client.putObject(bucket, key, input, metadata, listeners);
        } catch (IOException e) {
            failure = e;
        } catch (RuntimeException e) {
            failure = new IOException(e);
        } finally {
            done.countDown();
        }
    }

    /** Events of bytes sent after this call reach the listener. */
    public void addProgressListener(ProgressListener listener) {
        listeners.add(listener);
    }

    /** Blocks until the upload ends; throws its failure. */
    public void waitForUploadResult() throws InterruptedException, IOException {
        done.await();
        if (failure != null) {
            throw failure;
        }
    }
}
