/*
 * Tests two command-line helpers. ZipUtil.zipTool is checked by reading the entry names of the zip
 * it writes, and by its status codes for a missing base directory and for no arguments.
 * DumpProperties.main has its standard output captured and parsed back as a Properties file.
 * System.out and the system properties the test sets are restored in finally blocks, so other
 * tests see them unchanged.
 */
package com.ibm.etools.multicore.tuning.remote.miner.tools;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.multicore.tuning.remote.miner.javascorecard.DumpProperties;

/** The miner's command-line tools: ZipUtil and the Java score card's DumpProperties. */
public class ZipToolsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void zipsDirectoryRecursivelyRelativeToBase() throws Exception {
		File base = tmp.newFolder("proj");
		new File(base, "src").mkdirs();
		Files.write(new File(base, "src/main.c").toPath(), "int x;".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(base, "Makefile").toPath(), "all:".getBytes(StandardCharsets.UTF_8));
		File zip = new File(tmp.getRoot(), "proj.zip");
		// Arguments are the zip file, then the base directory; entry names are expected relative
		// to base, so "proj" itself does not appear in them.
		assertEquals(ZipUtil.STATUS_OK, ZipUtil.zipTool(new String[] { zip.getPath(), base.getPath() }));
		List<String> names = new ArrayList<String>();
		ZipFile zf = new ZipFile(zip);
		try {
			// Collections.list copies the entry enumeration into a list so a for-each loop can
			// read it before the file is closed.
			for (ZipEntry e : Collections.list(zf.entries())) {
				names.add(e.getName());
			}
		} finally {
			zf.close();
		}
		assertTrue(names.toString(), names.contains("src/main.c"));
		assertTrue(names.toString(), names.contains("Makefile"));
	}

	/** A base directory that does not exist is refused and no zip file is left behind. */
	@Test
	public void missingBaseDirectoryIsRefused() throws Exception {
		File zip = new File(tmp.getRoot(), "bad.zip");
		// A refused call must not leave a partial zip file behind, which the next assertion
		// checks.
		assertEquals(ZipUtil.STATUS_BAD_DIR, ZipUtil.zipTool(new String[] { zip.getPath(), new File(tmp.getRoot(), "none").getPath() }));
		assertFalse(zip.exists());
		assertEquals(ZipUtil.STATUS_BAD_ARGS, ZipUtil.zipTool(new String[0]));
	}

	/** Attribute/value pairs join the system properties; an attribute without a value gets "". */
	@Test
	public void dumpPropertiesTakesPairs() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			// "mct.flag" has no following value, so it is expected to be set to the empty string.
			DumpProperties.main(new String[] { "mct.session", "s1", "mct.flag" });
		} finally {
			System.setOut(out);
			// Clearing the two properties keeps them from leaking into later tests in the same
			// JVM.
			System.clearProperty("mct.session");
			System.clearProperty("mct.flag");
		}
		Properties p = new Properties();
		// Properties.load parses the captured output, so the output must be in properties format;
		// java.version checks that existing system properties are written along with the new ones.
		p.load(new java.io.ByteArrayInputStream(buf.toByteArray()));
		assertEquals("s1", p.getProperty("mct.session"));
		assertEquals("", p.getProperty("mct.flag"));
		assertEquals(System.getProperty("java.version"), p.getProperty("java.version"));
	}
}
