package com.ibm.etools.mft.bar.cmdline.test;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** mqsireadbar given a misspelt archive name (the harmless mistake) says it cannot read it. */
public class ReadBarMissingFilePlatformTest {

	@Test
	public void misspeltArchiveIsReported() throws Exception {
		File bar = new File(new File("target").getAbsoluteFile(), "ordrs.bar");
		String printed = CommandLinePlatform.run("readbar-missing", "com.ibm.etools.mft.bar.cmdline.mqsireadbar", "-b", bar.getPath());
		assertTrue(printed, printed.contains("The broker archive file ordrs.bar does not exist or cannot be opened."));
	}
}
