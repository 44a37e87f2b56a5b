/*
 * Checks DataLineageUtil.createSystemOutputFile on a real temporary folder: an existing file is
 * overwritten in full, text is stored as UTF-8, and a path whose folder does not exist yields
 * null.
 */
package com.ibm.etools.mft.esql.lineage.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Lineage output files outside the workspace: replaced, written as UTF-8, null on failure. */
public class DataLineageUtilTest {
	/**
	 * JUnit makes a fresh folder for each test and deletes it afterwards.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void systemOutputFileIsReplacedAndUtf8() throws Exception {
		File dir = tmp.newFolder();
		File old = new File(dir, "lineage.xml");
		// The old content is longer than the new, so leftover bytes would show the file was not
		// truncated.
		Files.write(old.toPath(), "an older and longer content".getBytes(StandardCharsets.UTF_8));

		File f = DataLineageUtil.createSystemOutputFile(dir.getPath(), "lineage.xml", new StringBuffer("<é/>"));
		assertEquals(old, f);
		// é takes two bytes in UTF-8, so a file written in another charset would not decode back
		// to the same text.
		assertEquals("<é/>", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));

		// The folder "missing" is never created, so the write fails and null comes back.
		assertNull(DataLineageUtil.createSystemOutputFile(new File(dir, "missing/x.xml").getPath(), new StringBuffer("x")));
	}
}
