package com.ibm.etools.mft.bar.cmdline.test;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * mqsireadbar (read.cmdline.ReadLaunch and CommandProcessor) lists the entries of a broker archive
 * with the version keyword of each.
 */
public class ReadBarPlatformTest {

	@Test
	public void entriesAndVersionAreListed() throws Exception {
		File dir = new File("target").getAbsoluteFile();
		File bar = CommandLinePlatform.ordersBar(dir);
		String printed = CommandLinePlatform.run("readbar", "com.ibm.etools.mft.bar.cmdline.mqsireadbar", "-b", bar.getPath());
		assertTrue(printed, printed.contains("orders.bar"));
		assertTrue(printed, printed.contains("orders.Pricing.cmf"));
		assertTrue(printed, printed.contains("VERSION: 2.1"));
	}
}
