// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package upload;

import reporters.ReportSink;

/** Hands the buffered events of source on; there is no upload target here, so handler is only kept. */
public class EventUploadJob implements Runnable {
    public ReportSink source;
    public ReportSink handler;

    @Override
    public void run() {
        if (source != null) {
            source.flush();
        }
    }
}
