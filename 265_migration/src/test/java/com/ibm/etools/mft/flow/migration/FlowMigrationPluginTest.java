package com.ibm.etools.mft.flow.migration;

import static org.junit.Assert.assertEquals;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.PropertyResourceBundle;

import org.junit.Before;
import org.junit.Test;

/** The migration's report and console texts: the plug-in's messages with their inserts, or the key when a message is missing. */
public class FlowMigrationPluginTest {

	@Before
	public void messages() throws Exception {
		// The plug-in reads its messages from plugin.properties when the platform constructs it.
		Field f = FlowMigrationPlugin.class.getDeclaredField("bundle");
		f.setAccessible(true);
		try (FileInputStream in = new FileInputStream("plugin.properties")) {
			f.set(null, new PropertyResourceBundle(in));
		}
	}

	@Test
	public void fillsTheInsertsOfAReportLine() {
		assertEquals("Message flow: OrderFlow", FlowMigrationPlugin.getString("log.flow", new String[] { "OrderFlow" }));
		assertEquals("Migration complete with 2 error(s).", FlowMigrationPlugin.getString("log.completeErrors", new String[] { "2" }));
	}

	@Test
	public void aMessageWithoutInsertsIsFormattedToo() {
		assertEquals("Migration complete.", FlowMigrationPlugin.getString("log.complete"));
	}

	@Test
	public void aMissingMessageGivesItsKey() {
		assertEquals("log.nosuchline", FlowMigrationPlugin.getString("log.nosuchline"));
		assertEquals("log.nosuchline", FlowMigrationPlugin.getString("log.nosuchline", new String[] { "x" }));
	}
}
