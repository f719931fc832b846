// Stand-in for the Thrift exception the MiPush SDK bundles (not served): only the members the vendor pieces call.
package app.proto;

public class SerializationException extends Exception {
    public SerializationException(String message) {
        super(message);
    }
}
