/*
 * Runs the log parsers end to end on small log files written into a temporary folder. Each parser
 * test builds a configuration table that points at the file, sets it on a parser and checks the
 * Common Base Events that parse returns: messages, times, severities, situations and sequence
 * numbers. The sensor-filter test drives FilterExitHelper and BaseFilterExit together, and the
 * last test checks the date-time format predictor on single strings. The tests share only the
 * temporary folder rule.
 */
package com.ibm.etools.logging.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.logging.parsers.datetime.DateTimeFormatPredictor;
import com.ibm.etools.logging.parsers.util.BaseFilterExit;
import com.ibm.etools.logging.parsers.utilities.FilterExitHelper;

/** The log parsers' jobs: a log file in, Common Base Events out. */
public class LogParsersTest {
    /**
     * JUnit gives each test a fresh directory, so the fixed file names passed to config never
     * collide between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the log text to a file of the given name and returns a raw table holding only its
     * path under file_path; callers add any other parser settings, such as version, before
     * setConfiguration.
     */
    private Hashtable config(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        // Closing flushes the text to disk before any parser opens the file.
        w.close();
        Hashtable c = new Hashtable();
        c.put("file_path", f.getPath());
        return c;
    }

    @Test
    public void catalinaLogBecomesEvents() throws Exception {
        Hashtable c = config("catalina.2004-03-15.log",
            "2004-03-15 10:00:01 StandardContext[/examples]: Loading webapp\nmore text\n"
            + "2004-03-15 10:00:02 StandardHost[localhost]: Fail to deploy foo\n");
        // The version ends up in the component name, giving Apache Tomcat 5.0 below.
        c.put("version", "5.0");
        CatalinaLogParser parser = new CatalinaLogParser();
        parser.setConfiguration(c);
        List events = parser.parse();

        assertEquals(2, events.size());
        CommonBaseEvent first = (CommonBaseEvent) events.get(0);
        CommonBaseEvent second = (CommonBaseEvent) events.get(1);
        // the continuation line joins its record; the date comes from the file name
        assertEquals("Loading webapp" + LogParserConstants.LINE_SEPARATOR + "more text", first.getMsg());
        // Only the date from the file name reaches the creation time, not the 10:00:01 in the
        // line, so the time is midnight.
        assertTrue(first.getCreationTime().startsWith("2004-03-15T00:00:00"));
        assertEquals("Apache Tomcat 5.0", first.getSourceComponentId().getComponent());
        assertEquals("StartSituation", first.getSituation().getCategoryName());
        assertEquals(10, first.getSeverity());
        // "Fail" makes a severity 60 report; same creation time, next sequence number
        assertEquals(60, second.getSeverity());
        assertEquals("ReportSituation", second.getSituation().getCategoryName());
        // The expected times carry no time of day from the lines, and the sequence numbers 0 and 1
        // follow file order.
        assertEquals(0, first.getSequenceNumber());
        assertEquals(1, second.getSequenceNumber());
        ExtendedDataElement object = (ExtendedDataElement) second.getExtendedDataElements().get(0);
        assertEquals("Object Name", object.getName());
        // The Object Name element holds the record's leading text up to and including the bracket
        // after the component, with the date and time.
        assertEquals("2004-03-15 10:00:02 StandardHost[localhost]", object.getValuesAsString());
    }

    @Test
    public void weblogicAdminServerLogBecomesEvents() throws Exception {
        Hashtable c = config("admin.log",
            "####<Mar 15, 2004 10:00:01 AM EST> <Info> <Management> <host1> <AdminServer> <main> <kernel identity> <> <> <1079362801000> <BEA-141107> <Version: WebLogic Server 8.1>\n"
            + "####<Mar 15, 2004 10:00:02 AM EST> <Error> <Deployer> <host1> <AdminServer> <main> <kernel identity> <> <> <1079362802000> <BEA-149205> <Failed to initialize>\n");
        WeblogicAdminServerLogParser parser = new WeblogicAdminServerLogParser();
        parser.setConfiguration(c);
        List events = parser.parse();

        assertEquals(2, events.size());
        CommonBaseEvent info = (CommonBaseEvent) events.get(0);
        CommonBaseEvent error = (CommonBaseEvent) events.get(1);
        // Info is expected as 10 and Error as 50, unlike the 60 that Catalina gives a failing
        // line.
        assertEquals(10, info.getSeverity());
        assertEquals(50, error.getSeverity());
        assertEquals("Deployer", error.getSourceComponentId().getSubComponent());
        assertTrue(error.getMsg().indexOf("Failed to initialize") >= 0);
        // The time is taken from the header, with EST written as the offset -05:00 and the
        // fraction given to six digits.
        assertEquals("2004-03-15T10:00:02.000000-05:00", error.getCreationTime());
    }

    @Test
    public void unreadableLogReportsAnError() throws Exception {
        // An empty file: parse is expected to throw LogParserException with a message rather than
        // return an empty list.
        Hashtable c = config("catalina.log", "");
        CatalinaLogParser parser = new CatalinaLogParser();
        parser.setConfiguration(c);
        try {
            parser.parse();
            org.junit.Assert.fail("an empty log yields no records, which the parser reports");
        } catch (org.eclipse.hyades.logging.parsers.LogParserException expected) {
            assertNotNull(expected.getMessage());
        }
    }

    @Test
    public void sensorFilterKeepsAnExitOnlyForSeverityOrTimeFilters() throws Exception {
        FilterExitHelper helper = new FilterExitHelper();
        Hashtable c = new Hashtable();
        c.put("filter", "/CommonBaseEvent");
        // A filter without a severity condition is expected to give null from init.
        assertNull(helper.init(c, new BaseFilterExit()));

        helper = new FilterExitHelper();
        c.put("filter", "/CommonBaseEvent[@severity >= 30]");
        BaseFilterExit exit = new BaseFilterExit();
        // The exit gets the same filter text as the configuration table, so the helper and the
        // exit test the same condition.
        exit.setFilter((String) c.get("filter"));
        assertNotNull(helper.init(c, exit));
        assertTrue(helper.isSeverityFilterSet());
        // The argument is a creation time and a severity joined by @; 50 passes severity >= 30 and
        // becomes the helper's current severity, while 10 fails.
        assertTrue(exit.filter("2004-03-15T10:00:00Z@50"));
        assertEquals(50, helper.getCurrentEventSeverity());
        assertTrue(!exit.filter("2004-03-15T10:00:00Z@10"));
    }

    @Test
    public void dateTimeFormatIsPredictedFromLogText() {
        DateTimeFormatPredictor predictor = new DateTimeFormatPredictor();
        // getFormat returns a SimpleDateFormat-style pattern for a bare timestamp; findDate finds
        // the bracketed timestamp inside a longer line and gives it back without brackets.
        assertEquals("yyyy-MM-dd HH:mm:ss", predictor.getFormat("2004-03-15 10:00:01"));
        assertEquals("3/15/04 10:00:01:123 EST",
            predictor.findDate("[3/15/04 10:00:01:123 EST] 0000000a SystemOut O hello").getDate());
    }
}
