// Stand-in for an HMS network-kit SSL helper (not served): only the members the vendor pieces call.
package ssl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SslFactoryProvider {
    public static final HostnameVerifier HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /** A socket factory trusting the certificates of the BKS key store in the named asset. */
    public static SSLSocketFactory create(Context context, String assetName) throws IOException, CertificateException,
            NoSuchAlgorithmException, IllegalAccessException, KeyStoreException, KeyManagementException {
        KeyStore keyStore = KeyStore.getInstance("bks");
        try (InputStream in = context.getAssets().open(assetName)) {
            keyStore.load(in, null);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, factory.getTrustManagers(), null);
        return sslContext.getSocketFactory();
    }
}
