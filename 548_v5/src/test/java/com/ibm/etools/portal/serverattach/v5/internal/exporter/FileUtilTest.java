/*
 * Exercises the exporter's static helpers. They join jars into a classpath with the remote
 * platform's separator, add or strip quotes by platform, and copy a folder tree. The copy runs
 * inside a JUnit temporary folder, which is deleted after the test.
 */
package com.ibm.etools.portal.serverattach.v5.internal.exporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The remote system command-line helpers and the folder copy of the v5 exporter. */
public class FileUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void classpathUsesTheRemotePlatformsSeparator() {
		String[] jars = { "a.jar", "b.jar" };
		// Windows joins the jars with ";" and AIX with ":", so {"a.jar","b.jar"} gives
		// "a.jar;b.jar" and "a.jar:b.jar".
		assertEquals("a.jar;b.jar", FileUtil.getClasspathStr(jars, FileUtil.PLATFORM_WINDOWS, false));
		assertEquals("a.jar:b.jar", FileUtil.getClasspathStr(jars, FileUtil.PLATFORM_AIX, false));
	}

	@Test
	public void quotesAreAddedOrStrippedByPlatform() {
		// Windows wraps the path in double quotes and Linux in single quotes; passing false strips
		// the quotes again.
		assertEquals("\"C:/x y\"", FileUtil.ensureQuoteString("C:/x y", true, FileUtil.PLATFORM_WINDOWS));
		assertEquals("'/x y'", FileUtil.ensureQuoteString("/x y", true, FileUtil.PLATFORM_LINUX));
		assertEquals("/x y", FileUtil.ensureQuoteString("'/x y'", false, FileUtil.PLATFORM_LINUX));
	}

	@Test
	public void copyDirCopiesNestedFiles() throws Exception {
		File src = tmp.newFolder("src");
		new File(src, "sub").mkdir();
		Files.write(new File(src, "sub/f.txt").toPath(), "data".getBytes(StandardCharsets.UTF_8));
		// dest is not created beforehand, so copyDir must create it as well as the nested sub
		// folder.
		File dest = new File(tmp.getRoot(), "dest");
		FileUtil.copyDir(src.getPath(), dest.getPath());
		File copied = new File(dest, "sub/f.txt");
		assertTrue(copied.isFile());
		assertEquals("data", new String(Files.readAllBytes(copied.toPath()), StandardCharsets.UTF_8));
	}
}
