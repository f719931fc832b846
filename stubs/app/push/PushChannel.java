// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.push;

public enum PushChannel {
    ASSEMBLE_PUSH_HUAWEI,
    ASSEMBLE_PUSH_FCM,
    ASSEMBLE_PUSH_COS,
    ASSEMBLE_PUSH_FTOS
}
