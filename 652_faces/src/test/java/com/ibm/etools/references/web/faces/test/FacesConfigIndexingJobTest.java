package com.ibm.etools.references.web.faces.test;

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
 * The links indexer's job with the faces providers, as they run in the workbench: a headless platform
 * of Debian's bundles with the indexer (started as a platform service, behind its licence check),
 * 651's web and 654's Java EE providers, 121's faces configuration utilities and this bundle; the
 * indexer picks the faces configuration model for the files a web application names as faces
 * configuration, and the faces-config detector finds their links (the scenario, test.scenario, runs
 * in it).
 */
public class FacesConfigIndexingJobTest {

	@Test
	public void aManagedBeanWithoutClassGetsNoLink() throws Exception {
		File work = new File("target/osgi-faces").getAbsoluteFile();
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
		for (String n : new String[] { "icu4j", "xercesImpl", "xml-resolver" }) {
			add(list, "/usr/share/java/" + n + ".jar");
		}
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String n = new File(entry).getName();
			if (n.startsWith("org.osgi.service.") || n.startsWith("org.osgi.util.") || n.startsWith("org.eclipse.osgi.util-")
					|| n.startsWith("org.apache.felix.scr")) {
				add(list, entry + (n.startsWith("org.apache.felix.scr") ? "@2:start" : ""));
			}
		}
		String stubs = classpath("stubs");
		add(list, new File(stubs).isDirectory() ? jar(new File(work, "stubs.jar"), new File(stubs, "META-INF/MANIFEST.MF"), new File(stubs), null).getPath() : stubs);
		// the indexer's activator asks for a licence, which is never granted here: the test begins
		// behind that check, with the indexer's services started by the component runtime
		add(list, withoutActivator(new File(classpath("648_references")), new File(work, "indexer.jar")).getPath() + "@start");
		add(list, withoutActivator(new File(classpath("651_web")), new File(work, "web.jar")).getPath());
		// the test platform has no SWT: the plug-in classes (activators) of 654 and 121 are left out
		add(list, withoutActivator(new File(classpath("654_javaee")), new File(work, "javaee.jar")).getPath());
		add(list, withoutActivator(new File(classpath("121_facesconfig")), new File(work, "facesconfig.jar")).getPath());
		add(list, jar(new File(work, "faces.jar"), new File("META-INF/MANIFEST.MF"), new File("target/classes"), new File("plugin.xml")).getPath());
		add(list, jar(new File(work, "scenario.jar"), null, new File("target/test-classes"), null).getPath());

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
				if ("test.faces".equals(b.getSymbolicName())) {
					test = b;
				}
			}
			result = (String) test.loadClass("com.ibm.etools.references.web.faces.test.scenario.Scenario").getMethod("run").invoke(null);
		}
		finally {
			EclipseStarter.shutdown();
		}
		// WEB-INF/faces-config.xml and the file web.xml names in javax.faces.CONFIG_FILES get the faces
		// configuration model, another XML file does not; the managed bean "cart" has no
		// managed-bean-class (the mistake): it gets no link, "shopper" does
		assertEquals("/shop/WEB-INF/faces-config.xml: [jsf.facesconfig]\n"
				+ "/shop/WEB-INF/nav.xml: [jsf.facesconfig]\n"
				+ "/shop/WEB-INF/other.xml: []\n"
				+ "jsf.facesconfig.filelink\n"
				+ "jsf.managedbean shopper \"shop.Shopper\"\n"
				+ "jsf.navrule /index.jsp \"/index.jsp\"\n"
				+ "jsf.navcase\n"
				+ "jsf.navcase.fromoutcome buy\n"
				+ "jsf.navcase.toview /cart.jsp \"/cart.jsp\"\n", result);
	}

	private static final java.util.List<String> UI = java.util.Arrays.asList("org.eclipse.ui", "org.eclipse.ui.ide",
			"org.eclipse.jdt.ui", "org.eclipse.jface.text");

	private static void add(StringBuilder list, String bundle) {
		list.append(list.length() == 0 ? "" : ",").append("reference:file:").append(bundle);
	}

	private static String classpath(String name) {
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (new File(entry).getName().startsWith(name) || entry.contains(File.separator + name + File.separator)) {
				return entry;
			}
		}
		throw new IllegalStateException("not on the class path: " + name);
	}

	/** The indexer bundle (a jar, or the module's classes folder) without its Bundle-Activator. */
	private static File withoutActivator(File bundle, File out) throws IOException {
		if (bundle.isDirectory()) {
			return jar(out, new File(bundle, "../../META-INF/MANIFEST.MF"), bundle, new File(bundle, "plugin.xml"));
		}
		JarFile in = new JarFile(bundle);
		try {
			Manifest m = new Manifest(in.getManifest());
			m.getMainAttributes().remove(new java.util.jar.Attributes.Name("Bundle-Activator"));
			// the test platform has no UI: the UI bundles the manifests name are not used here
			StringBuilder required = new StringBuilder();
			for (String r : m.getMainAttributes().getValue("Require-Bundle").split(",")) {
				r = r.trim();
				if (UI.contains(r)) {
					r += ";resolution:=optional";
				}
				required.append(required.length() == 0 ? "" : ",").append(r);
			}
			m.getMainAttributes().putValue("Require-Bundle", required.toString());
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
		}
		finally {
			in.close();
		}
		return out;
	}

	/**
	 * A bundle of the folder's files with the manifest read from the given file (its activator
	 * dropped), or for the scenario (no manifest file) a bundle of its own.
	 */
	private static File jar(File out, File manifestFile, File dir, File pluginXml) throws IOException {
		String text = manifestFile != null ? new String(Files.readAllBytes(manifestFile.toPath()), StandardCharsets.UTF_8)
				.replaceAll("Bundle-Activator: [^\r\n]*\r?\n", "")
				.replace(" org.eclipse.ui,", " org.eclipse.ui;resolution:=optional,")
				.replace(" org.eclipse.jface.text,", " org.eclipse.jface.text;resolution:=optional,")
				.replace(" org.eclipse.ui.ide,", " org.eclipse.ui.ide;resolution:=optional,")
				.replace(" org.eclipse.jdt.ui,", " org.eclipse.jdt.ui;resolution:=optional,")
				: "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: test.faces\nBundle-Version: 1.0.0\n"
						+ "Require-Bundle: com.ibm.etools.references, org.eclipse.core.runtime, org.eclipse.core.resources\n";
		Manifest manifest = new Manifest(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
		OutputStream os = Files.newOutputStream(out.toPath());
		JarOutputStream jar = new JarOutputStream(os, manifest);
		try {
			add(jar, dir, "");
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
