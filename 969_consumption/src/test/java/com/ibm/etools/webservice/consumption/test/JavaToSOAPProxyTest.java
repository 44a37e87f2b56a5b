/*
 * Starts a headless Equinox framework from the installed platform bundles plus two bundles built
 * here, runs the proxy application three times through Scenario inside it, and checks what it
 * printed and wrote. Every bundle path is gathered into the comma-separated osgi.bundles property.
 * This project's main classes become one bundle, and the scenario classes another that requires
 * it. The results are kept as strings and checked only after the framework has stopped.
 */
package com.ibm.etools.webservice.consumption.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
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
 * The application com.ibm.etools.webservice.consumption.JavaToSOAPProxyRunnable as the platform
 * runs it, in a headless platform of Debian's bundles with the stand-ins and this bundle: on the Java
 * project Shop (bean shop.Cart, made by test.scenario) it reads its command line (a scope it does not
 * know is refused with its usage), reflects the bean's class (a bean that is not there is reported),
 * and writes the SOAP client proxy of the bean's public methods into the project's source folder.
 */
public class JavaToSOAPProxyTest {

	/**
	 * The bean shop.Cart's proxy goes into the package proxy.soap.shop, named after the bean with
	 * Proxy appended.
	 */
	static final String PROXY = "/Shop/src/proxy/soap/shop/CartProxy.java";

