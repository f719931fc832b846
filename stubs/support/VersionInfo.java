// Stand-in for a Firebase SDK internal (not served under these names): only the members the vendor pieces call.
package support;

/** A library version as a component provides it. */
public interface VersionInfo {
    String getLibraryName();

    String getVersion();
}
