// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package push.stats;

import java.util.List;

import logging.Logger2;

/** There is no stats server here, so a report is only logged. */
public class StatsReporter {
    public static void report(String command, List<String> args, long resultCode, String reason, String category) {
        Logger2.info("stats " + command + " " + args + " " + resultCode + " " + reason + " " + category);
    }
}
