// Stand-in for an OPPO/HeyTap MCS push SDK statistics event (not served): only the members the vendor pieces call.
package stat;

public class StatEvent {
    public final String packageName;
    public final String eventId;
    public final String content;

    public StatEvent(String packageName, String eventId, String content) {
        this.packageName = packageName;
        this.eventId = eventId;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