	@Test
	public void applicationWritesTheProxyOfABean() throws Exception {
		// Emptying the work folder first matters because makeProject keeps a Shop project it
		// finds, so a workspace left over from a previous run would be reused.
		File work = new File("target/osgi-proxy").getAbsoluteFile();
		delete(work);
		work.mkdirs();
		StringBuilder list = new StringBuilder();
		for (File f : new File("/usr/lib/eclipse/plugins").listFiles()) {
			String n = f.getName();
			// The framework jar is given separately as osgi.framework, and the launcher is left
			// out. equinox.common starts at level 2 and core.runtime is started; the rest are only
			// installed.
			if (n.endsWith(".jar") && !n.startsWith("org.eclipse.osgi_") && !n.startsWith("org.eclipse.equinox.launcher")) {
				add(list, f.getPath() + (n.startsWith("org.eclipse.equinox.common_") ? "@2:start"
						: n.startsWith("org.eclipse.core.runtime_") ? "@start" : ""));
			}
		}
		// Plain library jars the platform bundles need; each must exist as
		// /usr/share/java/name.jar.
		for (String n : new String[] { "icu4j", "atinject-jsr330-api", "xml-apis-ext", "batik-css", "batik-util",
				"batik-gui-util", "batik-i18n", "commons-jxpath", "jsch", "jna", "jna-platform", "xz", "xercesImpl",
				"xml-resolver" }) {
			add(list, "/usr/share/java/" + n + ".jar");
		}
		// OSGi service and util bundles and the other listed bundles are reused from the test's
		// own class path; felix.scr starts at level 2, before the level 4 bundles.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String n = new File(entry).getName();
			if (n.startsWith("org.osgi.service.") || n.startsWith("org.osgi.util.") || n.startsWith("org.eclipse.osgi.util-")
					|| n.startsWith("jakarta.") || n.startsWith("bc") || n.startsWith("org.apache.felix.scr")) {
				add(list, entry + (n.startsWith("org.apache.felix.scr") ? "@2:start" : ""));
			}
		}
		add(list, swt(work).getPath());
		// Finds the class path entry whose file name starts with stubs, or that has a stubs folder
		// in its path.
		add(list, classpath("stubs"));
		// This project's bundle is made from its own manifest, the compiled main classes and
		// plugin.xml.
		String manifest = new String(Files.readAllBytes(new File("META-INF/MANIFEST.MF").toPath()), StandardCharsets.UTF_8);
		add(list, jar(new File(work, "consumption.jar"), new Manifest(new ByteArrayInputStream(manifest.getBytes(StandardCharsets.UTF_8))),
				new File("target/classes"), "", new File("plugin.xml")).getPath());
		// The scenario bundle's written manifest names test.consumption, the symbolic name looked
		// up below. Its entries keep their package prefix so the classes load under their package.
		add(list, jar(new File(work, "scenario.jar"), new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: test.consumption\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: com.ibm.etools.webservice.consumption, org.eclipse.core.runtime,"
				+ " org.eclipse.core.resources, org.eclipse.jdt.core, org.eclipse.jdt.launching\n").getBytes(StandardCharsets.UTF_8))),
				new File("target/test-classes/com/ibm/etools/webservice/consumption/test/scenario"),
				"com/ibm/etools/webservice/consumption/test/scenario/", null).getPath());

		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.bundles", list.toString());
		// Bundles without a level of their own start at 4. ignoreApp and noShutdown stop startup
		// from running an application or stopping the framework, so the test drives it itself.
		properties.put("osgi.bundles.defaultStartLevel", "4");
		properties.put("osgi.framework", new File(classpath("org.eclipse.osgi-")).toURI().toString());
		// The configuration, workspace and install areas all sit in the work folder that was
		// deleted at the start.
		properties.put("osgi.configuration.area", new File(work, "configuration").toURI().toString());
		properties.put("osgi.instance.area", new File(work, "workspace").toURI().toString());
		properties.put("osgi.install.area", work.toURI().toString());
		properties.put("eclipse.ignoreApp", "true");
		properties.put("osgi.noShutdown", "true");
		properties.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(properties);
		BundleContext context = EclipseStarter.startup(new String[0], null);
		String wrongScope;
		String missingBean;
		String generated;
		String proxy;
		try {
			// Scenario is loaded through its own bundle so that it sees the platform classes that
			// bundle requires, and it is called by reflection from outside the framework.
			Bundle test = null;
			for (Bundle b : context.getBundles()) {
				if ("test.consumption".equals(b.getSymbolicName())) {
					test = b;
				}
			}
			Class<?> scenario = test.loadClass("com.ibm.etools.webservice.consumption.test.scenario.Scenario");
			Method run = scenario.getMethod("run", String[].class);
			scenario.getMethod("makeProject").invoke(null);
			// Global is not a scope the application accepts, so this run only prints the usage.
			wrongScope = (String) run.invoke(null, (Object) new String[] { "/Shop/src/shop/Cart.java", "-id", "urn:Cart", "-scope", "Global" });
			// The project has no shop.Basket, so the application reports it, and the read below
			// confirms that no proxy was written for it.
			missingBean = (String) run.invoke(null, (Object) new String[] { "/Shop/src/shop/Basket.java", "-id", "urn:Basket", "-scope", "Application" });
			assertEquals(null, scenario.getMethod("read", String.class).invoke(null, "/Shop/src/proxy/soap/shop/BasketProxy.java"));
			// The one valid run: a known bean, Application scope and a router URL that must appear
			// in the proxy.
			generated = (String) run.invoke(null, (Object) new String[] { "/Shop/src/shop/Cart.java", "-id", "urn:Cart", "-scope", "Application",
					"-url", "http://localhost:9080/Shop/servlet/rpcrouter" });
			proxy = (String) scenario.getMethod("read", String.class).invoke(null, PROXY);
		}
		finally {
			// Shutdown runs even when a reflective call throws, so a failing scenario does not
			// leave the framework running.
			EclipseStarter.shutdown();
		}
		// the scope is checked while the command line is read: nothing runs, the usage is shown
		assertTrue(wrongScope, wrongScope.startsWith("The arguments could not be read."));
		assertTrue(wrongScope, wrongScope.contains("Usage: -application com.ibm.etools.webservice.consumption.JavaToSOAPProxyRunnable"));
		// a bean whose class the project does not have stops the passive task
		assertTrue(missingBean, missingBean.contains("The Java class shop.Basket could not be found."));
		assertTrue(missingBean, missingBean.contains("Usage:"));
		// the bean's proxy: its package, the router URL and a call per public method of the bean
		assertTrue(generated, !generated.contains("Usage:"));
		assertNotNull(PROXY + " not written", proxy);
		assertTrue(proxy, proxy.startsWith("package proxy.soap.shop;"));
		assertTrue(proxy, proxy.contains("public class CartProxy"));
		assertTrue(proxy, proxy.contains("http://localhost:9080/Shop/servlet/rpcrouter"));
		assertTrue(proxy, proxy.contains("urn:Cart"));
		// The bean's add(String item, int quantity) must appear as a synchronized method with a
		// fully qualified parameter type and no space after the comma.
		assertTrue(proxy, proxy.contains("public synchronized int add(java.lang.String item,int quantity)"));
		assertTrue(proxy, proxy.contains("getItems()"));
		assertTrue(proxy, proxy.contains("clear()"));
	}

	/**
	 * Each bundle is written as reference:file:path, so it is installed from where it lies;
	 * entries after the first get a leading comma.
	 */
	private static void add(StringBuilder list, String bundle) {
		list.append(list.length() == 0 ? "" : ",").append("reference:file:").append(bundle);
	}

	/**
	 * Returns the first matching entry and throws when none matches, so a missing dependency fails
	 * before startup.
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
		// Copies the system SWT jar with a new Bundle-Version and appends a friends-only export of
		// the GTK internal package to its existing exports.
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

	/**
	 * Copies every entry except the old manifest, because JarOutputStream has already written m.
	 * Fresh entries made by name let the stream work out sizes and compression again.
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
	 * Adds dir's files under prefix, then plugin.xml at the root when it is given. The recursive
	 * add skips any manifest and plugin.xml it meets, so these come only from the arguments.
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

	private static void add(JarOutputStream jar, File dir, String prefix) throws IOException {
		File[] files = dir.listFiles();
		// listFiles gives null for a missing or unreadable folder, which then adds nothing rather
		// than failing.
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
	 * Deletes children first, because File.delete does not remove a folder that still has
	 * contents; a missing path is a no-op.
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
