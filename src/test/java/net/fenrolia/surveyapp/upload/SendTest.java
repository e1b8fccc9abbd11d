/*
 * Each test queues SerializedData rows that hold built Snapshot bytes and sets
 * data_notice_accepted. It then runs WorkerB through Jobs.run under the unique name send-service.
 * Finally it checks the server's post count, the entries it decoded and the rows left in the
 * table. start and stop bracket every test with Host.start and a server on UploadServer.PORT.
 */
package net.fenrolia.surveyapp.upload;

import android.app.Application;
import android.preference.PreferenceManager;

import app.message.Snapshot;
import app.message.SnapshotBuilder;

import com.raizlabs.android.dbflow.data.Blob;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import net.fenrolia.surveyapp.data.models.serialized.SerializedData;
import net.fenrolia.surveyapp.host.Host;
import net.fenrolia.surveyapp.uploadserver.UploadServer;
import net.fenrolia.surveyapp.workers.WorkerB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;

/**
 * Send: WorkerB runs SendService's upload (through SendJobService) to the upload server stand-in on
 * https://localhost:8443/survey/upload, pinned to its key.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SendTest {
    private UploadServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        app = Host.start();
        server = UploadServer.start(UploadServer.PORT);
    }

    @After
    public void stop() {
        // @After runs even when the test fails, so the server is always stopped before the next
        // test.
        server.stop();
    }

    @Test
    public void uploadsQueuedEntriesAndDeletesTheirRows() throws Exception {
        queue(1000L);
        queue(2000L);
        accept(true);
        Jobs.run(app, WorkerB.class, "send-service");
        // Rows can still be present when the job reports finished, so the test waits until the
        // table is empty.
        Jobs.await(() -> rows() == 0);
        // Both rows go out in one post, and the entries arrive in timestamp order.
        assertEquals(1, server.posts());
        assertEquals(2, server.entries().size());
        assertEquals(1000L, server.entries().get(0).time);
        assertEquals(2000L, server.entries().get(1).time);
    }

    @Test
    public void sendsNothingUnacceptedOrEmptyAndKeepsRowsTheServerRefused() throws Exception {
        queue(1000L);
        accept(false);
        Jobs.run(app, WorkerB.class, "send-service");
        // Without acceptance nothing is posted and the row stays.
        assertEquals(0, server.posts());
        assertEquals(1, rows());

        accept(true);
        server.answer(500);
        Jobs.run(app, WorkerB.class, "send-service");
        // The refused post still counts as a post, and its row is kept.
        assertEquals(1, server.posts());
        assertEquals(1, rows());

        server.answer(200);
        Jobs.run(app, WorkerB.class, "send-service");
        Jobs.await(() -> rows() == 0);
        assertEquals(2, server.posts());
        assertEquals(1, server.entries().size()); // the row kept through the refusal

        Jobs.run(app, WorkerB.class, "send-service"); // the queue is empty now
        assertEquals(2, server.posts());
    }

    private void accept(boolean accepted) {
        // commit writes the preference synchronously, so the value is in place before the worker
        // runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("data_notice_accepted", accepted).commit();
    }

    private static void queue(long time) {
        SnapshotBuilder entry = new SnapshotBuilder();
        entry.bitField0 |= 0xF;
        // The assertions expect revision to come back as the entry's time on the server.
        entry.revision = time;
        SerializedData row = new SerializedData();
        row.timestamp = time;
        row.data = new Blob(entry.buildPartial().toByteArray());
        row.save();
    }

    private static long rows() {
        // Counts the rows by loading all of them.
        return SQLite.select().from(SerializedData.class).queryList().size();
    }
}
