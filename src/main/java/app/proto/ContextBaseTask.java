/*
 * EventReporter subclass whose only addition is passing its Context to the superclass constructor.
 */
package app.proto;

import android.content.Context;

import reporting.EventReporter;

public class ContextBaseTask extends EventReporter {

    public ContextBaseTask(Context context) {
        super(context);
    }
}
