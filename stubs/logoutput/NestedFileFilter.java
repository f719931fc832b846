// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package logoutput;

import java.io.File;
import java.io.FileFilter;

/** Selects the subdirectories of a listing. */
public class NestedFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
