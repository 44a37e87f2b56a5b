/*
 * Tests the runtimes plug-in, which serves Struts version lists, runtime files and their MD5
 * digests from its bundle. Before each test, a temporary folder is filled with the shipped version
 * map and a few runtime and digest files. A proxy Bundle resolves getEntry to those files, so the
 * plug-in reads them as if it were installed. The plug-in starts with a proxy BundleContext whose
 * getBundle returns that bundle, and the first test expects start to make it the default instance.
 */
package com.ibm.etools.struts.runtimes;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class RuntimesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Runtimes runtimes;

	/**
	 * Creates any missing parent folders, so nested entries such as runtimes/1.2/... are written
	 * in one call.
	 */
	private void put(String path, String text) throws Exception {
		File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** Starts the plug-in on a bundle whose entries are the files of a folder (the installed plug-in). */
	@Before
	public void start() throws Exception {
		// the shipped version map
		put("runtimes/versions.properties", new String(Files.readAllBytes(
				new File("src/main/resources/runtimes/versions.properties").toPath()), StandardCharsets.UTF_8));
		put("runtimes/1.2/struts-config.xml", "plain 1.2");
		// 1.2 has both a plain and an override config; the test expects the override to be served.
		put("runtimes/1.2/override/struts-config.xml", "two-event 1.2");
		put("runtimes/1.3/struts-config.xml", "plain 1.3");
		// 32 hex digits in mixed case make the 16-byte digest; the four digits written for 1.3 are
		// expected to give no digest.
		put("digests/1.2/struts.jar.MD5", "00a3FF10000000000000000000000001");
		put("digests/1.3/struts.jar.MD5", "00a3");
		final Bundle bundle = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Bundle.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] a) throws Exception {
						if (m.getName().equals("getEntry")) {
							File f = new File(tmp.getRoot(), (String) a[0]);
							// A missing entry returns null, as Bundle.getEntry does, which is how
							// the plug-in tells that a file is absent.
							return f.exists() ? f.toURI().toURL() : null;
						}
						return m.getName().equals("getSymbolicName") ? "com.ibm.etools.struts.runtimes" : null;
					}
				});
		BundleContext context = (BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { BundleContext.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] a) {
						return m.getName().equals("getBundle") ? bundle : null;
					}
				});
		runtimes = new Runtimes();
		runtimes.start(context);
	}

	private static String text(InputStream in) {
		// The \A delimiter makes next() return the whole stream as one token.
		Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String t = s.next();
		s.close();
		return t;
	}

	/** The Struts facet lists the versions and copies a runtime file into the new project. */
	@Test
	public void versionsAndRuntimeFiles() throws Exception {
		assertSame(runtimes, Runtimes.getDefault());
		assertEquals(Arrays.asList("1.1", "1.2", "1.3"), runtimes.getVersions());
		assertEquals("two-event 1.2", text(runtimes.openStream("1.2", "struts-config.xml")));
		assertEquals("plain 1.3", text(runtimes.openStream("1.3", "struts-config.xml")));
		// An unknown version gives null, while a known version that lacks the file throws
		// IOException, as the next test shows.
		assertNull(runtimes.openStream("0.9", "struts-config.xml"));
	}

	@Test(expected = java.io.IOException.class)
	public void missingRuntimeFileFails() throws Exception {
		runtimes.openStream("1.1", "struts.jar");
	}

	@Test
	public void digestsAreReadFromHexAndMissingOnesAreNull() throws Exception {
		byte[] md5 = runtimes.getDigest(false, "1.2", "struts.jar");
		assertEquals(16, md5.length);
		assertEquals((byte) 0xa3, md5[1]);
		assertEquals((byte) 0xff, md5[2]);
		// With true as the first argument, no digest is found among these files, so null is
		// expected.
		assertNull(runtimes.getDigest(true, "1.2", "struts.jar"));
		assertNull(runtimes.getDigest(false, "1.3", "struts.jar"));
	}
}
