// Stand-in for the Thrift protocol class the MiPush SDK bundles (not served): only the members the vendor pieces call.
package protocol;

public abstract class Protocol {
}
