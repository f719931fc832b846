// Stand-in for a vendor constructor-marker type (package support, origin unclear): it carries nothing.
package support;

public final class ArgumentMarker {
}
