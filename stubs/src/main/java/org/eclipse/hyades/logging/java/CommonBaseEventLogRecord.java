/*
 * Stand-in for the Eclipse TPTP logging bridge to java.util.logging (org.eclipse.hyades.logging.java),
 * which no registry serves: a log record that carries a Common Base Event.
 */
package org.eclipse.hyades.logging.java;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;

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

    /**
     * The event in canonical CBE 1.0.1 XML: the event's attributes, its source component and its
     * situation (the form EventFormatter.eventFromCanonicalXML reads).
     */
    public String externalizeCanonicalXmlString() {
        CommonBaseEvent e = commonBaseEvent;
        // This stub writes only these six attributes, the source component and the situation, and
        // leaves out everything else the event holds, such as its extended data elements, unlike
        // the TPTP class, whose canonical XML carries the whole event.
        StringBuilder b = new StringBuilder("<CommonBaseEvent");
        attr(b, "creationTime", e.getCreationTime());
        attr(b, "globalInstanceId", e.getGlobalInstanceId());
        attr(b, "msg", e.getMsg());
        attr(b, "priority", String.valueOf(e.getPriority()));
        attr(b, "severity", String.valueOf(e.getSeverity()));
        attr(b, "version", e.getVersion());
        b.append('>');
        ComponentIdentification c = e.getSourceComponentId();
        if (c != null) {
            b.append("<sourceComponentId");
            attr(b, "application", c.getApplication());
            attr(b, "component", c.getComponent());
            attr(b, "componentIdType", c.getComponentIdType());
            attr(b, "componentType", c.getComponentType());
            attr(b, "executionEnvironment", c.getExecutionEnvironment());
            attr(b, "location", c.getLocation());
            attr(b, "locationType", c.getLocationType());
            attr(b, "subComponent", c.getSubComponent());
            b.append("/>");
        }
        Situation s = e.getSituation();
        if (s != null) {
            b.append("<situation");
            attr(b, "categoryName", s.getCategoryName());
            b.append('>');
            SituationType t = s.getSituationType();
            if (t != null) {
                String type = t.getClass().getSimpleName().replaceFirst("Impl$", "");
                b.append("<situationType xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"").append(type).append('"');
                attr(b, "reasoningScope", t.getReasoningScope());
                if (t instanceof ReportSituation)
                    attr(b, "reportCategory", ((ReportSituation) t).getReportCategory());
                b.append("/>");
            }
            b.append("</situation>");
        }
        return b.append("</CommonBaseEvent>").toString();
    }

    private static void attr(StringBuilder b, String name, String value) {
        if (value == null)
            return;
        b.append(' ').append(name).append("=\"");
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
            case '&': b.append("&amp;"); break;
            case '<': b.append("&lt;"); break;
            case '>': b.append("&gt;"); break;
            case '"': b.append("&quot;"); break;
            default: b.append(ch);
            }
        }
        b.append('"');
    }
}
