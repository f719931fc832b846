/*
 * Declares no members, adding nothing to PushCallbackHost.Listener itself.
 */
package app.push;

import push.core.PushCallbackHost;

public final class PushMessageListener implements PushCallbackHost.Listener {
}
