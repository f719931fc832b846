// Stand-in for androidx.viewbinding.ViewBinding (AndroidX view binding runtime, not served by
// Maven Central): the one member the kit calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
