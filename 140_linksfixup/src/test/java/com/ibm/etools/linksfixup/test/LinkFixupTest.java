package com.ibm.etools.linksfixup.test;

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
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The link fix-up as its wizard runs it: in a headless platform of Debian's bundles with the links
 * management, links collection and link fix-up bundles, the broken links of two pages become
 * fix-up candidates, links that go to the same destination are grouped, and the suggestions for a
 * group are ranked by their closeness to the broken link (test.scenario).
 */
public class LinkFixupTest {

	@Test
	public void brokenLinksAreGroupedAndTheClosestSuggestionGoesFirst() throws Exception {
		File work = new File("target/osgi-fixup").getAbsoluteFile();
		delete(work);
		work.mkdirs();
		StringBuilder list = new StringBuilder();
		for (File f : new File("/usr/lib/eclipse/plugins").listFiles()) {
			String n = f.getName();
			if (n.endsWith(".jar") && !n.startsWith("org.eclipse.osgi_") && !n.startsWith("org.eclipse.equinox.launcher")) {
				add(list, f.getPath() + (n.startsWith("org.eclipse.equinox.common_") ? "@2:start"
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
		add(list, classpath("stubs"));
		// the links management's activator asks for a licence, which is never granted: the test
		// begins behind that check
		add(list, rejar(bundle("141_linksmanagement", new File(work, "management-classes.jar")), new File(work, "management.jar")).getPath());
		add(list, bundle("139_linkscollection", new File(work, "collection.jar")).getPath());
		// the link fix-up's activator asks for a licence too: the test begins behind that check
		String manifest = new String(Files.readAllBytes(new File("META-INF/MANIFEST.MF").toPath()), StandardCharsets.UTF_8)
				.replace("Bundle-Activator: com.ibm.etools.linksfixup.LinkFixupPlugin\n", "");
		add(list, jar(new File(work, "fixup.jar"), new Manifest(new ByteArrayInputStream(manifest.getBytes(StandardCharsets.UTF_8))),
				new File("target/classes"), "", Files.readAllBytes(new File("plugin.xml").toPath())).getPath());
		add(list, jar(new File(work, "scenario.jar"), new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: test.fixup\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: com.ibm.etools.links.fixup, com.ibm.etools.links.collection, com.ibm.etools.links.management,"
				+ " org.eclipse.core.runtime, org.eclipse.core.resources, org.eclipse.wst.sse.core\n").getBytes(StandardCharsets.UTF_8))),
				new File("target/test-classes/com/ibm/etools/linksfixup/test/scenario"),
				"com/ibm/etools/linksfixup/test/scenario/", null).getPath());

		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.bundles", list.toString());
		properties.put("osgi.bundles.defaultStartLevel", "4");
		properties.put("osgi.framework", new File(classpath("org.eclipse.osgi-")).toURI().toString());
		properties.put("osgi.configuration.area", new File(work, "configuration").toURI().toString());
		properties.put("osgi.instance.area", new File(work, "workspace").toURI().toString());
		properties.put("osgi.install.area", work.toURI().toString());
		properties.put("eclipse.ignoreApp", "true");
		properties.put("osgi.noShutdown", "true");
		properties.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(properties);
		BundleContext context = EclipseStarter.startup(new String[0], null);
		String result;
		try {
			Bundle test = null;
			for (Bundle b : context.getBundles()) {
				if ("test.fixup".equals(b.getSymbolicName())) {
					test = b;
				}
			}
			result = (String) test.loadClass("com.ibm.etools.linksfixup.test.scenario.Scenario")
					.getMethod("run", String.class).invoke(null, new File(work, "site").getPath());
		}
		finally {
			EclipseStarter.shutdown();
		}
		// the logo's links of both pages go to one destination: one group; a suggestion whose path
		// matches the broken link but for case beats the others, which keep their order; a status
		// set on a link of a group stays with it when the links are ungrouped
		assertEquals("3 candidates\n"
				+ "group: img/logo.gif ../img/logo.gif\n"
				+ "group: about.html\n"
				+ "suggestions: IMG/logo.gif banner/logo.gif images/old/logo.gif logo.gif\n"
				+ "3 candidates after ungrouping: index.html img/logo.gif (fix) sub/page.html ../img/logo.gif (skip)"
				+ " index.html about.html (fix)\n", result);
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

	/** A part's bundle: its jar, or (in a reactor build) its classes folder made into one. */
	private static File bundle(String part, File out) throws IOException {
		File entry = new File(classpath(part));
		if (!entry.isDirectory()) {
			return entry;
		}
		File module = entry.getParentFile().getParentFile();
		Manifest manifest = new Manifest(new ByteArrayInputStream(Files.readAllBytes(new File(module, "META-INF/MANIFEST.MF").toPath())));
		File pluginXml = new File(module, "plugin.xml");
		return jar(out, manifest, entry, "", pluginXml.isFile() ? Files.readAllBytes(pluginXml.toPath()) : null);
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

	/** The bundle without its activator. */
	private static File rejar(File bundle, File out) throws IOException {
		JarFile in = new JarFile(bundle);
		try {
			Manifest m = new Manifest(in.getManifest());
			m.getMainAttributes().remove(new java.util.jar.Attributes.Name("Bundle-Activator"));
			return copy(in, out, m);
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

	private static File jar(File out, Manifest manifest, File dir, String prefix, byte[] pluginXml) throws IOException {
		OutputStream os = Files.newOutputStream(out.toPath());
		JarOutputStream jar = new JarOutputStream(os, manifest);
		try {
			add(jar, dir, prefix);
			if (pluginXml != null) {
				jar.putNextEntry(new JarEntry("plugin.xml"));
				jar.write(pluginXml);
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
