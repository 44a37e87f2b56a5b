/*
 * Stand-in for the Eclipse TPTP logging bridge to java.util.logging (org.eclipse.hyades.logging.java),
 * which no registry serves: a log record that carries a Common Base Event.
 */
package org.eclipse.hyades.logging.java;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/** A log record whose details are held in a Common Base Event. */
public class CommonBaseEventLogRecord extends LogRecord {
    private static final long serialVersionUID = 1L;
    private final CommonBaseEvent commonBaseEvent;

    public CommonBaseEventLogRecord(CommonBaseEvent event) {
        super(Level.INFO, event == null ? null : event.getMsg());
        commonBaseEvent = event;
    }

    /** A record of the given level carrying the event. */
    public CommonBaseEventLogRecord(CommonBaseEvent event, Level level) {
        super(level, event == null ? null : event.getMsg());
        commonBaseEvent = event;
    }

    public CommonBaseEvent getCommonBaseEvent() {
        return commonBaseEvent;
    }
}
