/*
 * Static entry point that builds one instance of each cloud service (user, device, group, family,
 * mesh and others) and hands them out through static getters. init first configures the
 * environment. Then, once until release, it sets up the shared HTTP client and the local database
 * before creating the services. The getters return null before init and after release. release
 * tears the services down and clears the flag, so init can run again.
 */
package com.velrivik.tsmart.interfaces;

import android.app.Application;

import androidx.annotation.NonNull;

import com.velrivik.lib.httplib.http.impl.HttpClient;
import com.velrivik.tsmart.cloud.TSmartDevice;
import com.velrivik.tsmart.cloud.TSmartFamily;
import com.velrivik.tsmart.cloud.TSmartGroup;
import com.velrivik.tsmart.cloud.TSmartMesh;
import com.velrivik.tsmart.cloud.TSmartMessage;
import com.velrivik.tsmart.cloud.TSmartOther;
import com.velrivik.tsmart.cloud.TSmartSceneLinkage;
import com.velrivik.tsmart.cloud.TSmartUser;
import com.velrivik.tsmart.cloud.db.DaoManager;

public class TSmartApi {
    private static ITSmartDevice device;
    private static ITSmartGroup group;
    private static ITSmartFamily family;
    private static ITSmartUser user;
    private static ITSmartOther other;
    private static ITSmartSceneLinkage sceneLinkage;
    private static ITSmartMessage message;
    private static ITSmartMesh mesh;
    /**
     * Volatile so the unlocked check in init sees a finished setup done by another thread; it is
     * set last, after every service exists.
     */
    private static volatile boolean init = false;

    public static ITSmartDevice TSmartDevice() {
        return device;
    }

    public static ITSmartGroup TSmartGroup() {
        return group;
    }

    public static ITSmartFamily TSmartFamily() {
        return family;
    }

    public static ITSmartUser TSmartUser() {
        return user;
    }

    public static ITSmartOther TSmartOther() {
        return other;
    }

    public static ITSmartSceneLinkage TSmartSceneLinkage() {
        return sceneLinkage;
    }

    public static ITSmartMessage TSmartMessage() {
        return message;
    }

    public static ITSmartMesh TSmartMesh() {
        return mesh;
    }

    /**
     * Uses the release host type; see the three-argument init.
     */
    public static void init(@NonNull Application application, boolean logd) {
        init(application, TSmartEnvironment.HOST_RELEASE, logd);
    }

    /**
     * The HTTP client is released first, and only user, device, family and group get release
     * calls; the other services are just dropped. Environment settings are not reset here, so a
     * later init keeps the host type chosen first, because TSmartEnvironment.init ignores repeat
     * calls.
     */
    public static void release() {
        HttpClient.instance().release();
        if (user != null) {
            user.release();
            user = null;
        }
        if (device != null) {
            device.release();
            device = null;
        }
        if (other != null) {
            other = null;
        }
        if (sceneLinkage != null) {
            sceneLinkage = null;
        }
        if (message != null) {
            message = null;
        }
        if (family != null) {
            family.release();
            family = null;
        }
        if (group != null) {
            group.release();
            group = null;
        }
        if (mesh != null) {
            mesh = null;
        }
        init = false;
    }

    public static void init(@NonNull Application application, int hostType, boolean logd) {
        // Runs on every call, outside the lock, and returns at once after its first run. It must
        // come before the HTTP setup, which reads openLog and the SSL context.
        TSmartEnvironment.init(application, hostType, logd);
        // Double-checked locking: the outer test skips the lock once setup is done, and the inner
        // test stops a thread that waited on the lock from repeating the setup.
        if (!init) {
            synchronized (TSmartApi.class) {
                if (!init) {
                    HttpClient.instance()
                            .init(application, TSmartEnvironment.openLog, TSmartEnvironment.getSslContext(application))
                            .setWriteTimeout(50L);
                    HttpClient.instance().addVerifyHosts("vendor-iot.example");

                    // The database is set up before the services are created below.
                    DaoManager.getInstance().init(application);

                    if (user == null) {
                        // The instance goes into the field only after its init call returns, so
                        // the field stays null until the user has been initialized; the mesh below
                        // follows the same order.
                        TSmartUser tempUser = new TSmartUser();
                        tempUser.init(application);
                        user = tempUser;
                    }

                    if (device == null) {
                        device = new TSmartDevice();
                    }

                    if (other == null) {
                        other = new TSmartOther();
                    }

                    if (sceneLinkage == null) {
                        sceneLinkage = new TSmartSceneLinkage();
                    }

                    if (message == null) {
                        message = new TSmartMessage();
                    }

                    if (family == null) {
                        family = new TSmartFamily();
                    }

                    if (group == null) {
                        group = new TSmartGroup();
                    }

                    if (mesh == null) {
                        TSmartMesh tempMesh = new TSmartMesh();
                        tempMesh.init(application);
                        mesh = tempMesh;
                    }
                    init = true;
                }
            }
        }
    }
}
