// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package reporting;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import records.EventRecord;
import reporters.ReportSink;

/** Buffers event records until flushed; there is no upload target here. */
public class EventReporter implements ReportSink {
    public final Context context;
    private final List<EventRecord> events = new ArrayList<>();

    public EventReporter(Context context) {
        this.context = context;
    }

    public synchronized void addEvent(EventRecord record) {
        events.add(record);
    }

    public synchronized int size() {
        return events.size();
    }

    @Override
    public synchronized void flush() {
        events.clear();
    }
}
