/*
 * Stand-in for Eclipse TPTP's static log parser framework (org.eclipse.hyades.logging.parsers),
 * which no registry serves: the base of web server access log parsers. Each line in the Common
 * Log Format (host ident user [dd/MMM/yyyy:HH:mm:ss Z] "request" status bytes, optionally
 * followed by "referer" "agent") becomes one event: its source component is sourceID, its message
 * the request line, severity 50 for status 5xx, 30 for 4xx and 10 otherwise, and the fields are
 * kept as extended data elements. Lines that do not match are skipped.
 */
package org.eclipse.hyades.logging.parsers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;

public abstract class AbstractAccessLogParser extends MonitoringParser {
    private static final Pattern LINE = Pattern.compile(
        "(\\S+) (\\S+) (\\S+) \\[([^\\]]+)\\] \"([^\"]*)\" (\\d{3}|-) (\\d+|-)(?: \"([^\"]*)\" \"([^\"]*)\")?.*");

    /** The server product the events come from, and its version. */
    protected String sourceID = "Web server";
    protected String productVersion;

    public CommonBaseEvent[] parseNext() throws LogParserException {
        arrayIndex = 0;
        String line;
        while (arrayIndex < MessageArraySize && (line = readALine()) != null) {
            Matcher m = LINE.matcher(line.trim());
            if (!m.matches()) continue;
            CommonBaseEvent event = messages[arrayIndex];
            event.init();
            event.setGlobalInstanceId(Guid.generate());
            event.setCreationTime(toCbeTime(m.group(4)));
            event.setSequenceNumber(seqNums.getSequenceNumber(event.getCreationTime()));
            event.setMsg(m.group(5));
            String status = m.group(6);
            short severity = 10;
            if (status.startsWith("5")) severity = 50;
            else if (status.startsWith("4")) severity = 30;
            event.setSeverity(severity);
            event.setSourceComponentId(component("AccessLog"));
            event.setSituation(report());
            event.addExtendedDataElement("clientHost", m.group(1));
            event.addExtendedDataElement("ident", m.group(2));
            event.addExtendedDataElement("userId", m.group(3));
            event.addExtendedDataElement("status", status);
            event.addExtendedDataElement("bytes", m.group(7));
            if (m.group(8) != null) {
                event.addExtendedDataElement("referer", m.group(8));
                event.addExtendedDataElement("userAgent", m.group(9));
            }
            arrayIndex++;
            recordCount++;
        }
        if (arrayIndex == 0) {
            setEndOfFile();
            return null;
        }
        for (int i = arrayIndex; i < messages.length; i++) messages[i] = null;
        CommonBaseEvent[] batch = messages;
        messages = new CommonBaseEvent[MessageArraySize];
        for (int i = 0; i < MessageArraySize; i++) messages[i] = eventFactory.createCommonBaseEvent();
        return batch;
    }

    /** dd/MMM/yyyy:HH:mm:ss Z as an xsd:dateTime in UTC. */
    static String toCbeTime(String clfTime) throws LogParserException {
        SimpleDateFormat in = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss Z", Locale.ENGLISH);
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        out.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return out.format(in.parse(clfTime));
        } catch (ParseException e) {
            throw new LogParserException("Invalid time stamp: " + clfTime, e);
        }
    }

    ComponentIdentification component(String subComponent) {
        ComponentIdentification c = eventFactory.createComponentIdentification();
        c.setComponent(sourceID);
        c.setSubComponent(subComponent);
        c.setComponentIdType("ProductName");
        c.setComponentType("WebServer");
        c.setLocation(localHostId);
        c.setLocationType(localHostIdFormat);
        return c;
    }

    Situation report() {
        Situation s = eventFactory.createSituation();
        ReportSituation r = eventFactory.createReportSituation();
        r.setReasoningScope("EXTERNAL");
        r.setReportCategory("LOG");
        s.setCategoryName("ReportSituation");
        s.setSituationType(r);
        return s;
    }
}
