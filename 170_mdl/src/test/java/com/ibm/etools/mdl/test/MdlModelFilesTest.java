package com.ibm.etools.mdl.test;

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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The MDL models as a model wizard uses them: in a headless platform of Debian's bundles with the
 * com.ibm.etools.mdl bundle and a scenario bundle (a technology: its tech manager and model tool,
 * and a pattern contributed through com.ibm.etools.mdl.pattern), the List and Detail pattern builds
 * its model, ModelTool saves it into the project's WebContent/models folder (.icxmi, .dsxmi through
 * the registered resource factories) and loads it back; a cluster copied to a plain .xmi file still
 * loads, with the message that names the standard extension.
 */
public class MdlModelFilesTest {

	private static BundleContext context;

	@BeforeClass
	public static void startPlatform() throws Exception {
		File work = new File("target/osgi-mdl").getAbsoluteFile();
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
		String manifest = new String(Files.readAllBytes(new File("META-INF/MANIFEST.MF").toPath()), StandardCharsets.UTF_8);
		File mdl = jar(new File(work, "mdl.jar"), new Manifest(new ByteArrayInputStream(manifest.getBytes(StandardCharsets.UTF_8))),
				new File("target/classes"), "", Files.readAllBytes(new File("plugin.xml").toPath()));
		add(list, mdl.getPath() + "@start");
		add(list, jar(new File(work, "scenario.jar"), new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: test.mdl;singleton:=true\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: com.ibm.etools.mdl, org.eclipse.core.runtime, org.eclipse.core.resources,"
				+ " org.eclipse.emf.common, org.eclipse.emf.ecore, org.eclipse.jface\n").getBytes(StandardCharsets.UTF_8))),
				new File("target/test-classes/com/ibm/etools/mdl/test/scenario"),
				"com/ibm/etools/mdl/test/scenario/", SCENARIO_PLUGIN_XML.getBytes(StandardCharsets.UTF_8)).getPath());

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
		context = EclipseStarter.startup(new String[0], null);
	}

	@AfterClass
	public static void stopPlatform() throws Exception {
		EclipseStarter.shutdown();
	}

	private static String scenario(String step) throws Exception {
		for (Bundle b : context.getBundles()) {
			if ("test.mdl".equals(b.getSymbolicName())) {
				return (String) b.loadClass("com.ibm.etools.mdl.test.scenario.Scenario").getMethod(step).invoke(null);
			}
		}
		throw new IllegalStateException("no scenario bundle");
	}

	@Test
	public void patternModelIsSavedAndLoadedBack() throws Exception {
		String result = scenario("models");
		// the contributed pattern joins the registry's own; the List and Detail pattern's model is saved
		// as the cluster and its data set; the copy with the plain extension loads with the message
		// naming .icxmi; the data set comes back with its descriptors (read, update, select) and the
		// field. The views' data set stays a proxy: WST's project resource set resolves the relative
		// href "DataSet.dsxmi" against the project, not the cluster's folder.
		assertEquals("contributed pattern: Scenario pattern\n"
				+ "saved: WebContent/models/scenario/DataSet.dsxmi\n"
				+ "saved: WebContent/models/scenario/Shop.icxmi\n"
				+ "said: InterfaceClusters should be saved in files with the extension .icxmi.\n"
				+ "cluster Shop: [List page \"List\" List of platform:/resource/Shop/DataSet.dsxmi#/]"
				+ " [Detail page \"Detail\" Detail of platform:/resource/Shop/DataSet.dsxmi#/]\n"
				+ "data set DataSet (Displays the DataSet): DEFAULT_READ UPDATE SELECT, fields 1\n", result);
	}

	@Test
	public void listViewPreviewIsWritten() throws Exception {
		// the page of the List view of a List and Detail model: its title, the plug-in's style sheet,
		// the paging links, written to the preview folder under the view's file name
		// (a model without field displays: no data set mapping of a technology here)
		assertEquals("List.html\n"
				+ "<!DOCTYPE HTML PUBLIC \"-//W3C/DTD/ HTML 4.01 Transitional//EN\">\n"
				+ "<HTML>\n<HEAD>\n<TITLE>List</TITLE>\n</TITLE>\n</HEAD>\n"
				+ "<!--Style Sheet-->\n"
				+ "<LINK href=\"(the plug-in's Master.css)\" rel=\"stylesheet\" type=\"text/css\">\n"
				+ "<BODY>\n<FORM name=\"myForm\" action=\"\">\n<br>\n"
				+ "<a href=\"List.html\">Prev</a> &nbsp;&nbsp;\n"
				+ "&nbsp;&nbsp;<a href=\"List.html\">Next</a>\n"
				+ "<TABLE border=\"1\">\n<TBODY>\n<TR>\n</TR>\n</TBODY>\n</TABLE>\n<br>\n</FORM>\n</BODY>\n</HTML>\n",
				scenario("preview"));
	}

	/** The scenario's pattern, contributed to the MDL pattern registry. */
	private static final String SCENARIO_PLUGIN_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?eclipse version=\"3.4\"?>\n<plugin>\n"
			+ "<extension point=\"com.ibm.etools.mdl.pattern\">\n"
			+ "<pattern class=\"com.ibm.etools.mdl.test.scenario.ScenarioPattern\"/>\n"
			+ "</extension>\n</plugin>\n";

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
