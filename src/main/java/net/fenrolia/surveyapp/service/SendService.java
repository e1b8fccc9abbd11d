/*
 * Uploads stored survey messages when the dispatcher starts it, which SendJobService.onStartJob
 * arranges. onStartJob moves the work to a new thread, which checks the data notice preference.
 * doSend then reads up to 1000 SerializedData rows, packs their blobs into one ByteStringList and
 * posts it, either to the configured HTTPS endpoint or, when USE_MOCK_SERVER is set, to a local
 * MockWebServer. The sent rows are deleted and the unconditioned send job rescheduled only after a
 * 2xx response, and any failure leaves the rows for a later run.
 */
package net.fenrolia.surveyapp.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.message.ByteStringList;
import app.message.ByteStringListBuilder;
import app.message.Snapshot;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.google.protobuf.ByteString;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.analytics.AnalyticsHelper;
import net.fenrolia.surveyapp.data.db.SurveyDatabase;
import net.fenrolia.surveyapp.data.models.serialized.SerializedData;
import net.fenrolia.surveyapp.util.CertificateUtil;
import net.fenrolia.surveyapp.util.ElapsedTimer;
import net.fenrolia.surveyapp.util.Logger;

import org.apache.commons.io.FileUtils;

public class SendService extends JobService {
    public static final String RESULT_RECEIVER_TAG = "result-receiver";
    /**
     * This flag is public, mutable and read on every doSend, so setting it sends later uploads to
     * the mock server without changing the send logic.
     */
    public static boolean USE_MOCK_SERVER = false;
    /**
     * Created on the first mock post and then kept running and shared by every later call in the
     * process; nothing here shuts it down.
     */
    private static MockWebServer testServer;
    /**
     * Passed as the job tag to postSurveyMessage, which only forwards it to analytics.
     */
    private final String EXTRA_JOB_TAG = "com.pinpoint.app.EXTRA_JOB_TAG";
    public SendService() {
    }
    @Override
    public boolean onStartJob(final JobParameters job) {
        Logger.v("SendService is starting Job...");
        // Because onStartJob returns true, this thread must call jobFinished itself. The finally
        // block does so on every path, including when the notice was not accepted or doSend threw.
        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SendService.this);
                    // A missing preference reads as false, so nothing is uploaded until the notice
                    // is accepted, and a skipped run is only reported to analytics.
                    boolean accepted = prefs.getBoolean("data_notice_accepted", false);

