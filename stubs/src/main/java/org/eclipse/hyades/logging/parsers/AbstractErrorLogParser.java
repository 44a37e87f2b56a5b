/*
 * Stand-in for Eclipse TPTP's static log parser framework (org.eclipse.hyades.logging.parsers),
 * which no registry serves: the base of web server error log parsers. Each line
 * "[Wed Oct 11 14:32:52 2000] [level] [client host] message" becomes one event: source component
 * sourceID, the message text, and a severity from the level (emerg/alert/crit 60, error 50,
 * warn 30, notice/info 10, debug 0); the client, when present, is kept as an extended data
 * element. Lines that do not match are skipped.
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

public abstract class AbstractErrorLogParser extends MonitoringParser {
    private static final Pattern LINE = Pattern.compile("\\[([^\\]]+)\\] \\[(\\w+)\\](?: \\[client ([^\\]]+)\\])? (.*)");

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
            event.setCreationTime(toCbeTime(m.group(1)));
            event.setSequenceNumber(seqNums.getSequenceNumber(event.getCreationTime()));
            event.setSeverity(severity(m.group(2)));
            event.setMsg(m.group(4));
            ComponentIdentification c = eventFactory.createComponentIdentification();
            c.setComponent(sourceID);
            c.setSubComponent("ErrorLog");
            c.setComponentIdType("ProductName");
            c.setComponentType("WebServer");
            c.setLocation(localHostId);
            c.setLocationType(localHostIdFormat);
            event.setSourceComponentId(c);
            Situation s = eventFactory.createSituation();
            ReportSituation r = eventFactory.createReportSituation();
            r.setReasoningScope("INTERNAL");
            r.setReportCategory("LOG");
            s.setCategoryName("ReportSituation");
            s.setSituationType(r);
            event.setSituation(s);
            if (m.group(3) != null) event.addExtendedDataElement("client", m.group(3));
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

    static short severity(String level) {
        String l = level.toLowerCase();
        if (l.equals("emerg") || l.equals("alert") || l.equals("crit")) return 60;
        if (l.equals("error")) return 50;
        if (l.startsWith("warn")) return 30;
        if (l.equals("debug")) return 0;
        return 10;
    }

    /** "EEE MMM dd HH:mm:ss yyyy" in the local zone as an xsd:dateTime in UTC. */
    static String toCbeTime(String time) throws LogParserException {
        SimpleDateFormat in = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.ENGLISH);
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        out.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return out.format(in.parse(time.trim()));
        } catch (ParseException e) {
            throw new LogParserException("Invalid time stamp: " + time, e);
        }
    }
}
