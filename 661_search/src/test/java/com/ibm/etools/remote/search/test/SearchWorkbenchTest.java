package com.ibm.etools.remote.search.test;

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
 * The remote index search UI as a user meets it, in a workbench of Debian's bundles with the stand-ins
 * (stubs) and this plug-in, run by a scenario bundle (test.scenario): the search dialog with a search
 * string starting with a wildcard (the harmless mistake it checks for) and then a good one; the create index
 * dialog; the Remote Index property page of a folder (default and configured index folders, no index in
 * either: no server answers here); Create Index with nothing selected (refused) and on the folder (the dialog,
 * OK, the index job, which no server serves here); Search Index on the folder (the search dialog, then "no
 * index": the folder was never indexed); a set of
 * index search results shown in the Remote Index Search view (its tree through the results' view
 * adapters, its history menu, Clear History), the save/print view actions with the save dialog (a location in
 * a missing folder, then a good one) and the second results view.
 */
public class SearchWorkbenchTest {

	@Test
	public void searchDialogAndResultsViews() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		File work = new File("target/osgi-search").getAbsoluteFile();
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
		add(list, bundle("target/classes", new File("."), new File(work, "search.jar")).getPath());
		add(list, jar(new File(work, "scenario.jar"), new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: test.scenario;singleton:=true\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: com.ibm.etools.remote.search, devtools.stubs, org.eclipse.core.runtime,"
				+ " org.eclipse.core.resources, org.eclipse.jface, org.eclipse.swt, org.eclipse.ui, org.eclipse.ui.views, org.eclipse.equinox.app\n")
				.getBytes(StandardCharsets.UTF_8))),
				new File("target/test-classes/com/ibm/etools/remote/search/test/scenario"),
				"com/ibm/etools/remote/search/test/scenario/", new File("target/test-classes/scenario-plugin.xml")).getPath());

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

	/**
	 * The search dialog refuses a search string starting with a wildcard; the index dialog offers the
	 * home index folder; a results set becomes a view page and a history entry; the save dialog refuses
	 * a location in a missing folder.
	 */
	static final String EXPECTED = "search \"*main\": A search string cannot start with * or ?., OK false\n"
			+ "search \"main\": null, OK true\n"
			+ "searched for main in [*.c, *.h], index /home/me/.eclipse/RSE/INDEX, scope generic.index\n"
			+ "create index \"Create Index\": locations [/home/me/.eclipse/RSE/INDEX]\n"
			+ "index in /home/me/.eclipse/RSE/INDEX, compact false\n"
			+ "index of /home/me/src in /home/me/.eclipse/RSE/INDEX: Not indexed\n"
			+ "index of /home/me/src in /shared/INDEX: Not indexed\n"
			+ "dialog \"TPFRIS9999E\" | Select a folder or a filter of folders to index.\n"
			+ "Create Index enabled true\n"
			+ "dialog \"Create Index\" | Folder: | Index location: | Create Index\n"
			+ "job \"Indexing /home/me/src\": The operation is not supported by this connection.\n"
			+ "dialog \"Search Index\" | Search pattern: | File name patterns: | (* matches any characters; separate file name patterns with commas) | Search Index\n"
			+ "dialog \"Index Not Found\" | No index was found for the folder. Create an index with Create Index, then search again.\n"
			+ "view SearchResultsTableTreeViewPart\n"
			+ "show job: true\n"
			+ "  result main.c (0 matches)\n"
			+ "  menu 1 match of \"main\" in /home/me/src/*.cIndex created unknown. Search performed <now>.\n"
			+ "  menu Clear History\n"
			+ "  tool com.ibm.etools.remote.search.remoteSearchActions.printAction\n"
			+ "  tool com.ibm.etools.remote.search.remoteSearchActions.saveAction\n"
			+ "save to /no-such-folder/results.txt: The folder /no-such-folder does not exist., OK false\n"
			+ "save to a writable folder: OK true\n"
			+ "save to true\n"
			+ "cleared, viewer null\n"
			+ "view SearchResultsViewPart\n";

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
