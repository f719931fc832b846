/*
 * Holds process-wide server settings: the host type in use, the HTTP hosts for the domain, user
 * and device businesses, the MQTT host and port, the company id and the logging switch. init runs
 * once until release and picks base host and ports by host type. It derives the three business
 * URLs through the set*Business setters, then lets the tsmart.cloud.url system property replace
 * their scheme and host. Other classes read the results through static getters. The setters can
 * change the results afterwards, and setHttpPort rewrites the port in URLs that are already built.
 */
package com.velrivik.tsmart.interfaces;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.velrivik.tsmart.utils.AppLanguageUtils;
import com.velrivik.tsmart.utils.SSLContextGenerator;

import java.util.regex.Matcher;

import javax.net.ssl.SSLContext;

public class TSmartEnvironment {
    /**
     * Host types accepted by init; any other value falls into the switch's default branch and is
     * treated as develop.
     */
    public static final int HOST_DEVELOP = 1;
    public static final int HOST_RELEASE = 3;
    public static final int HOST_TEST = 2;
    /**
     * Guards init so that a second call does nothing until release clears it.
     */
    private static boolean init = false;
    private static int mHostType;
    private static String mCompanyId;
    /**
     * Read by the log adapter on every log call, and by TSmartApi when it sets up the HTTP client.
     */
    public static boolean openLog;
    static {
        try {
            System.loadLibrary("CheckSignature");
        } catch (UnsatisfiedLinkError e) {
            // A host without the native library (the JVM under Robolectric) runs the SDK without it.
        }
    }
    /**
     * May hold a {business} placeholder that the set*Business setters fill in. None of the hosts
     * chosen in init contain one, so there the setters use the base host as it is.
     */
    private static String httpBaseHost = "https://user-api.vendor-iot.example";

    private static String mqttHost = "mqtt.vendor-iot.example";
    private static String mqttPort = ":8883";
    private static String httpPort = "";
    private static String httpDomainFullHost = "";
    private static String httpUserFullHost = "";
    private static String httpDeviceFullHost = "";
    private static String domainBusiness;
    private static String userBusiness;
    private static String deviceBusiness;

    public static int getHostType() {
        return mHostType;
    }

    /**
     * Reads the COMPANY_ID meta-data entry of the application. When there is no meta-data it logs
     * how to add it, and a missing key leaves the id null.
     */
    private static void getCompanyId(Application application) {
        try {
            Bundle bundle = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
                mCompanyId = bundle.getString("COMPANY_ID");
            } else {
                Logger.e("AndroidManifest.xml need to add: <application > <meta-data  android:name=\"COMPANY_ID\"  android:value=\"xxxx\"/>  </application>");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void setHttpDomainHost(String httpDomainHost) {
        TSmartEnvironment.httpDomainFullHost = httpDomainHost;
    }

    public static void setHttpUserHost(String httpUserHost) {
        TSmartEnvironment.httpUserFullHost = httpUserHost;
    }

    public static void setHttpDeviceHost(String httpDeviceHost) {
        TSmartEnvironment.httpDeviceFullHost = httpDeviceHost;
    }

    /**
     * Splits on the colon, so host:1883 gives host "host" and port ":1883". Both values are
     * cleared first, so an empty argument leaves them null; parts after the second are ignored.
     */
    public static void setMqttHostPort(String hostPort) {
        setMqttHost(null);
        setMqttPort(null);
        if (!TextUtils.isEmpty(hostPort)) {
            String[] hosts = hostPort.split(":");
            for (int i = 0; i < hosts.length; i++) {
                if (i == 0) {
                    setMqttHost(hosts[0]);
                } else if (i == 1) {
                    setMqttPort(hosts[1]);
                }
            }
        }
    }

    public static void setMqttHost(String host) {
        TSmartEnvironment.mqttHost = host;
    }

    /**
     * Adds the leading colon if it is missing, so 8884 and :8884 both store ":8884"; null stays
     * null.
     */
    public static void setMqttPort(String port) {
        if (port != null && !port.startsWith(":")) {
            port = ":" + port;
        }
        TSmartEnvironment.mqttPort = port;
    }

    /**
     * 设置HTTP端口，并重新拼接各业务域名
     */
    public static void setHttpPort(String port) {
        // Same colon rule as setMqttPort.
        if (port != null && !port.startsWith(":")) {
            port = ":" + port;
        }
        TSmartEnvironment.httpPort = port;
        // Only the three URLs already built are rewritten. Later set*Business calls read
        // httpBaseHost, not this port, so they do not pick it up.
        httpDomainFullHost = withHttpPort(httpDomainFullHost);
        httpUserFullHost = withHttpPort(httpUserFullHost);
        httpDeviceFullHost = withHttpPort(httpDeviceFullHost);
    }

    private static String withHttpPort(String url) {
        String port = httpPort == null ? "" : httpPort;
        return url.replaceFirst("^(https?://[^/:]+)(:\\d+)?", "$1" + Matcher.quoteReplacement(port));
    }

    /**
     * 设置共有域名
     */
    public static void setDomainBusiness(String domainBusiness) {
        TSmartEnvironment.domainBusiness = domainBusiness;
        // Unlike the user and device hosts, this also appends the business name as a path, so base
        // host B with tsmart-domain gives B/tsmart-domain.
        httpDomainFullHost = httpBaseHost.replace("{business}", domainBusiness) + "/" + domainBusiness;
    }

    /**
     * 设置账号域名
     */
    public static void setUserBusiness(String userBusiness) {
        TSmartEnvironment.userBusiness = userBusiness;
        // An empty name, as init passes, leaves the user host equal to the base host.
        httpUserFullHost = httpBaseHost.replace("{business}", userBusiness);
    }

    /**
     * 设置设备域名
     */
    public static void setDeviceBusiness(String deviceBusiness) {
        TSmartEnvironment.deviceBusiness = deviceBusiness;
        // Like the user host: the base host already carries its port.
        httpDeviceFullHost = httpBaseHost.replace("{business}", deviceBusiness);
    }

    public static void init(Application application) {
        init(application, HOST_RELEASE, false);
    }

    public static void init(Application application, int hostType) {
        init(application, hostType, false);
    }

    /**
     * Does nothing when already initialized; only release clears the flag.
     */
    public static void init(Application application, int hostType, boolean logd) {
        if (init) {
            return;
        }
        init = true;
        openLog = logd;
        mHostType = hostType;
        AppLanguageUtils.init(application);
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .methodCount(2)
                .methodOffset(1)
                .tag("SmartSdk")
                .build();
        // The adapter checks openLog on each call, so changing openLog later turns logging on or
        // off without adding another adapter.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return openLog;
            }
        });
        getCompanyId(application);
        // Ports and base host are written directly here, not through setHttpPort, so no existing
        // URL gets rewritten.
        switch (mHostType) {
            case HOST_DEVELOP:
            default: {//内部开发环境
                // Port and base host are assigned before the set*Business calls, because those
                // setters read httpBaseHost.
                mqttPort = ":8884";
                httpPort = ":743";
                mqttHost = "inner-dev.vendor-iot.example/intelligent-lock";
                httpBaseHost = "https://inner-dev.vendor-iot.example:743/phoenix-lock-app";
                setDomainBusiness("tsmart-domain");
                setUserBusiness("");
                setDeviceBusiness("");
                break;
            }
            case HOST_RELEASE: {//外发服务器
                mqttPort = ":8883";
                httpPort = "";
                mqttHost = "mqtt.vendor-iot.example";
                httpBaseHost = "https://phoenix-lock.vendor-iot.example/phoenix-lock-app";
                // The domain host here is a fixed full URL, not derived from the base host.
                setHttpDomainHost("https://common-smart.vendor-iot.example");
                setUserBusiness("");
                setDeviceBusiness("");
                break;
            }
            case HOST_TEST: {//对外环境9883
                mqttPort = ":9883";
                httpPort = "";
                mqttHost = "inner.vendor-iot.example";
                httpBaseHost = "https://inner.vendor-iot.example/phoenix-lock-app1";
                setDomainBusiness("tsmart-domain");
                setUserBusiness("");
                setDeviceBusiness("");
                break;
            }
        }

