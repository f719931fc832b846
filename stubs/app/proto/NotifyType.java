// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

/** Notification types the perf stats tell apart. */
public enum NotifyType {
    UploadTinyData
}
