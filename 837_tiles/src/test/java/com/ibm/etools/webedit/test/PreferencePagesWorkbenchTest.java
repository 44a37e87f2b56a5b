package com.ibm.etools.webedit.test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.Assume;
import org.junit.Test;

/**
 * The preference pages of the web page editor bundle as a user meets them, in a workbench of Debian's
 * bundles, the stand-ins (stubs), the parts this bundle uses and this bundle, run by a scenario bundle
 * (test.scenario): Preferences opened on each page (Page Designer and its Layout, Browsers and Links pages,
 * the CSS designer and its Browsers and Fonts pages, Page Templates and its Links page); on Layout a grid interval of
 * "0" (the harmless mistake the page checks for), then "20" and OK, which stores it; Page Designer's
 * Insert HTML Comment dialog refusing a comment that holds "--", then keeping a good one.
 */
public class PreferencePagesWorkbenchTest {

	@Test
	public void preferencePages() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		File work = new File("target/osgi-webedit").getAbsoluteFile();
		delete(work);
		work.mkdirs();
		StringBuilder list = new StringBuilder();
		for (File f : new File("/usr/lib/eclipse/plugins").listFiles()) {
			String n = f.getName();
			if (n.endsWith(".jar") && !n.startsWith("org.eclipse.osgi_") && !n.startsWith("org.eclipse.equinox.launcher")) {
				add(list, f.getPath() + (n.startsWith("org.eclipse.equinox.common_") || n.startsWith("org.eclipse.equinox.event_") ? "@2:start"
						: n.startsWith("org.eclipse.core.runtime_") ? "@start" : ""));
			}
		}
		for (String n : new String[] { "icu4j", "atinject-jsr330-api", "xml-apis-ext", "batik-css", "batik-util",
				"batik-gui-util", "batik-i18n", "commons-jxpath", "jsch", "jna", "jna-platform", "xz", "xercesImpl",
				"xml-resolver" }) {
			add(list, "/usr/share/java/" + n + ".jar");
		}
		// the OSGi bundles Debian lacks (test dependencies, as platform/pom.xml has them)
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String n = new File(entry).getName();
			if (n.startsWith("org.osgi.service.") || n.startsWith("org.osgi.util.") || n.startsWith("org.eclipse.osgi.util-")
					|| n.startsWith("jakarta.") || n.startsWith("bc") || n.startsWith("org.apache.felix.scr")) {
				add(list, entry + (n.startsWith("org.apache.felix.scr") ? "@2:start" : ""));
			}
		}
		add(list, swt(work).getPath());
		// a copy: other builds may install the stand-ins again while this platform runs
		add(list, copyOf(classpath("stubs"), new File(work, "stubs.jar")) + "@3:start");
		// the parts this bundle uses (their installed jars, on the test class path)
		for (String part : new String[] { "139_linkscollection", "141_linksmanagement", "648_references", "651_web", "654_javaee",
				"838_resources", "917_webaccessibility", "184_mft", "930_contenttld" }) {
			add(list, copyOf(classpath(part), new File(work, part + ".jar")));
		}
		add(list, bundle("target/classes", new File("."), new File(work, "webedit.jar")).getPath());
		add(list, jar(new File(work, "scenario.jar"), new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: test.scenario;singleton:=true\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: com.ibm.etools.tiles, devtools.stubs, org.eclipse.core.runtime,"
				+ " org.eclipse.core.resources, org.eclipse.jface, org.eclipse.swt, org.eclipse.ui, org.eclipse.ui.views, org.eclipse.equinox.app\n")
				.getBytes(StandardCharsets.UTF_8))),
				new File("target/test-classes/com/ibm/etools/webedit/test/scenario"),
				"com/ibm/etools/webedit/test/scenario/", new File("target/test-classes/scenario-plugin.xml")).getPath());

		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.bundles", list.toString());
		properties.put("osgi.bundles.defaultStartLevel", "4");
		properties.put("osgi.framework", new File(classpath("org.eclipse.osgi-")).toURI().toString());
		properties.put("osgi.configuration.area", new File(work, "configuration").toURI().toString());
		properties.put("osgi.instance.area", new File(work, "workspace").toURI().toString());
		properties.put("osgi.install.area", work.toURI().toString());
		properties.put("eclipse.application", "test.scenario.app");
		properties.put("osgi.noShutdown", "true");
		properties.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(properties);
		String result;
		try {
			result = (String) EclipseStarter.run(new String[0], null);
		}
		finally {
			EclipseStarter.shutdown();
		}
		assertEquals(EXPECTED, result);
	}

	/** Each page opens; Layout refuses a grid interval of 0 and keeps 20; the Insert dialogs answer as a user sees them. */
	static final String EXPECTED = "page Page Designer: created\n"
			+ "page Layout: created\n"
			+ "grid interval \"0\": Grid interval has to be a number greater than 0, valid false\n"
			+ "grid interval \"20\": null, valid true\n"
			+ "OK: stored grid interval 20\n"
			+ "page Browsers: created\n"
			+ "page Page Designer Links: created\n"
			+ "page CSS Designer: created\n"
			+ "page Browsers: created\n"
			+ "page Fonts: created\n"
			+ "page Page Templates: created\n"
			+ "page Links: created\n"
			+ "dialog \"Insert HTML Comments\"\n"
			+ "comment \"menu -- top\": open true, selected \"--\"\n"
			+ "comment \"menu - top\": open false, kept \"menu - top\"\n"
			+ "dialog \"Insert Check Box\"\n"
			+ "fields 2, initial states \"Se lected\" \"Disabled\" \"Read only\"\n"
			+ "OK: name=agree value=null checked=null disabled=disabled readonly=null\n";

	private static String copyOf(String entry, File out) throws IOException {
		File in = new File(entry);
		if (in.isDirectory()) {
			return entry;
		}
		Files.copy(in.toPath(), out.toPath());
		return out.getPath();
	}

	/** A part's bundle: its jar, or its classes with the part's manifest and plugin.xml. */
	private static File bundle(String entry, File part, File out) throws IOException {
		File classes = new File(entry);
		if (classes.isFile()) {
			return classes;
		}
		Manifest manifest = new Manifest(new ByteArrayInputStream(Files.readAllBytes(new File(part, "META-INF/MANIFEST.MF").toPath())));
		File pluginXml = new File(part, "plugin.xml");
		return jar(out, manifest, classes, "", pluginXml.isFile() ? pluginXml : null);
	}

	private static void add(StringBuilder list, String bundle) {
		list.append(list.length() == 0 ? "" : ",").append("reference:file:").append(bundle);
	}

	private static String classpath(String name) {
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String simple = new File(entry).getName();
			if (simple.startsWith(name) || entry.contains(File.separator + name + File.separator)) {
				return entry;
			}
		}
		throw new IllegalStateException("not on the class path: " + name);
	}

	/** Debian's SWT with the platform release's bundle version and its GTK export (as platform/Assemble). */
	private static File swt(File work) throws IOException {
		JarFile in = new JarFile("/usr/share/java/org.eclipse.swt.jar");
		try {
			Manifest m = new Manifest(in.getManifest());
			m.getMainAttributes().putValue("Bundle-Version", "3.122.0");
			m.getMainAttributes().putValue("Export-Package", m.getMainAttributes().getValue("Export-Package")
					+ ",org.eclipse.swt.internal.gtk;x-friends:=\"org.eclipse.e4.ui.swt.gtk,org.eclipse.ui.workbench\"");
			return copy(in, new File(work, "swt.jar"), m);
		}
		finally {
			in.close();
		}
	}

	private static File copy(JarFile in, File out, Manifest m) throws IOException {
		JarOutputStream jar = new JarOutputStream(Files.newOutputStream(out.toPath()), m);
		try {
			for (Enumeration<JarEntry> e = in.entries(); e.hasMoreElements();) {
				JarEntry entry = e.nextElement();
				if (!entry.getName().equals(JarFile.MANIFEST_NAME)) {
					jar.putNextEntry(new JarEntry(entry.getName()));
					InputStream data = in.getInputStream(entry);
					try {
						byte[] buffer = new byte[65536];
						for (int n; (n = data.read(buffer)) > 0;) {
							jar.write(buffer, 0, n);
						}
					}
					finally {
						data.close();
					}
					jar.closeEntry();
				}
			}
		}
		finally {
			jar.close();
		}
		return out;
	}

	private static File jar(File out, Manifest manifest, File dir, String prefix, File pluginXml) throws IOException {
		OutputStream os = Files.newOutputStream(out.toPath());
		JarOutputStream jar = new JarOutputStream(os, manifest);
		try {
			add(jar, dir, prefix);
			if (pluginXml != null) {
				jar.putNextEntry(new JarEntry("plugin.xml"));
				jar.write(Files.readAllBytes(pluginXml.toPath()));
				jar.closeEntry();
			}
		}
		finally {
			jar.close();
		}
		return out;
	}

	private static void add(JarOutputStream jar, File dir, String prefix) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			String name = prefix + f.getName();
			if (f.isDirectory()) {
				add(jar, f, name + "/");
			}
			else if (!name.equals("META-INF/MANIFEST.MF") && !name.equals("plugin.xml")) {
				jar.putNextEntry(new JarEntry(name));
				jar.write(Files.readAllBytes(f.toPath()));
				jar.closeEntry();
			}
		}
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}
