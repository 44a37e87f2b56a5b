/*
 * Runs the installer's main entry in -batch mode against a generated archive and a fake toolkit
 * whose java is a shell script echoing its arguments, then reads the InstallPattern_ log file left
 * in the working folder. setUp redirects java.io.tmpdir so extraction happens under the test's
 * temporary folder; tearDown restores it and deletes the log files.
 */
package com.ibm.etools.mft.pattern.install;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the installer in -batch mode as a user does, against a toolkit whose java prints its arguments. */
public class PatternInstallDialogTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String savedTmpDir;
	private File toolkit;

	@Before
	public void setUp() throws Exception {
		savedTmpDir = System.getProperty("java.io.tmpdir");
		System.setProperty("java.io.tmpdir", tmp.newFolder("tmp").getPath());
		toolkit = tmp.newFolder("toolkit");
		File java = new File(toolkit, "jdk/bin/java");
		java.getParentFile().mkdirs();
		// The script prints director followed by its arguments, so the log shows the command line
		// the installer built.
		Files.write(java.toPath(), "#!/bin/sh\necho director \"$@\"\n".getBytes());
		java.setExecutable(true);
	}

	@After
	public void tearDown() {
		System.setProperty("java.io.tmpdir", savedTmpDir);
		// Removing the log files keeps run from reading a file left behind by an earlier test.
		for (File f : new File(".").listFiles())
			if (f.getName().startsWith("InstallPattern_"))
				f.delete();
	}

	/**
	 * Zips the named entries, each holding one byte, into sample.patternzip.
	 */
	private File archive(String... entries) throws Exception {
		File zip = new File(tmp.getRoot(), "sample.patternzip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String e : entries) {
				out.putNextEntry(new ZipEntry(e));
				out.write('x');
				out.closeEntry();
			}
		}
		return zip;
	}

	private String run(File zip) throws Exception {
		PatternInstallDialog.main(new String[] { "-batch", zip.getPath(), toolkit.getPath() });
		for (File f : new File(".").listFiles())
			if (f.getName().startsWith("InstallPattern_"))
				return new String(Files.readAllBytes(f.toPath()));
		throw new AssertionError("no log file");
	}

	@Test
	public void installsBaseAndNlFeatureWithTheDirector() throws Exception {
		String log = run(archive("features/com.example.Feature_1.0.0.jar", "features/com.example.Feature.NL_1.0.0.jar",
				"plugins/com.example_1.0.0.jar"));
		// The jar name com.example.Feature_1.0.0.jar becomes the unit
		// com.example.Feature.feature.group at version 1.0.0, installed into the toolkit.
		assertTrue(log, log.contains("-installIU com.example.Feature.feature.group/1.0.0 -destination " + toolkit.getPath()));
		assertTrue(log, log.contains("-installIU com.example.Feature.NL.feature.group/1.0.0"));
		assertTrue(log, log.contains("INFO:director -cp "));
		assertTrue(log, log.contains("INFO:The pattern was installed"));
		// the extracted repository is removed afterwards
		assertFalse(new File(System.getProperty("java.io.tmpdir"), "patternTemp/features").exists());
	}

	@Test
	public void rejectsAnEntryOutsideTheRepository() throws Exception {
		// ../escaped.jar resolves outside the extraction folder, so extraction stops before any
		// director call.
		String log = run(archive("../escaped.jar"));
		assertTrue(log, log.contains("ERROR:Entry is outside of the target directory: ../escaped.jar"));
		assertFalse(new File(System.getProperty("java.io.tmpdir"), "escaped.jar").exists());
		assertFalse(log, log.contains("-installIU"));
	}
}
