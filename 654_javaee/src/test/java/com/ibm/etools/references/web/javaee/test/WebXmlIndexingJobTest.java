package com.ibm.etools.references.web.javaee.test;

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
 * The links indexer's job with the Java EE providers, as they run in the workbench: a headless
 * platform of Debian's bundles with the indexer (started as a platform service, behind its licence
 * check), 651's web providers and this bundle; the Java EE approver decides for a Java project, and
 * a deployment descriptor goes through the indexer's model, link and reference services (the
 * scenario, test.scenario, runs in it).
 */
public class WebXmlIndexingJobTest {

	@Test
	public void aServletClassNameWithASpaceIsBroken() throws Exception {
		File work = new File("target/osgi-javaee").getAbsoluteFile();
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
		String web = classpath("651_web");
		add(list, new File(web).isDirectory() ? jar(new File(work, "web.jar"), new File(web, "../../META-INF/MANIFEST.MF"), new File(web),
				new File(web, "../../plugin.xml")).getPath() : web);
		// this bundle, started for its component (the Java element listener); the test platform has
		// no SWT, so the workbench plug-in class (its activator, which only the log reaches) is left out
		add(list, jar(new File(work, "javaee.jar"), new File("META-INF/MANIFEST.MF"), new File("target/classes"), new File("plugin.xml")).getPath() + "@start");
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
				if ("test.javaee".equals(b.getSymbolicName())) {
					test = b;
				}
			}
			result = (String) test.loadClass("com.ibm.etools.references.web.javaee.test.scenario.Scenario").getMethod("run").invoke(null);
		}
		finally {
			EclipseStarter.shutdown();
		}
		// in a Java project only the Java resources hold links (the Java EE approver); the class name
		// of the descriptor's servlet has a space in it: its reference to a Java type is broken
		assertEquals("/lib/messages.properties: holds links true, link target true\n"
				+ "/lib/web.xml: holds links false, link target false\n"
				+ "/shop/WEB-INF/web.xml: holds links true, link target true\n"
				+ "javaee.webxml.nodeid\n"
				+ "javaee.webxml.servlet Hello \"shop.Hello Servlet\"\n"
				+ "  javaee.javatype.nodeid: broken\n"
				+ "javaee.webxml.smapping /hello \"Hello\"\n"
				+ "  javaee.webxml.servlet.name.reference javaee.webxml.servlet.name.id=Hello\n", result);
	}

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
			// the test platform has no UI: the file buffer support's text UI types are not used here
			m.getMainAttributes().putValue("Require-Bundle", m.getMainAttributes().getValue("Require-Bundle")
					.replace("org.eclipse.jface.text,", "org.eclipse.jface.text;resolution:=optional,"));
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
				.replaceAll("Bundle-Activator: com.ibm.etools.references.(internal|web.javaee)[^\r\n]*\r?\n", "")
				.replace(" org.eclipse.ui,", " org.eclipse.ui;resolution:=optional,")
				.replace(" org.eclipse.jface.text,", " org.eclipse.jface.text;resolution:=optional,")
				: "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: test.javaee\nBundle-Version: 1.0.0\n"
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
