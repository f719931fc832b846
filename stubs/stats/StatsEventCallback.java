// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package stats;

/** Told of stats events. */
public interface StatsEventCallback {
}
