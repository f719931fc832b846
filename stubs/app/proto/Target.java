// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

/** Where a packet goes. */
public class Target implements ThriftObject {
    public long channelId;
    public String userId;
}
