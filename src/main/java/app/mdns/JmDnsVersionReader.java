/*
 * Holds a version constant fixed at 0 and, once at class load, reads version.properties from the
 * classpath.
 */
package app.mdns;

import java.io.Closeable;
import java.io.InputStream;
import java.util.Properties;

public abstract class JmDnsVersionReader implements Closeable {
    public static final int DEFAULT_VERSION;

    static {
        DEFAULT_VERSION = 0;
        // Reads the bundled version file; the value read is not kept
        try (InputStream resourceAsStream = JmDnsVersionReader.class.getClassLoader().getResourceAsStream("version.properties")) {
            Properties properties = new Properties();
            properties.load(resourceAsStream);
            properties.getProperty("jmdns.version");
        } catch (Exception ignored) {
        }
    }
}
