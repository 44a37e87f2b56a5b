/*
 * Starts an Equinox framework from installed platform jars, libraries and the test class path. It
 * adds a rebuilt SWT jar, this bundle jarred with its plugin.xml, and a scenario bundle. It then
 * runs the scenario's static run method inside the framework. The framework is shut down in
 * finally whatever the outcome. The test checks the configuration file the scenario saved into the
 * workspace and the string it returned.
 */
package com.ibm.etools.serverattach.generic.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * The generic attach configuration joined to the platform: in a started Equinox with the core (969,
 * 1015), 733 and this bundle, a configuration saved into a workspace project is opened again through
 * the factories registered in the plugin.xml files, as the server editor opens it; a file of an
 * unknown version is opened by no factory.
 */
public class GenericServerJoinTest {

	@Test
	public void editorOpensTheSavedConfigurationThroughTheRegisteredFactory() throws Exception {
		// The work directory is wiped first so no configuration area or workspace from an earlier
		// run is reused.
		File work = new File("target/osgi-join").getAbsoluteFile();
		delete(work);
		work.mkdirs();
		StringBuilder list = new StringBuilder();
		// The framework itself is excluded because it is given separately as osgi.framework.
		// equinox.common is started at start level 2 and core.runtime is started at the default
		// level.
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
		// Felix SCR is the only class-path bundle started, at level 2 like equinox.common.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String n = new File(entry).getName();
			if (n.startsWith("org.osgi.service.") || n.startsWith("org.osgi.util.") || n.startsWith("org.eclipse.osgi.util-")
					|| n.startsWith("jakarta.") || n.startsWith("bc") || n.startsWith("org.apache.felix.scr")) {
				add(list, entry + (n.startsWith("org.apache.felix.scr") ? "@2:start" : ""));
			}
		}
		add(list, swt(work).getPath());
		for (String part : new String[] { "stubs-", "969_consumption-", "1015_tools-", "918_webbrowser-", "639_rdblib-",
				"665_rft-", "184_mft-", "733_serverattach-", "633_library-" }) {
			add(list, classpath(part));
		}
		// The manifest is read as text and parsed again, giving a fresh Manifest for the jar.
		String manifest = new String(Files.readAllBytes(new File("META-INF/MANIFEST.MF").toPath()), StandardCharsets.UTF_8);
		add(list, jar(new File(work, "generic.jar"), new Manifest(new ByteArrayInputStream(manifest.getBytes(StandardCharsets.UTF_8))),
				new File("target/classes"), "", new File("plugin.xml")).getPath());
		// The scenario classes are taken from their package directory and written with the package
		// path as prefix, so entry names match the class name loaded later.
		add(list, jar(new File(work, "scenario.jar"), new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: test.generic\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: com.ibm.etools.serverattach.generic, com.ibm.etools.serverattach, org.eclipse.core.runtime,"
				+ " org.eclipse.core.resources\n").getBytes(StandardCharsets.UTF_8))),
				new File("target/test-classes/com/ibm/etools/serverattach/generic/internal/scenario"),
				"com/ibm/etools/serverattach/generic/internal/scenario/", null).getPath());

		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.bundles", list.toString());
		// Bundles without an explicit level install at start level 4.
		properties.put("osgi.bundles.defaultStartLevel", "4");
		properties.put("osgi.framework", new File(classpath("org.eclipse.osgi-")).toURI().toString());
		properties.put("osgi.configuration.area", new File(work, "configuration").toURI().toString());
		properties.put("osgi.instance.area", new File(work, "workspace").toURI().toString());
		properties.put("osgi.install.area", work.toURI().toString());
		// No application is launched, and osgi.clean discards cached bundle state.
		properties.put("eclipse.ignoreApp", "true");
		properties.put("osgi.noShutdown", "true");
		properties.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(properties);
		BundleContext context = EclipseStarter.startup(new String[0], null);
		String result;
		String saved;
		try {
			Bundle test = null;
			for (Bundle b : context.getBundles()) {
				if ("test.generic".equals(b.getSymbolicName())) {
					test = b;
				}
			}
			// the bundles must resolve: starting the scenario's bundle reports what is missing
			test.start();
			// The class is loaded through the scenario bundle so it sees the classes of the
			// bundles it requires.
			Class<?> scenario = test.loadClass("com.ibm.etools.serverattach.generic.internal.scenario.Scenario");
			result = (String) scenario.getMethod("run").invoke(null);
			// The scenario saves into the project "Servers", which lives under the instance area
			// set above.
			saved = new String(Files.readAllBytes(new File(work, "workspace/Servers/tomcat.sac").toPath()), StandardCharsets.UTF_8);
		}
		finally {
			EclipseStarter.shutdown();
		}
		assertTrue(saved, saved.contains("serverattach-configuration") && saved.contains("version=\"0\""));
		// The last field is the result of loading the version 9 file; it prints as null because no
		// factory opened it.
		assertEquals("com.ibm.etools.serverattach.generic.internal.GenericServerConfiguration|tomcat attach|8000|null", result);
	}

	/**
	 * Entries are comma separated, and reference:file: makes the framework use each jar where it
	 * lies. For example, two calls give "reference:file:a.jar,reference:file:b.jar".
	 */
	private static void add(StringBuilder list, String bundle) {
		list.append(list.length() == 0 ? "" : ",").append("reference:file:").append(bundle);
	}

	/**
	 * Returns the first class-path entry whose file name starts with name, or whose path has name
	 * as a whole directory; throws if none matches.
	 */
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
			// The copied manifest gets a fixed Bundle-Version and an extra friend export of the
			// GTK internals; every other entry is copied unchanged.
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

	/**
	 * The manifest entry is skipped because the JarOutputStream constructor has already written m.
	 * Each entry is recreated by name only, so its stored time and sizes are not carried over.
	 */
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
						// read returns -1 at end of stream, which ends the loop.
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

	/**
	 * Writes the manifest, then the tree of dir under prefix, then plugin.xml at the jar root when
	 * one is given.
	 */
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

	/**
	 * A missing or unreadable dir adds nothing. Files named META-INF/MANIFEST.MF or plugin.xml are
	 * skipped because jar writes those entries itself, and a second entry with the same name would
	 * make the stream throw.
	 */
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

	/**
	 * Children are deleted first because a directory can only be removed when empty; a failed
	 * delete is ignored.
	 */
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
