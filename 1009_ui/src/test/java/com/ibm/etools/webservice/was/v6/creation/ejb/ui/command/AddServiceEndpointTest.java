package com.ibm.etools.webservice.was.v6.creation.ejb.ui.command;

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
 * AddServiceEndpointToEJBJarXMLCommand as the bottom-up EJB web service wizard runs it, in a
 * headless platform of Debian's bundles with the EJB tools bundle (1012), this bundle and a scenario
 * bundle (test.endpoint): on the EJB 2.1 project Orders, the session bean OrderService gets its remote
 * interface as its service endpoint in ejb-jar.xml; a project without ejb-jar.xml, no project and an
 * EJB 2.0 module (no service endpoints there) are answered as the command checks them.
 */
public class AddServiceEndpointTest {

	@Test
	public void marksTheBeanAsAServiceEndpoint() throws Exception {
		File work = new File("target/osgi-endpoint").getAbsoluteFile();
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
		// the OSGi bundles Debian lacks and the old bundles the EJB tools bundle needs (as platform/pom.xml has them)
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String n = new File(entry).getName();
			if (n.startsWith("org.osgi.service.") || n.startsWith("org.osgi.util.") || n.startsWith("org.eclipse.osgi.util-")
					|| n.startsWith("jakarta.") || n.startsWith("bc") || n.startsWith("org.apache.felix.scr")) {
				add(list, entry + (n.startsWith("org.apache.felix.scr") ? "@2:start" : ""));
			} else if (entry.contains("/org/eclipse/wst/server/core/") || entry.contains("/org/eclipse/emf/edit/ui/")
					|| entry.contains("/org/eclipse/emf/common/ui/")) {
				add(list, entry);
			}
		}
		add(list, swt(work).getPath());
		String[] parts = { "stubs", "184_mft", "527_resources", "1014_locator", "633_library", "1012_ems" };
		for (int i = 0; i < parts.length; i++) {
			// copies: other builds may install these jars again while this platform runs
			File jar = bundle(classpath(parts[i]), new File(work, parts[i] + "-classes.jar"));
			File copy = new File(work, parts[i] + ".jar");
			Files.copy(jar.toPath(), copy.toPath());
			add(list, copy.getPath());
		}
		String manifest = new String(Files.readAllBytes(new File("META-INF/MANIFEST.MF").toPath()), StandardCharsets.UTF_8);
		add(list, jar(new File(work, "ui.jar"), new Manifest(new ByteArrayInputStream(manifest.getBytes(StandardCharsets.UTF_8))),
				new File("target/classes"), "", new File(".")).getPath());
		add(list, jar(new File(work, "scenario.jar"), new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: test.endpoint\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: com.ibm.etools.webservice.was.v6.creation.ejb.ui, com.ibm.etools.websphere.ems, devtools.stubs,"
				+ " org.eclipse.core.runtime, org.eclipse.core.resources, org.eclipse.jdt.core, org.eclipse.jdt.launching\n").getBytes(StandardCharsets.UTF_8))),
				new File("target/test-classes/com/ibm/etools/webservice/was/v6/creation/ejb/ui/command/scenario"),
				"com/ibm/etools/webservice/was/v6/creation/ejb/ui/command/scenario/", null).getPath());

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
				if ("test.endpoint".equals(b.getSymbolicName())) {
					test = b;
				}
			}
			result = (String) test.loadClass("com.ibm.etools.webservice.was.v6.creation.ejb.ui.command.scenario.Scenario").getMethod("run").invoke(null);
		}
		finally {
			EclipseStarter.shutdown();
		}
		assertEquals(EXPECTED, result);
	}

	static final String EXPECTED = "OrderService: severity 0\n"
			+ "<service-endpoint>shop.OrderService</service-endpoint> before ejb-class: true, other bean unchanged: true\n"
			+ "no descriptor: severity 4, The EJB deployment descriptor (ejb-jar.xml) could not be found in the EJB project.\n"
			+ "no project: severity 4, The EJB project of the web service could not be found.\n"
			+ "EJB 2.0 module: severity 0, descriptor unchanged: true\n";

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

	/**
	 * A part's bundle: its jar, or (in a reactor build) its classes with their generated manifest or
	 * the part's, and the part's plugin.xml.
	 */
	private static File bundle(String entry, File out) throws IOException {
		File f = new File(entry);
		if (f.isFile()) {
			return f;
		}
		File part = f.getParentFile().getParentFile();
		File mf = new File(f, "META-INF/MANIFEST.MF").isFile() ? new File(f, "META-INF/MANIFEST.MF") : new File(part, "META-INF/MANIFEST.MF");
		Manifest m = mf.isFile() ? new Manifest(Files.newInputStream(mf.toPath()))
				: new Manifest(new ByteArrayInputStream("Manifest-Version: 1.0\n".getBytes(StandardCharsets.UTF_8)));
		return jar(out, m, f, "", part);
	}

	/** Debian's SWT with the platform release's bundle version and its GTK export (as platform/Assemble). */
	private static File swt(File work) throws IOException {
		JarFile in = new JarFile("/usr/share/java/org.eclipse.swt.jar");
		try {
			Manifest m = new Manifest(in.getManifest());
			m.getMainAttributes().putValue("Bundle-Version", "3.122.0");
			m.getMainAttributes().putValue("Export-Package", m.getMainAttributes().getValue("Export-Package")
					+ ",org.eclipse.swt.internal.gtk;x-friends:=\"org.eclipse.e4.ui.swt.gtk,org.eclipse.ui.workbench\"");
			JarOutputStream jar = new JarOutputStream(Files.newOutputStream(new File(work, "swt.jar").toPath()), m);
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
			return new File(work, "swt.jar");
		}
		finally {
			in.close();
		}
	}

	/** A jar of the folder's files under the prefix; with a part folder, also its plugin.xml, plugin.properties and icons. */
	private static File jar(File out, Manifest manifest, File dir, String prefix, File part) throws IOException {
		OutputStream os = Files.newOutputStream(out.toPath());
		JarOutputStream jar = new JarOutputStream(os, manifest);
		try {
			add(jar, dir, prefix);
			if (part != null) {
				for (String n : new String[] { "plugin.xml", "plugin.properties" }) {
					File f = new File(part, n);
					if (f.isFile() && !new File(dir, n).isFile()) {
						jar.putNextEntry(new JarEntry(n));
						jar.write(Files.readAllBytes(f.toPath()));
						jar.closeEntry();
					}
				}
				if (new File(part, "icons").isDirectory() && !new File(dir, "icons").isDirectory()) {
					add(jar, new File(part, "icons"), "icons/");
				}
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
			else if (!name.equals("META-INF/MANIFEST.MF")) {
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
