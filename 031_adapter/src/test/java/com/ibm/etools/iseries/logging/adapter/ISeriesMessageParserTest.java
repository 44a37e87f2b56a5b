/*
 * Tests the job log adapter. A sensor reads a converted job log file and a parser turns each line
 * into a Common Base Event. The sensor refuses to fetch a log for a generic job name or when no
 * system is reachable. A utility fills numbered placeholders in order. The sensor and parser are
 * joined by a shared ProcessUnit context, and each is updated before use.
 */
package com.ibm.etools.iseries.logging.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IComponent;
import org.eclipse.hyades.logging.adapter.MessageString;
import org.eclipse.hyades.logging.adapter.impl.ProcessUnit;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ISeriesMessageParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** One converted job log message, as the host's conversion writes it. */
	private static final String MESSAGE = "<messageConverted><msgID>CPF9801</msgID><msgType>15</msgType>"
			+ "<msgSeverityInt>20</msgSeverityInt><msgDateSent>1050315</msgDateSent><msgTimeSent>142530</msgTimeSent>"
			+ "<msgMicroseconds>123456</msgMicroseconds><msgFile><name>QCPFMSG</name><library>QSYS</library></msgFile>"
			+ "<msgCCSIDForText>37</msgCCSIDForText>"
			+ "<msgReplacementData><identifierField>302</identifierField><data>"
			+ "<msgTextWithReplacementData>Object PAYROLL in library MYLIB &amp;amp; not found.</msgTextWithReplacementData></data></msgReplacementData>"
			+ "<msgReplacementData><identifierField>603</identifierField><data><msgSendingProgram>QLICKOBJ</msgSendingProgram></data></msgReplacementData>"
			+ "</messageConverted>";

	/**
	 * Builds the sensor's properties: whether to use an existing log file, the file path, and the
	 * job name, user and number.
	 */
	private static Hashtable jobProperties(String existing, String file, String job, String user, String number) {
		Hashtable p = new Hashtable();
		p.put("existingLogFileOption", existing);
		p.put("file_path", file);
		p.put("iSeriesJobName", job);
		p.put("iSeriesJobUser", user);
		p.put("iSeriesJobNumber", number);
		return p;
	}

	@Test
	public void convertedJobLogBecomesCommonBaseEventsOfItsJob() throws Exception {
		File log = tmp.newFile("joblog.xml");
		FileOutputStream out = new FileOutputStream(log);
		// The file holds one converted message line and one plain line, so the parser meets both a
		// parsed case and an unparsed case.
		out.write((MESSAGE + "\nnot a converted message\n").getBytes("UTF-8"));
		out.close();

		ISeriesJobLogSensor sensor = new ISeriesJobLogSensor();
		// With existingLogFileOption true, the sensor reads the file just written. The job name
		// and user carry stray spaces and lower case.
		sensor.setProperties(jobProperties("true", log.getPath(), " qpadev0001", "bob ", "123456"));
		ISeriesMessageParser parser = new ISeriesMessageParser();
		// An empty anonymous ProcessUnit serves as the context that joins the sensor and the
		// parser, and both are updated before the sensor is read.
		ProcessUnit context = new ProcessUnit() {};
		context.setComponents(new IComponent[] { sensor, parser });
		sensor.update();
		parser.update();

		Object[] lines = sensor.getNext();
		// Each line is wrapped as a MessageString. The trailing null item checks that an item with
		// no message gives a null event.
		Object[] items = new Object[] { new MessageString((String) lines[0]), new MessageString((String) lines[1]), null };
		Object[] events = parser.processEventItems(items);
		sensor.stop();

		assertEquals(3, events.length);
		CommonBaseEvent cbe = (CommonBaseEvent) events[0];
		// The text is unescaped twice: the XML parse turns &amp;amp; into &amp;, and the parser
		// turns that into &.
		assertEquals("Object PAYROLL in library MYLIB & not found.", cbe.getMsg());
		// As asserted, the message's severity 20 becomes event severity 40, and its type value
		// becomes the symbolic type *ESCAPE.
		assertEquals(40, cbe.getSeverity());
		assertEquals("2005-03-15T14:25:30.123456+00:00", cbe.getCreationTime());
		assertEquals("CPF9801", cbe.getMsgDataElement().getMsgId());
		assertEquals("QCPFMSG/QSYS", cbe.getMsgDataElement().getMsgCatalog());
		assertEquals("QLICKOBJ", cbe.getSourceComponentId().getComponent());
		ContextDataElement job = (ContextDataElement) cbe.getContextDataElements().get(0);
		// The job context joins name, user and number with slashes after trimming and
		// upper-casing, so ' qpadev0001' and 'bob ' become QPADEV0001 and BOB.
		assertEquals("QPADEV0001/BOB/123456", job.getContextValue());
		assertEquals("JOB", job.getType());
		ExtendedDataElement type = (ExtendedDataElement) cbe.getExtendedDataElements("msgTypeSymbolic").get(0);
		assertEquals("*ESCAPE", type.getValuesAsStringArray()[0]);

		CommonBaseEvent raw = (CommonBaseEvent) events[1];
		assertEquals("not a converted message", raw.getMsg());
		assertEquals("an unparsed message takes the previous message's time", cbe.getCreationTime(), raw.getCreationTime());
		assertNull(events[2]);
	}

	@Test
	public void retrievingAJobLogNeedsOneSpecificJobAndAReachableSystem() throws Exception {
		String file = new File(tmp.getRoot(), "new.xml").getPath();
		ISeriesJobLogSensor sensor = new ISeriesJobLogSensor();
		// With existingLogFileOption false, the sensor has to fetch the log itself, and a job name
		// ending in the * wildcard is refused.
		sensor.setProperties(jobProperties("false", file, "QPADEV*", "BOB", "123456"));
		try {
			sensor.update();
			fail("a generic job name is refused");
		} catch (AdapterInvalidConfig e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("iSeriesJobNameInvalid"));
		}

		sensor.setProperties(jobProperties("false", file, "QPADEV0001", "BOB", "123456"));
		try {
			sensor.update();
			fail("no IBM i system is reachable to convert the log");
		} catch (AdapterInvalidConfig e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("V5R4Required"));
		}
		// Neither failed attempt leaves the output file behind.
		assertTrue(!new File(file).exists());
	}

	@Test
	public void substitutionsFillThePlaceholdersInOrderAndStopAtTheFirstMissingOne() {
		assertEquals("job A/B/1 and Q", ISeriesLogUtil.addReplacementText("job %1 and %2", new String[] { "A/B/1", "Q" }));
		// There is no %1 in the text, so the substitution stops at once and %2 stays, even though
		// a second value was given.
		assertEquals("only %2 here", ISeriesLogUtil.addReplacementText("only %2 here", new String[] { "x", "y" }));
		// A Windows path with a drive letter and backslashes is not accepted as an IFS name.
		assertTrue(!ISeriesLogUtil.isValidIFSName("C:\\tmp\\x.xml"));
	}
}