        // The system property tsmart.cloud.url (for example http://127.0.0.1:8090) replaces the
        // scheme, host and port of all three businesses, keeping their paths.
        String cloudUrl = System.getProperty("tsmart.cloud.url");
        if (!TextUtils.isEmpty(cloudUrl)) {
            // Quoted so that any $ or backslash in the property is copied literally instead of
            // being read as a group reference.
            String replacement = Matcher.quoteReplacement(cloudUrl);
            // Matches the scheme plus everything up to the first slash, so host and port are both
            // replaced; a URL without an http or https scheme is left as it is.
            httpDomainFullHost = httpDomainFullHost.replaceFirst("^https?://[^/]+", replacement);
            httpUserFullHost = httpUserFullHost.replaceFirst("^https?://[^/]+", replacement);
            httpDeviceFullHost = httpDeviceFullHost.replaceFirst("^https?://[^/]+", replacement);
        }

        Logger.d("TSmartEnvironment->setEnvironment---userHttpHost:" + getUserURL());
        Logger.d("TSmartEnvironment->setEnvironment---deviceHttpHost:" + getDeviceURL());
        Logger.d("TSmartEnvironment->setEnvironment---MQTTHost:" + getMqttHostPort());
        Logger.d("TSmartEnvironment-->init---success");
    }

    public static String getDeviceURL() {
        return httpDeviceFullHost;
    }

    public static String getDomainURL() {
        return httpDomainFullHost;
    }

    public static String getUserURL() {
        return httpUserFullHost;
    }

    public static String getHttpBasePort() {
        return httpPort;
    }

    public static String getHttpBaseHost() {
        return httpBaseHost;
    }

    public static String getMqttHostPort() {
        // The port field already carries its colon, so plain concatenation gives host:port.
        return mqttHost + mqttPort;
    }

    public static String getCompanyId() {
        return mCompanyId;
    }

    /**
     * Clears the ports, base host, user and device hosts and the guard, so init can set them
     * again. The domain host, company id and business names keep their values.
     */
    public static void release() {
        httpPort = null;
        httpBaseHost = null;
        httpUserFullHost = null;
        httpDeviceFullHost = null;
        mqttHost = null;
        mqttPort = null;
        init = false;
        Logger.d("TSmartEnvironment-->release---success");
    }

    //-------------------START SSL开始---------------------

    public static SSLContext getSslContext(Context context) {
        return SSLContextGenerator.INSTANCE.trustServer();
    }

    //-------------------END SSL结束---------------------
}
