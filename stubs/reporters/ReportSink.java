// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package reporters;

public interface ReportSink {
    /** Hands on and drops the buffered records. */
    void flush();
}
