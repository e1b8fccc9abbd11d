/*
 * Server trust check that accepts a chain only when one of its certificates has a public key whose
 * SHA-1 hex digest is in pinnedKeys. It walks the chain in order. For each certificate it checks
 * the validity period, checks that the previous certificate was signed by this one, and then
 * hashes this one's key. The first match returns. A broken link ends the walk, and a null chain,
 * an empty chain or no match throws CertificateException.
 */
package app.support;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.X509TrustManager;

public final class PinningTrustManager implements X509TrustManager {
    /**
     * Entries must be lowercase 40-character hex digests of encoded public keys, because the
     * comparison is exact.
     */
    public final List pinnedKeys;

    public PinningTrustManager(List pinnedKeys) {
        super();
        this.pinnedKeys = pinnedKeys;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            if (chain != null) {
                for (int i = 0, length = chain.length; i < length; ++i) {
                    X509Certificate x509Certificate = chain[i];
                    // An expired or not-yet-valid certificate throws and rejects the whole chain.
                    x509Certificate.checkValidity();
                    if (i > 0) {
                        try {
                            chain[i - 1].verify(x509Certificate.getPublicKey());
                        } catch (GeneralSecurityException e) {
                            // A signature failure stops the walk, which leads to the rejection
                            // below.
                            break;
                        }
                    }
                    MessageDigest md = MessageDigest.getInstance("SHA-1");
                    PublicKey publicKey = x509Certificate.getPublicKey();
                    byte[] encodedKey = publicKey.getEncoded();
                    byte[] sha1 = md.digest(encodedKey);
                    char[] hexArray = "0123456789abcdef".toCharArray();

                    StringBuffer hexString = new StringBuffer();
                    for (byte b : sha1) {
                        // 0xA5 gives (0xA5 & 0xf0) >>> 4 = 10, which is 'a', then 0xA5 & 0xf = 5,
                        // which is '5'.
                        hexString.append(hexArray[(b & 0xf0) >>> 4]);
                        hexString.append(hexArray[b & 0xf]);
                    }

                    String publicKeyHex = hexString.toString();
                    String.format("PublicKeyHex: %s", Arrays.copyOf(new Object[] {publicKeyHex}, 1));
                    if (pinnedKeys.contains(publicKeyHex)) {
                        return;
                    }
                }
            }
            throw new CertificateException();
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
