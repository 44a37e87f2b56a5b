package com.ibm.etools.pushable.ui.test;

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
 * The pushable resources UI as a user meets it, in a workbench of Debian's bundles with the stand-ins
 * (stubs), the pushable core (620) and this plug-in, run by a scenario bundle (test.scenario) that also
 * registers a remote transfer provider keeping its remote members in memory (system SYS1): Enable Push on
 * a project (the wizard refuses managed synchronization with an &lt;HLQ&gt; mapping while no qualifier can be
 * chosen, the harmless mistake; then Finish without it), the mapping file with a line whose type no provider
 * has (the builder's problem marker, opened in the Remote Mapping editor, which selects the line), the
 * editor's remote tree and Apply button, its row Properties dialog and Delete, Push, Compare With Remote Resource (in sync, then after a remote
 * change), Synchronize with Remote (the participant and its page actions), the toggle and the properties action.
 */
public class PushableWorkbenchTest {

	@Test
	public void enablePushMapPushCompareSynchronize() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		File work = new File("target/osgi-pushable").getAbsoluteFile();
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
		// copies: other builds may install the stand-ins and the core again while this platform runs
		add(list, copyOf(classpath("stubs"), new File(work, "stubs.jar")) + "@3:start");
		add(list, bundle(copyOf(classpath("620_pushable"), new File(work, "pushable.jar")), new File("../620_pushable"),
				new File(work, "pushable-core.jar")).getPath());
		add(list, bundle("target/classes", new File("."), new File(work, "pushable-ui.jar")).getPath());
		add(list, jar(new File(work, "scenario.jar"), new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: test.scenario;singleton:=true\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: com.ibm.etools.pushable.ui, com.ibm.etools.pushable, devtools.stubs, org.eclipse.core.runtime,"
				+ " org.eclipse.core.resources, org.eclipse.jface, org.eclipse.swt, org.eclipse.ui, org.eclipse.ui.ide,"
				+ " org.eclipse.team.core, org.eclipse.team.ui, org.eclipse.compare, org.eclipse.emf.common, org.eclipse.emf.ecore,"
				+ " org.eclipse.equinox.app\n")
				.getBytes(StandardCharsets.UTF_8))),
				new File("target/test-classes/com/ibm/etools/pushable/ui/test/scenario"),
				"com/ibm/etools/pushable/ui/test/scenario/", new File("target/test-classes/scenario-plugin.xml")).getPath());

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
	 * The wizard refuses managed synchronization without a qualifier and finishes without it; the mapping
	 * problem opens the editor on its row; Apply maps it (the problem goes); Push, Compare (in sync, then
	 * the compare editor for the remote change), Synchronize and Copy to Local; the properties dialog. The
	 * editor's row Properties and Delete change only the editor's copy (left unsaved).
	 */
	static final String EXPECTED = "Enable Push enabled true\n"
			+ "wizard \"Enable Push\"\n"
			+ "managed sync on: A mapping uses <HLQ>, but no high-level qualifier is chosen., Finish false\n"
			+ "managed sync off: Finish true\n"
			+ "natures [com.ibm.etools.pushable.PushableNature]\n"
			+ ".RemoteSyntaxProperties true\n"
			+ "Enable Push enabled false\n"
			+ "problem src/payroll.cbl: No remote transfer provider is registered for the type mvz.\n"
			+ "editor PushableManifestEditor \"Remote Mapping Editor\"\n"
			+ "selected row payroll.cbl |  | USER1.COBOL(PAYROLL)\n"
			+ "remote tree [SYS1,   Memory,     USER1.COBOL(PAYROLL) [v1],     USER1.COBOL(TAXES) [v1]]\n"
			+ "Apply \"Map src/payroll.cbl to USER1.COBOL(PAYROLL)\" enabled true\n"
			+ "dirty true\n"
			+ "saved, dirty false, problems 0\n"
			+ ".RemoteMapping |SYS1\\nsrc/payroll.cbl|mem|USER1.COBOL(PAYROLL)\\n\n"
			+ "row payroll.cbl | Memory | USER1.COBOL(PAYROLL): Properties true, Delete true\n"
			+ "dialog \"Properties for src/payroll.cbl\" types [, Memory]\n"
			+ "row payroll.cbl | Memory | USER1.COBOL(PAYROLL2)\n"
			+ "deleted: row payroll.cbl |  | , dirty true\n"
			+ "Push on .project enabled false\n"
			+ "Push on payroll.cbl enabled true\n"
			+ "pushed USER1.COBOL(PAYROLL) v2: PROGRAM-ID. PAYROLL.\n"
			+ "compare label \"Remote Resource on SYS1\" enabled true\n"
			+ "dialog \"No Changes\": The local resource and the remote resource have the same contents.\n"
			+ "compare editor \"payroll.cbl\"\n"
			+ "sync [incoming change]\n"
			+ "participant \"Pushable Resources (/payroll/src/payroll.cbl)\": [L/payroll/src/payroll.cbl]\n"
			+ "\"Copy to Local\" enabled true\n"
			+ "local after copy: PROGRAM-ID. PAYROLL2., sync [in-sync]\n"
			+ "Remote Properties on a file enabled false\n"
			+ "Remote Properties on the project enabled true\n"
			+ "dialog \"Preferences\" sync box true\n"
			+ "auto sync false -> true\n";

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
