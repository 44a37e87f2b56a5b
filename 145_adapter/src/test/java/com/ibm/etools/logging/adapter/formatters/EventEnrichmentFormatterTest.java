/*
 * Checks that the enrichment formatter reads rules from an XML file and changes, in place, the
 * events whose expression matches. The formatter helper writes the rules file, installs a logger
 * that collects reported events into logged, points the formatter at the file and calls update.
 * The test then passes an event array through processEventItems and inspects both the events and
 * what was logged.
 */
package com.ibm.etools.logging.adapter.formatters;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.hyades.logging.adapter.impl.ProcessUnit;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The event enrichment formatter of the adapter: rules from a file change the events that match them. */
public class EventEnrichmentFormatterTest {
	/**
	 * Gives each test a fresh directory, so newFile can use the same file name every time.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** What the formatter reports, as the adapter's logging unit would get it. */
	private final List<CommonBaseEvent> logged = new ArrayList<CommonBaseEvent>();

	/**
	 * update is called last, after the logger, the path property and the id are set, and the
	 * formatter is then ready for processEventItems.
	 */
	private EventEnrichmentFormatter formatter(String rules) throws Exception {
		File file = folder.newFile("enrichment.xml");
		Files.write(file.toPath(), rules.getBytes(StandardCharsets.UTF_8));
		EventEnrichmentFormatter formatter = new EventEnrichmentFormatter();
		// Replaces the logging unit: each event the formatter reports is added to logged.
		formatter.setLogger(new ProcessUnit() {
			public void log(CommonBaseEvent event) {
				logged.add(event);
			}
		});
		Hashtable properties = new Hashtable();
		properties.put(EventEnrichmentFormatter.EVENT_ENRICHMENT_CONFIG_PATH, file.getPath());
		formatter.setProperties(properties);
		formatter.setUniqueID("EEF1");
		formatter.update();
		return formatter;
	}

	/**
	 * Severity is a short in the event model, hence the cast; the values used here all fit.
	 */
	private static CommonBaseEvent event(String msg, int severity) {
		CommonBaseEvent e = EventFactory.eINSTANCE.createCommonBaseEvent();
		e.setMsg(msg);
		e.setSeverity((short) severity);
		return e;
	}

	@Test
	public void rulesEnrichTheEventsTheyMatch() throws Exception {
		// The expressions sit in XML attributes, so their comparison signs are escaped as &lt; and
		// &gt;.
		EventEnrichmentFormatter formatter = formatter("<EventEnrichment>"
				// a comparison of event fields: taken by the content evaluator
				+ "<Rule id=\"diskFull\" expression=\"msg contains 'disk full' and severity &lt; 50\">"
				+ "<Update field=\"CommonBaseEvent/@severity\" value=\"60\"/>"
				+ "<Update field=\"CommonBaseEvent/sourceComponentId/@component\" value=\"StorageManager\"/>"
				+ "<Update field=\"CommonBaseEvent/extendedDataElements/name/0\" value=\"action\"/>"
				+ "<Update field=\"CommonBaseEvent/extendedDataElements/values/0\" value=\"page the operator\"/>"
				+ "</Rule>"
				// an XPath: left to the xpath matcher
				+ "<Rule id=\"loginFailed\" expression=\"/CommonBaseEvent[@msg='login failed' and @severity &gt; 20]\">"
				+ "<Update field=\"CommonBaseEvent/@priority\" value=\"90\"/>"
				+ "<Update field=\"CommonBaseEvent/@severity\" value=\"forty\"/>"
				+ "<Update field=\"CommonBaseEvent/@extensionName\" value=\"SecurityEvent\"/>"
				+ "</Rule></EventEnrichment>");
		// disk matches the first rule (contains disk full, severity 30 below 50); login matches
		// the second (message equal, 30 above 20); other matches neither.
		CommonBaseEvent disk = event("disk full on /var", 30);
		CommonBaseEvent login = event("login failed", 30);
		CommonBaseEvent other = event("backup done", 10);
		// A null entry sits among the events: it must not stop the run and must not be counted.
		Object[] out = formatter.processEventItems(new CommonBaseEvent[] { disk, login, null, other });

		assertEquals(4, out.length);
		// The output slot holds the disk event itself, changed in place.
		assertSame(disk, out[0]);
		assertEquals(60, disk.getSeverity());
		assertEquals("StorageManager", disk.getSourceComponentId().getComponent());
		// The name/0 and values/0 updates fill the name and the first value of the event's first
		// extended data element.
		ExtendedDataElement action = (ExtendedDataElement) disk.getExtendedDataElements().get(0);
		assertEquals("action", action.getName());
		assertEquals("page the operator", action.getValues().get(0));

		assertEquals(90, login.getPriority());
		assertEquals("SecurityEvent", login.getExtensionName());
		// the rule's severity is no number: that update is skipped and reported, the others are made
		assertEquals(30, login.getSeverity());
		// Exactly one report, for the skipped severity update; it carries severity 30 and names
		// the field in its second catalog token.
		assertEquals(1, logged.size());
		assertEquals(30, logged.get(0).getSeverity());
		assertEquals("severity", logged.get(0).getMsgDataElement().getMsgCatalogTokensAsStrings()[1]);

		assertEquals(10, other.getSeverity());
		assertNull(other.getExtensionName());
		// Three events are counted: the null entry is not counted, though the output still has
		// four slots.
		assertEquals(3, formatter.getItemsProcessedCount());
	}
}
