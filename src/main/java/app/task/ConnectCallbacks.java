/*
 * Worker-thread callbacks that receive either a resolved account accessor with scopes or a failed
 * ConnectionResult; BackgroundTask and ServiceTask call them.
 */
package app.task;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

@WorkerThread
public interface ConnectCallbacks {
    void onAccountResolved(com.google.android.gms.common.internal.b_2 accountAccessor, Set<Scope> scopes);

    void onConnectionFailed(ConnectionResult result);
}
