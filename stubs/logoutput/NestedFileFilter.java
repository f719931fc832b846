// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package logoutput;

import java.io.File;
import java.io.FileFilter;

/** Selects no extra files here. */
public class NestedFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return false;
    }
}
