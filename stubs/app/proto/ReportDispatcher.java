// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

public class ReportDispatcher {
    private static final ReportDispatcher INSTANCE = new ReportDispatcher();

    public static ReportDispatcher getInstance() {
        return INSTANCE;
    }

    /** Nothing to dispatch to here. */
    public void process(String data, boolean immediately) {
    }
}