                    if (accepted) {
                        doSend();
                    } else {
                        AnalyticsHelper.logDataNoticeNotAccepted();
                    }
                }catch (Exception e){
                    Logger.e("Unable to start SendService Job:", e);
                } finally {
                    // With false, a failed send is not retried through this job, and the unsent
                    // rows stay in the database for the next scheduled send.
                    jobFinished(job, false);
                }
            }
        });
        task.start();
        return true;
    }
    @Override
    public boolean onStopJob(JobParameters job) {
        Logger.v("SendService is stopping Job...");
        // Returns true to ask for a retry if the system stops the job, but nothing here interrupts
        // the worker thread, which keeps running.
        return true;
    }
    private HttpUrl getUrl() {
        // A leading slash is added only when the path resource lacks one, so a path of v1 or /v1
        // both end up as /v1 after the host.
        return HttpUrl.get("https://" + getString(R.string.host) + (getString(R.string.path).startsWith("/") ? getString(R.string.path) : "/" + getString(R.string.path)));
    }

    /**
     * Sends the stored messages to the server and deletes them once they were accepted
     */
    private void doSend() {
        Logger.v("SendService is storing and sending data...");
        // upload up to 1000 stored messages
        List<SerializedData> messages = SQLite.select()
                .from(SerializedData.class)
                .limit(1000)
                .queryList();
        // An empty table sends nothing.
        if (messages.isEmpty()) {
            return;
        }
        // Each row's blob is copied unchanged into one entry, in query order. Rows beyond the
        // first 1000 wait for a later run.
        ByteStringListBuilder builder = ByteStringList.newBuilder();
        for(SerializedData data: messages) {
            builder.addEntries(com.google.protobuf.ByteString.copyFrom(data.data.getBlob()));
        }
        ByteStringList data = builder.build();
        boolean status = false;
        if(!USE_MOCK_SERVER) {
            // Both branches go through postSurveyMessage, so analytics records every attempt
            // either way.
            status = postSurveyMessage(data, getUrl(), EXTRA_JOB_TAG);
        } else {
            status = postSurveyMessageToMockServer(data, EXTRA_JOB_TAG);
        }
        // if the data was successfully sent, the data messages should be deleted
        if (status) {
            // Deletes exactly the rows that were sent, not the whole table, so rows stored while
            // the post was in flight survive. The transaction runs asynchronously, so doSend can
            // return and jobFinished can be called before the deletes complete.
            FlowManager.getDatabase(SurveyDatabase.class).beginTransactionAsync(new ProcessModelTransaction.Builder(new ProcessModelTransaction.ProcessModel() {
                @Override
                public void processModel(Object model, DatabaseWrapper wrapper) {
                    ((SerializedData) model).delete();
                }
            }).addAll(messages).build()
            ).build().execute();
            // just in case, let's try again further in the future
            SendJobService.scheduleUnconditionedSendJob(this, true);
        }
    }

    /**
     * For testing, starts a local mock server that stores and logs every posted
     * message, and posts the data to it.
     */
    public boolean postSurveyMessageToMockServer(ByteStringList data, String jobTag) {
        Logger.i("postSurveyMessageToMockServer()");
        boolean status = false;
        try {
             // The first call builds the dispatcher and starts the server, and later calls reuse
             // it, so the server address stays the same for the process.
             if(null == testServer) {
                 Dispatcher dispatcher = new Dispatcher() {
                     @Override
                     public MockResponse dispatch(RecordedRequest request) {
                         try {
                             // read post body to a message
                             okio.Buffer source = request.getBody();

                             // The body must parse as a ByteStringList. Any failure here, in
                             // writing the file or in parsing an entry lands in the catch, which
                             // answers 500, and postSurveyMessage then reports false.
                             ByteStringList m = ByteStringList.parseFrom(source.inputStream());
                             long t = System.currentTimeMillis();
                             // The file name starts with the receive time in milliseconds, inside
                             // the logger's disaster log folder.
                             String path = Logger.DISASTER_LOG_FOLDER + File.separator + t + "_message_raw";

                             FileUtils.writeByteArrayToFile(new File(path), m.toByteArray());
                             // dump to log file
                             String logmsg = "Received post: " + m.toString();
                             Logger.i(logmsg);
                             String payload = "";
                             for(com.google.protobuf.ByteString b: m.entries){
                                 // Each entry is parsed as a Snapshot, and a single entry that
                                 // does not parse fails the whole request with 500.
                                 Snapshot s = Snapshot.parseFrom(b);
                                 payload += s.toString() + "\n\n";
                             }
                             // dump entries receive to the log file
                             Logger.i(payload);
                             return new MockResponse().setResponseCode(200);
                         } catch(Exception e) {
                             Logger.e(e);
                             return new MockResponse().setResponseCode(500);
                         }
                     }
                 };
                 testServer = new MockWebServer();
                 testServer.setDispatcher(dispatcher);
                 testServer.start();
             }
            // The post goes to the fixed path /test through postSurveyMessage, with the same
            // client setup and analytics as the real endpoint.
            status = postSurveyMessage(data, testServer.url("/test"), jobTag);
        } catch (Exception e) {
            Logger.e(e);
        }
        return status;
    }
    /**
     * Posts the message to the provided url and records the attempt in analytics. The jobTag
     * value is only used for analytics and defaults to unknown if none is provided.
     */
    public boolean postSurveyMessage(ByteStringList data, HttpUrl url, String jobTag) {
        Logger.v("postSurveyMessage");
        boolean postSuccess = false;
        try {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Each call builds a fresh client with 30 second connect, read and write timeouts, and
            // the blocking call below runs on the worker thread started in onStartJob.
            clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
            CertificateUtil certificateUtil = CertificateUtil.INSTANCE;
            // The pins come from one string resource split on semicolons, so a resource of a;b
            // yields the list [a, b].
            certificateUtil.pin(clientBuilder, Arrays.asList(getString(R.string.trusted_dev_hashes).split(";")));
            Logger.d(String.format("URL for data: %s", url.toString()));
            OkHttpClient client = clientBuilder.build();
            // size counts entries and s counts serialized bytes, and both go to analytics. For
            // example, three stored rows that pack to 540 bytes are reported as 3 and 540.
            int size = data.entries.size();
            // put the data into a byte array with size
            byte[] message = data.toByteArray();
            int s = message.length;
            Logger.v("Posting data with size: " + message.length);
            MediaType mediaType = MediaType.get("application/octet-stream");
            RequestBody postBody = RequestBody.create(mediaType, message, 0, message.length);
            Request request = new Request.Builder()
                    .url(url)
                    .method("POST", postBody)
                    .build();
            ElapsedTimer timer = new ElapsedTimer().start();
            // Stays 0 when the call throws before any response, which sets a network failure apart
            // from an HTTP error code in analytics.
            int code = 0;
            try {
                // send the post request
                Response response = client.newCall(request).execute();
                code = response.code();
                response.close();
                // Only a 2xx code counts as success, so a 3xx, 4xx or 5xx leaves the rows in the
                // database. The response is closed first to release its connection.
                postSuccess = code >= 200 && code <= 299;
            } catch(Exception e) {
                Logger.e("Failed to write to the endpoint", e);
            } finally {
                // analytics portion for response data
                timer.stop();
                // make sure a job tag is set
                if(null == jobTag || jobTag.length() == 0) {
                    jobTag = getString(R.string.analytics_unknown);
                }
                // record the attempt in analytics
                AnalyticsHelper.logSendEvent(
                        url.toString(),
                        postSuccess,
                        code,
                        s,
                        size,
                        timer.elapsed,
                        AnalyticsHelper.getNetworkType(getApplicationContext()),
                        AnalyticsHelper.getChargingState(getApplicationContext()),
                        jobTag);
            }
        } catch (Exception e) {
            // Errors in client setup, pinning or serializing land here before any request is made,
            // and then no send event is logged.
            Logger.e(e);
            postSuccess = false;
        }
        return postSuccess;
    }
}
