// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package upload;

/** Uploads perf records; processor is where it hands them. */
public class PerfUploader {
    public Object processor;
}
