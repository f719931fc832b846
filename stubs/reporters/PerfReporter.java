// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package reporters;

import java.util.ArrayList;
import java.util.List;

import stats.PerfRecord;

/** Buffers perf records until flushed; there is no upload target here. */
public class PerfReporter implements ReportSink {
    private final List<PerfRecord> records = new ArrayList<>();

    public synchronized void addPerf(PerfRecord record) {
        records.add(record);
    }

    public synchronized int size() {
        return records.size();
    }

    @Override
    public synchronized void flush() {
        records.clear();
    }
}
