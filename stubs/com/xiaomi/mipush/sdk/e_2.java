// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package com.xiaomi.mipush.sdk;

import app.proto.ConfigSnapshot;

public class e_2 {
    /** The app-layer uploader of small stats items; there is no server here, so items go nowhere. */
    public static class a_2 {
        private static final a_2 instance = new a_2();

        public static a_2 a() {
            return instance;
        }

        public void c(ConfigSnapshot snapshot) {
        }
    }
}
