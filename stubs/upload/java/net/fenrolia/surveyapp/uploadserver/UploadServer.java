/* Stand-in for the survey upload server: takes the app's HTTPS POST of a SurveyMessage (app.message.ByteStringList) on this machine, parses its SurveyEntry (app.message.Snapshot) entries and keeps and prints them. */
package net.fenrolia.surveyapp.uploadserver;

import app.message.ByteStringList;
import app.message.Snapshot;

import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTPS on 127.0.0.1 with the certificate of {@link #KEY_STORE} (CN and SAN localhost; the app's
 * {@code trusted_dev_hashes} holds the SHA-1 of its public key). A POST of {@code application/octet-stream} to
 * {@link #PATH} is parsed as a SurveyMessage; each entry is parsed as a SurveyEntry, printed when {@code print} is on,
 * and kept when the answer ({@link #answer(int)}, 200 at first) is 2xx. Other paths answer 404, other methods 405,
 * other content types 415, bodies that do not parse 400.
 */
public final class UploadServer {
    public static final String KEY_STORE = "stubs/upload/upload-server.p12";
    public static final String PASSWORD = "survey-upload";
    /** The app's {@code https://<host>/<path>} with the string resources host and path. */
    public static final String PATH = "/survey/upload";
    public static final int PORT = 8443;

    private final HttpsServer server;
    private final List<Snapshot> entries = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger posts = new AtomicInteger();
    private volatile int answer = 200;
    private final boolean print;

    private UploadServer(int port, String keyStore, boolean print) throws Exception {
        this.print = print;
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on this machine's loopback address (port 0: any free port). */
    public static UploadServer start(int port) throws Exception {
        return new UploadServer(port, KEY_STORE, false);
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The HTTP status given to the next uploads. */
    public void answer(int code) {
        answer = code;
    }

    /** The entries of the uploads answered with 2xx, in the order received. */
    public List<Snapshot> entries() {
        synchronized (entries) {
            return new ArrayList<>(entries);
        }
    }

    /** How many requests reached {@link #PATH}. */
    public int posts() {
        return posts.get();
    }

    private void handle(HttpExchange exchange) {
        int code;
        try (HttpExchange ex = exchange) {
            if (!PATH.equals(ex.getRequestURI().getPath())) {
                code = 404;
            } else if (!"POST".equals(ex.getRequestMethod())) {
                code = 405;
            } else if (!String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/octet-stream")) {
                code = 415;
            } else {
                posts.incrementAndGet();
                code = receive(ex.getRequestBody());
            }
            ex.sendResponseHeaders(code, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int receive(InputStream body) {
        List<Snapshot> received = new ArrayList<>();
        try {
            ByteStringList message = ByteStringList.parseFrom(body);
            for (Object entry : message.entries) {
                received.add(Snapshot.parseFrom((ByteString) entry));
            }
        } catch (Exception e) {
            System.out.println("upload: unreadable SurveyMessage: " + e);
            return 400;
        }
        int code = answer;
        if (print) {
            System.out.println("upload: SurveyMessage with " + received.size() + " entries, answer " + code);
            for (Snapshot entry : received) {
                System.out.println("  " + describe(entry));
            }
        }
        if (code >= 200 && code <= 299) {
            entries.addAll(received);
        }
        return code;
    }

    /** One line: time, location (SampleLocation fields), Wi-Fi and cell counts by type, mDNS services. */
    public static String describe(Snapshot entry) {
        String location = (entry.hasBits & 16) == 0 ? "none" : entry.config.doubleValue + ","
                + entry.config.altDoubleValue + " accuracy=" + entry.config.floatValue + " geohash="
                + text(entry.config.textValue2);
        return "entry time=" + entry.time + " cellData=" + entry.enabled + " wifiData=" + entry.visible
                + " location=" + location + " wifi=" + entry.records.size() + " gsm=" + entry.keys.size() + " cdma=" + entry.groups.size()
                + " wcdma=" + entry.tags.size() + " lte=" + entry.sections.size() + " nr=" + entry.links.size()
                + " mdns=" + entry.rules.size();
    }

    /** A string field of a message: a String as built, a ByteString as parsed. */
    public static String text(Object field) {
        return field instanceof ByteString ? ((ByteString) field).toStringUtf8() : String.valueOf(field);
    }

    /** Runs the server alone until the process ends: args [port [key store]], default 8443 and {@link #KEY_STORE}. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        String keyStore = args.length > 1 ? args[1] : KEY_STORE;
        UploadServer server = new UploadServer(port, keyStore, true);
        System.out.println("upload: listening on https://localhost:" + server.port() + PATH);
        Thread.currentThread().join();
    }
}
