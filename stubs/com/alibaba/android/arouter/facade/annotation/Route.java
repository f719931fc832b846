// Stand-in for ARouter's @Route (com.alibaba:arouter-annotation). The served ARouter finds routes
// through classes its annotation processor generates and by scanning the APK's dex files, neither
// of which this build (Kotlin screens, Robolectric) has; this annotation is kept at run time so the
// stand-in ARouter reads the paths from the activities the manifest declares.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();
}
