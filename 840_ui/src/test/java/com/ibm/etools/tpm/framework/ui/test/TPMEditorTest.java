package com.ibm.etools.tpm.framework.ui.test;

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
 * The TPM editor as a user opens it: a workbench of Debian's bundles with the transformation
 * parameters model and TPM UI bundles and a scenario bundle (test.scenario) that contributes a
 * transform with a details page for classes. A .tpm file on a UML model opens in the editor, which
 * shows the model's elements and a column per applied transform; selecting the Order class in the
 * transform's column shows the transform's page, whose edit is saved with the model; Run opens the
 * run wizard, whose target container and source elements are kept in the model; the transforms
 * chosen in the Manage Applied Transformations dialog become the model's, in order. A second
 * .tpm file names a target model that is missing: the editor opens with no elements; a .tpm file
 * that holds no model is refused.
 */
public class TPMEditorTest {

	@Test
	public void opensTheEditorOnTransformationParametersModels() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		File work = new File("target/osgi-editor").getAbsoluteFile();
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
		// the OSGi bundles Debian lacks and UML2 (test dependencies, as platform/pom.xml has them)
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String n = new File(entry).getName();
			if (n.startsWith("org.osgi.service.") || n.startsWith("org.osgi.util.") || n.startsWith("org.eclipse.osgi.util-")
					|| n.startsWith("jakarta.") || n.startsWith("bc") || n.startsWith("org.apache.felix.scr")
					|| n.startsWith("uml-5") || n.startsWith("common-2.0.0") || n.startsWith("types-2.0.0")
					|| n.startsWith("resources-5.0.0") || n.startsWith("standard-1.0.0") || n.startsWith("org.eclipse.emf.mapping.ecore2xml")) {
				add(list, entry + (n.startsWith("org.apache.felix.scr") ? "@2:start" : ""));
			}
		}
		add(list, swt(work).getPath());
		// a copy: other builds may install the stand-ins again while this platform runs
		add(list, copyOf(classpath("stubs"), new File(work, "stubs.jar")) + "@3:start");
		add(list, bundle(classpath("839_model"), new File("../839_model"), new File(work, "model.jar")).getPath());
		add(list, bundle("target/classes", new File("."), new File(work, "ui.jar")).getPath());
		add(list, jar(new File(work, "scenario.jar"), new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: test.scenario;singleton:=true\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: com.ibm.etools.tpm.framework.ui, com.ibm.etools.tpm.framework.transform.model,"
				+ " org.eclipse.core.runtime, org.eclipse.core.resources, org.eclipse.ui, org.eclipse.ui.ide,"
				+ " org.eclipse.ui.forms, org.eclipse.emf.ecore, org.eclipse.uml2.uml\n").getBytes(StandardCharsets.UTF_8))),
				new File("target/test-classes/com/ibm/etools/tpm/framework/ui/test/scenario"),
				"com/ibm/etools/tpm/framework/ui/test/scenario/", new File("target/test-classes/scenario-plugin.xml")).getPath());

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
		// lost.tpm: no rows, its target model is missing; notes.tpm, no model, is refused
		assertEquals("shop.tpm: TPMEditor, columns [] [Shop], dirty false\n"
				+ "  shop\n"
				+ "    orders\n"
				+ "selected Order in column Shop\n"
				+ "page input: parameters of the transform\n"
				+ "edited, dirty true\n"
				+ "page update\n"
				+ "saved, dirty false, parameters in file true\n"
				+ "run wizard: Run Transformations, complete true\n"
				+ "shop operation ran with shopRunPage\n"
				+ "ran, target container /shop, sources [shop]\n"
				+ "chose Audit, Shop: Audit, Shop\n"
				+ "chose Shop: Shop\n"
				+ "lost.tpm: TPMEditor, columns [] [Shop], dirty false\n"
				+ "notes.tpm: ErrorEditorPart\n", result);
	}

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
