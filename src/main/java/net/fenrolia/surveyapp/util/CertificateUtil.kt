package net.fenrolia.surveyapp.util

import app.support.PinningTrustManager
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import okhttp3.OkHttpClient

/**
 * Pins the upload client to the servers whose public keys the trusted hashes name.
 */
object CertificateUtil {
    /**
     * With at least one hash, the client accepts only a chain holding a certificate whose SubjectPublicKeyInfo
     * has one of these SHA-1 hashes (lowercase hex); with none, the platform's trust stays.
     */
    fun pin(builder: OkHttpClient.Builder, hashes: List<String>) {
        val trusted = hashes.map { it.trim() }.filter { it.isNotEmpty() }
        if (trusted.isEmpty()) {
            return
        }
        val trustManager = PinningTrustManager(trusted)
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        builder.sslSocketFactory(sslContext.socketFactory, trustManager)
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
    }
}
