/*
 * Stand-in for the Eclipse TPTP logging bridge to java.util.logging (org.eclipse.hyades.logging.java),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.java;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.core.XmlUtility;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Formats a record as one XML element per line: a Common Base Event record as its event
 * (creation time, id, severity, message), any other record as a LogRecord element.
 */
public class XmlFormatter extends Formatter {
    public String format(LogRecord record) {
        StringBuffer b = new StringBuffer();
        if (record instanceof CommonBaseEventLogRecord && ((CommonBaseEventLogRecord) record).getCommonBaseEvent() != null) {
            CommonBaseEvent event = ((CommonBaseEventLogRecord) record).getCommonBaseEvent();
            b.append("<CommonBaseEvent");
            attribute(b, "creationTime", event.getCreationTime());
            attribute(b, "globalInstanceId", event.getGlobalInstanceId());
            if (event.isSetSeverity())
                attribute(b, "severity", String.valueOf(event.getSeverity()));
            attribute(b, "msg", formatMessage(record));
            b.append("/>");
        } else {
            b.append("<LogRecord");
            attribute(b, "millis", String.valueOf(record.getMillis()));
            attribute(b, "level", record.getLevel() == null ? null : record.getLevel().getName());
            attribute(b, "logger", record.getLoggerName());
            attribute(b, "class", record.getSourceClassName());
            attribute(b, "method", record.getSourceMethodName());
            attribute(b, "message", formatMessage(record));
            b.append("/>");
        }
        return b.append(System.getProperty("line.separator")).toString();
    }

    private static void attribute(StringBuffer b, String name, String value) {
        if (value != null)
            b.append(' ').append(name).append("=\"").append(XmlUtility.normalize(value)).append('"');
    }
}
