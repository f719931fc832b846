// Stand-in for a vivo push SDK internal (not served): only the members the vendor pieces call.
package push.util;

import command.AppCommand;

/** Sends a command through the client manager. */
public class PushRequestRunnable implements Runnable {
    public final ForgetPswThirdObserver manager;
    public final AppCommand command;
    public final String requestId;

    public PushRequestRunnable(ForgetPswThirdObserver manager, AppCommand command, String requestId) {
        this.manager = manager;
        this.command = command;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        manager.sendCommand(command);
    }
}
