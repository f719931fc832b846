/*
 * Builds TLS SSLContext objects from certificate and key streams, or from the Android CA store.
 * getSslContext reads both its trust anchors and its client keys from password-protected BKS
 * streams. trustServer with a stream trusts one X.509 certificate and can take an optional BKS
 * client key store. The no-argument trustServer takes its material from getAndroidCAStore. The
 * stream-based builders print and swallow their errors and close streams through closeStream,
 * while the no-argument version catches nothing.
 */
package com.velrivik.tsmart.utils

import android.util.Log

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

object SSLContextGenerator {

    /**
     * Closes each non-null argument in turn. An IOException is printed and the loop goes on, so
     * one failing close does not leave the later streams open.
     */
    private fun closeStream(vararg cs: Closeable?) {
        cs.forEach {
            it?.also {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns the whole Android CA store, but only when one of its certificates has a serial
     * number equal to the fixed constant below. Otherwise it returns null. The first match ends
     * the scan.
     */
    private fun getAndroidCAStore(): KeyStore? {
        val issuerDN = BigInteger("83be056904246b1a1756ac95991c74a", 16)
        var keyStore: KeyStore? = null
        keyStore = KeyStore.getInstance("AndroidCAStore")
        // The Android CA store takes no stream or password, and load(null, null) must run before
        // its aliases can be read.
        keyStore.load(null, null)
        val aliases = keyStore.aliases()
        while (aliases.hasMoreElements()) {
            val certificate = keyStore.getCertificate(aliases.nextElement() as String) as X509Certificate
            //签名序列号
            if (issuerDN == certificate.serialNumber) {
                Log.i("AndroidCAStore", "${certificate.issuerDN}==${certificate.serialNumber.toString(16)}")
                return keyStore
            }
        }
        return null
    }

    /**
     * 信任指定的服务器证书
     * @param keyStore 服务器证书
     * @param password 客端证书密码
     */
    fun getSslContext(
        keyStore: InputStream,
        clientKey: InputStream? = null,
        password: String
    ): SSLContext? {
        var sslContext: SSLContext? = null
        try {
            var tmf: TrustManagerFactory? = null
            // The keyStore stream feeds the trust managers, so the given server certificates are
            // the trust anchors.
            val clientStore = KeyStore.getInstance("BKS")
            val clientPs = password.toCharArray()
            // The stream is parsed as BKS with the given password. A wrong password or another
            // format throws here, lands in one of the handlers below, and the method returns null.
            clientStore.load(keyStore, clientPs)
            tmf = TrustManagerFactory.getInstance("X509")
            tmf.init(clientStore)

            // The clientKey stream, if any, supplies the key managers; without it they come from an
            // empty store. The same password unlocks both BKS stores and the private keys.
            val kmf = KeyManagerFactory.getInstance("X509")
            val serverStore = KeyStore.getInstance("BKS")
            val serverPS = password.toCharArray()
            val keyManagers: Array<KeyManager>
            serverStore.load(clientKey, serverPS)
            val kmfPs = password.toCharArray()
            kmf.init(serverStore, kmfPs)
            keyManagers = kmf.keyManagers
            // The context is assigned before init. So a KeyManagementException thrown by init
            // still returns this instance, while any earlier failure returns null.
            sslContext = SSLContext.getInstance("TLS")
            if (tmf != null) {
                sslContext.init(keyManagers, tmf.trustManagers, null)
            } else {
                sslContext.init(keyManagers, null, null)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: UnrecoverableKeyException) {
            e.printStackTrace()
        } finally {
            // Only clientKey is closed, on success and failure alike. The keyStore stream is not
            // closed by this method, so the caller keeps that duty.
            closeStream(clientKey)
        }
        return sslContext
    }

    /**
     * 信任指定的服务器证书
     */
    fun trustServer(
        serverKey: InputStream,
        clientKey: InputStream? = null,
        clientPS: String? = null
    ): SSLContext? {
        var context: SSLContext? = null
        try {
            //CA证书工厂
            val caFactory = java.security.cert.CertificateFactory.getInstance("X509")
            //CA证书
            val ca = caFactory.generateCertificate(serverKey)
            //CA密钥库
            val keyStore = java.security.KeyStore.getInstance(KeyStore.getDefaultType())
            // An empty in-memory store of the platform default type gets the single certificate
            // under the alias "ca". That certificate is the only trust anchor, and the system CAs
            // are not included.
            keyStore.load(null, null)
            keyStore.setCertificateEntry("ca", ca)
            val tmf =
                javax.net.ssl.TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(keyStore)

            var kmf: KeyManagerFactory? = null
            if (clientKey != null) {
                val store = KeyStore.getInstance("BKS")
                // A null clientPS becomes an empty char array, which is used both to open the
                // store and to unlock its keys.
                val ps = clientPS?.toCharArray() ?: "".toCharArray()
                store.load(clientKey, ps)
                kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())

                kmf?.init(store, clientPS?.toCharArray() ?: "".toCharArray())
            }
            //密钥管理器
            val keyManagers: Array<KeyManager>? = kmf?.keyManagers
            //安全套接字
            context = javax.net.ssl.SSLContext.getInstance("TLS")

            // Without clientKey, keyManagers stays null, which SSLContext.init accepts and then
            // falls back to its default key manager lookup.
            context?.init(keyManagers, tmf.trustManagers, java.security.SecureRandom())

        } catch (e: Exception) {
            // Any exception, including an unparsable certificate, is printed. The context is
            // returned as it stood, which is null if the failure came before getInstance.
            e.printStackTrace()
        } finally {
            // Both streams are closed whether or not building succeeded.
            closeStream(serverKey, clientKey)
        }
        return context
    }

    /**
     * 信任服务器所有证书
     */
    fun trustServer(): SSLContext? {
        // Nothing here is caught, so key store or algorithm failures propagate to the caller.
        var context: SSLContext? = null
        val keyStore = getAndroidCAStore()
        val tmf =
            javax.net.ssl.TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // When no certificate matched, keyStore is null, and TrustManagerFactory.init(null) then
        // uses the default trust source.
        tmf.init(keyStore)

        val kmf =
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())

        // The same possibly-null store feeds the key managers, with an empty password.
        kmf.init(keyStore, "".toCharArray())
        //密钥管理器
        val keyManagers: Array<KeyManager>? = kmf.keyManagers
        //安全套接字
        context = javax.net.ssl.SSLContext.getInstance("TLS")
        context?.init(keyManagers, tmf.trustManagers, java.security.SecureRandom())
        return context
    }
}
