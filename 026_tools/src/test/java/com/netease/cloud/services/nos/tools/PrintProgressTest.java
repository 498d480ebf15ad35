/*
 * Checks that PrintProgress writes upload progress to the console. One test drives a real
 * 1000-byte upload through TransferManager to a local HTTP server that keeps objects as files in a
 * temporary folder. The other feeds progress events straight to the listener to check how often it
 * prints. Before each test System.out is swapped for an in-memory buffer and the default locale is
 * forced; afterwards both are put back, so the assertions search the captured text.
 */
package com.netease.cloud.services.nos.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.cloud.auth.BasicCredentials;
import com.netease.cloud.services.nos.NosClient;
import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.cloud.services.nos.model.ProgressEvent;
import com.netease.cloud.services.nos.transfer.TransferManager;
import com.netease.cloud.services.nos.transfer.Upload;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.nos.NosStoreServer;

public class PrintProgressTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Receives everything printed while a test runs; console.toString("UTF-8") turns it into the
     * text the assertions search.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream stdout;
    private Locale locale;

    @Before
    public void captureConsole() {
        // The previous default locale and stdout are saved here so restoreConsole can put them
        // back and later tests are unaffected.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US); // the percentage is formatted in the default locale
        stdout = System.out;
        // Autoflush is on, so each println reaches the buffer at once and can be read without an
        // explicit flush.
        System.setOut(new PrintStream(console, true));
    }

    @After
    public void restoreConsole() {
        System.setOut(stdout);
        Locale.setDefault(locale);
    }

    @Test
    public void printsBytesTransferredByAnUpload() throws Exception {
        // The server keeps a bucket as a folder under the temporary root; the stored object is
        // read back later as bucket/k1.
        tmp.newFolder("bucket");
        // Port 0 lets the server pick a free port; the same "ak"/"sk" pair is given to the client.
        HttpServer server = NosStoreServer.start(0, tmp.getRoot(), "ak", "sk");
        try {
            NosClient client = new NosClient(new BasicCredentials("ak", "sk"));
            // The endpoint uses the port the server actually bound.
            client.setEndpoint("127.0.0.1:" + server.getAddress().getPort());
            ObjectMetadata metadata = new ObjectMetadata();
            // The declared length matches both the 1000 bytes written into the pipe and the total
            // given to PrintProgress.
            metadata.setContentLength(1000);
            PipedOutputStream writer = new PipedOutputStream();
            // The upload is started before any byte is written and reads from the pipe; 1000 bytes
            // fit in a PipedInputStream's default 1024-byte buffer, so the write below does not
            // block waiting for the reader.
            Upload upload = new TransferManager(client).upload("bucket", "k1", new PipedInputStream(writer), metadata);
            PrintProgress progress = new PrintProgress("k1", 1000);
            upload.addProgressListener(progress);
            writer.write(new byte[1000]);
            // Closing the writer gives the reader end of stream, which lets the upload finish.
            writer.close();
            upload.waitForUploadResult();
            // finished() prints the "upload k1 finished" line that is asserted below.
            progress.finished();
        } finally {
            // Stopped in finally so a failing upload does not leave the server bound.
            server.stop(0);
        }
        // A stored size of 1000 shows that every byte written into the pipe reached the server.
        assertEquals(1000, Files.size(new File(tmp.getRoot(), "bucket/k1").toPath()));
        String out = console.toString("UTF-8");
        assertTrue(out, out.contains("upload k1, progress:"));
        assertTrue(out, out.contains("upload k1 finished"));
    }

    @Test
    public void refreshesAtMostEvery500msAndStopsAtFull() throws Exception {
        // The test expects 250 of 1000 to print as 25.00%. A further 750 arriving within 500 ms of
        // that print must print nothing.
        PrintProgress progress = new PrintProgress("k2", 1000);
        progress.progressChanged(new ProgressEvent(250));
        progress.progressChanged(new ProgressEvent(750));
        String out = console.toString("UTF-8");
        assertTrue(out, out.contains("progress:25.00%"));
        assertFalse(out, out.contains("progress:100.00%"));
        // Sleeping 510 ms moves just past the 500 ms window, so the next event is expected to
        // print 100.00%, even though the events now add up to 1500.
        Thread.sleep(510);
        progress.progressChanged(new ProgressEvent(500));
        out = console.toString("UTF-8");
        assertTrue(out, out.contains("progress:100.00%"));
        Thread.sleep(510);
        progress.progressChanged(new ProgressEvent(1));
        // Once 100% has been printed, a later event past the window must leave the output
        // unchanged.
        assertEquals(out, console.toString("UTF-8"));
    }
}
