// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package upload;

/** Uploads event records; processor is where it hands them. */
public class EventUploader {
    public Object processor;
}
