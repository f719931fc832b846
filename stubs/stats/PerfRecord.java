// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package stats;

public class PerfRecord {
    public int productId;
    public String interfaceId;
    public int code;
    public int reportType;
    public int count;
    public long value;
    public String packageName;
    public String sdkVersion;
    public int type;
    public String name;
    public int flags;
}
