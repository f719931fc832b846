// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

public class ConfigSnapshot {
    public String channel;
    public String category;
    public String action;
    public String content;
    public String packageName;
    public long count;
    public boolean enabled;
    /** Which optional fields are set. */
    public final java.util.BitSet presentFields = new java.util.BitSet();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
