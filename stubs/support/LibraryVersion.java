// Stand-in for a Firebase SDK internal (not served under these names): only the members the vendor pieces call.
package support;

/** A library's name and version. */
public class LibraryVersion implements VersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
