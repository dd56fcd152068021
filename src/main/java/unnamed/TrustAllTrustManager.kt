/*
 * Builds an SSL socket factory from a context initialised with TrustAllTM, and returns it paired
 * with that same trust manager.
 */
package unnamed

import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

fun getTrustAllTM(): Pair<SSLSocketFactory, X509TrustManager> {
    val trustAllCerts = arrayOf<TrustManager>(TrustAllTM)

    val sslContext: SSLContext = SSLContext.getInstance("SSL")
    sslContext.init(null, trustAllCerts, SecureRandom())

    // Both halves of the pair refer to the same TrustAllTM object.
    return Pair(sslContext.socketFactory, TrustAllTM)
}
