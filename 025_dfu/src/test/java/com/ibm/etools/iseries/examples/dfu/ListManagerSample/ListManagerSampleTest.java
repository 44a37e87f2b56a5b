package com.ibm.etools.iseries.examples.dfu.ListManagerSample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * The list manager sample (a window: it needs a display, as under xvfb-run): reading all the
 * records of the DDM file, with no system named, fails on the connection and leaves the table empty.
 */
public class ListManagerSampleTest {

	@Test
	public void readAllWithoutSystemLeavesTableEmpty() throws Exception {
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		final ListManagerSample[] frame = new ListManagerSample[1];
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					frame[0] = new ListManagerSample();
					frame[0].buttonReadAll.doClick();
				}
			});
			Thread.sleep(1000);
		} finally {
			System.setErr(err);
			if (frame[0] != null)
				frame[0].dispose();
		}
		String printed = out.toString();
		assertTrue(printed, printed.contains("No IBM i system name was given, and no IBM i system is reachable here"));
		JTable table = (JTable) ((JScrollPane) frame[0].getContentPane().getComponent(0)).getViewport().getView();
		assertEquals(0, table.getRowCount());
	}
}
