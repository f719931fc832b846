// Stand-in for Play services' sign-in coordinator (named CookBookStore in app.task): only the members the task pieces read.
package app.task;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public class CookBookStore {
    public ConnectCallbacks callbacks;
    public Client client;
    public Set<Scope> scopes;

    /** The sign-in client the coordinator drives. */
    public interface Client {
        void disconnect();
    }
}
