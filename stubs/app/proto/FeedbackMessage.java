// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

/** A push protocol message. */
public class FeedbackMessage implements ThriftObject {
}
