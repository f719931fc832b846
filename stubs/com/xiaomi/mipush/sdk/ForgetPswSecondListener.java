// Stand-in for a MiPush SDK internal (not served; a command result, under the name the handler uses): only the members the vendor pieces call.
package com.xiaomi.mipush.sdk;

import java.util.List;

/** The result of a client command (register, set-alias, subscribe-topic, ...). */
public class ForgetPswSecondListener implements PushMessageHandler.PushTask {
    public String command;
    public List<String> arguments;
    public String category;
    public long resultCode;
    public String reason;
}
