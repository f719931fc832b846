package com.velrivik.lib.httplib.httputils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Static helpers for the HTTP layer: closing streams, building query strings, reading file names,
 * checking connectivity, and the TLS setup used by OkHttp clients.
 */
public class HttpUtils {

    /**
     * Host fragments accepted by the hostname verifiers that setSSLContext installs. The list is
     * static and shared by every client configured here, and entries are matched as a whole host
     * name or as a parent domain of the host.
     */
    private static List<String> mVerifyHosts = new ArrayList<>();

    /**
     * 关闭多个IO
     * @param closeables 多个IO
     */
    public static void close(Closeable ...closeables){
        // Null entries are skipped. A close that throws is printed and not rethrown, so the
        // remaining closeables are still closed.
        for (Closeable closeable: closeables) {
            if (closeable != null){
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 组装GET参数
     * @param params 参数
     * @return 返回组装后的字符串
     */
    public static String getGetUrlParams(Map<String, String> params){
        // Keys and values are joined as given, with no encoding, in the map's key iteration order.
        // A null or empty map yields "".
        String s = "";
        if (params != null){
            Set<String> strings = params.keySet();
            for (String string : strings) {
                s = s + "&" + string + "=" + params.get(string);
            }
        }
        // The loop puts '&' before every pair, so the first one is dropped. For example {a=1, b=2}
        // builds "&a=1&b=2" and returns "a=1&b=2".
        return !TextUtils.isEmpty(s) ? s.substring(1) : s;
    }

    /**
     * 从Url中获取文件名
     * @param url 文件url
     * @return 文件名
     */
    public static String getNameFromUrl(String url) {
        if (!TextUtils.isEmpty(url)){
            // This takes the text after the last '/'. With no '/', lastIndexOf gives -1, so the
            // whole string is returned. A trailing '/' yields "".
            return url.substring(url.lastIndexOf("/") + 1);
        }
        // A null or empty url falls back to the current time in milliseconds as the name.
        return System.currentTimeMillis() + "";
    }

    /**
     * Whether the network is available.
     *
     * @param context The context.
     * @return Whether the network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        // This returns false when the context, the connectivity service or the active network is
        // missing.
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    return activeNetwork.isConnected();
                }
            }
        }
        return false;
    }

    /**
     * 验证https才用到
     */
    public static void addVerifyHosts(String host){
        // A host is added only if it is not already present and is not null or empty, so the list
        // never holds duplicates.
        if (!mVerifyHosts.contains(host))
        if (!TextUtils.isEmpty(host)){
            mVerifyHosts.add(host);
        }
    }

    public static void removeVerifyHosts(String host){
        if (mVerifyHosts.contains(host))
        if (!TextUtils.isEmpty(host)){
            mVerifyHosts.remove(host);
        }
    }

    public static void resetVerifyHosts(){
        mVerifyHosts.clear();
    }

    /**
     * Initialising with a null KeyStore selects the platform's default CA store. The first
     * X509TrustManager found is returned. If none is found, or init fails, an
     * IllegalStateException is thrown.
     */
    private static X509TrustManager getX509TrustManager(){
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Both branches hand OkHttp the platform trust manager. A host passes only if the default
     * verifier accepts it and its name equals an entry of mVerifyHosts or ends with "." plus an
     * entry. An empty list therefore
     * rejects every HTTPS host.
     */
    public static void setSSLContext(OkHttpClient.Builder builder,SSLContext sslContext2){
        X509TrustManager trustManager = getX509TrustManager();
        // With no context supplied, a TLS context is built here. Any failure is only printed,
        // which leaves the builder's SSL settings unchanged.
        if (sslContext2 == null){
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager},
                        new SecureRandom());
                // Create an ssl socket factory with the platform trust manager
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
                builder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
                            return false;
                        }
                        for (String verifyHost : mVerifyHosts) {
                            // The match is exact or by parent domain, so entry "b.c" also accepts
                            // host "a.b.c".
                            if (hostname.equals(verifyHost) || hostname.endsWith("." + verifyHost)) {//判断域名是不是我们指定的
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            // The caller's context supplies the socket factory. The trust manager passed alongside
            // is still the platform default.
            builder.sslSocketFactory(sslContext2.getSocketFactory(),
                    trustManager);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
                        return false;
                    }
                    for (String verifyHost : mVerifyHosts) {
                        if (hostname.equals(verifyHost) || hostname.endsWith("." + verifyHost)) {//判断域名是不是我们指定的
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }
}
