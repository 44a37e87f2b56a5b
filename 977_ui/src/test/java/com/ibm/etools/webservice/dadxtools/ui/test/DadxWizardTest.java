package com.ibm.etools.webservice.dadxtools.ui.test;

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
 * The Create DADX File wizard as a user runs it (File > New > Other > Web Services > DADX File): a
 * workbench of Debian's bundles with the DADX tools bundles and a scenario bundle (test.scenario).
 * On the web project Shop, whose Java source holds the DADX group orders (with orders.dadx and
 * NewDadx.dadx already in it), the output page offers Shop, orders and the free name NewDadx1.dadx;
 * the name of a file that already exists is refused. An SQL statement file and two DAD files (an SQL
 * mapping and an RDB mapping) are chosen; the operations page names their operations (a clash gets
 * a number, a name changed to another's is refused); Finish writes the DADX file into the group.
 * Then the project's DADX property page sets its DADX runtime version, and the DADX group
 * wizard's configuration page on the same project adds a group.
 */
public class DadxWizardTest {

	@Test
	public void createsADadxFileInAGroup() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		File work = new File("target/osgi-wizard").getAbsoluteFile();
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
		// the OSGi bundles Debian lacks and Web Tools 2.0's server core (as platform/pom.xml has them)
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String n = new File(entry).getName();
			if (n.startsWith("org.osgi.service.") || n.startsWith("org.osgi.util.") || n.startsWith("org.eclipse.osgi.util-")
					|| n.startsWith("jakarta.") || n.startsWith("bc") || n.startsWith("org.apache.felix.scr")
					|| entry.contains("/org/eclipse/wst/server/core/")) {
				add(list, entry + (n.startsWith("org.apache.felix.scr") ? "@2:start" : ""));
			}
		}
		add(list, swt(work).getPath());
		// copies: other builds may install these again while this platform runs
		add(list, copyOf(classpath("stubs"), new File(work, "stubs.jar")) + "@3:start");
		File dadxtools = bundle(classpath("976_dadxtools"), new File("../976_dadxtools"), new File(work, "dadxtools-classes.jar"));
		add(list, dadxtools.getPath().endsWith("-classes.jar") ? dadxtools.getPath() : copyOf(dadxtools.getPath(), new File(work, "dadxtools.jar")));
		add(list, bundle("target/classes", new File("."), new File(work, "ui.jar")).getPath());
		add(list, jar(new File(work, "scenario.jar"), new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: test.scenario;singleton:=true\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: com.ibm.etools.webservice.dadx.ui, com.ibm.etools.webservice.dadxtools, devtools.stubs,"
				+ " org.eclipse.wst.common.environment, org.eclipse.wst.common.frameworks, org.eclipse.core.runtime, org.eclipse.core.resources,"
				+ " org.eclipse.jdt.core, org.eclipse.jface, org.eclipse.swt, org.eclipse.ui, org.eclipse.ui.ide\n").getBytes(StandardCharsets.UTF_8))),
				new File("target/test-classes/com/ibm/etools/webservice/dadxtools/ui/test/scenario"),
				"com/ibm/etools/webservice/dadxtools/ui/test/scenario/", new File("target/test-classes/scenario-plugin.xml")).getPath());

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
	 * What the pages show and the file written. The statement file's operation has no SQL body:
	 * its statement is read through the project's database connection, and no database can be had
	 * here (the data tools stand-in has none). Then the project's DADX Web Service Provider property
	 * page keeps the runtime version chosen, and the DADX group configuration page shows the group
	 * orders of Shop; a group name with a blank is refused; customers is added. The departure task that
	 * carries the addition out (976_dadxtools' DadxAddGroupTask) stops at copying the DADX runtime
	 * (WORF) files, which the dadxtools bundle does not ship.
	 */
	static final String EXPECTED = "new wizard: DADX File\n"
			+ "DADX Generation: project Shop, group orders, file NewDadx1.dadx, SQL true, message null\n"
			+ "orders.dadx: A file of that name already exists in the DADX group., next false\n"
			+ "shop.dadx: null, next true, finish false\n"
			+ "SQL Statements and Stored Procedures: complete false, after checking listOrders.sql true\n"
			+ "DAD Files: shows customer.dad listOrders.dad, finish true\n"
			+ "DADX Operations: listOrders -> listOrders customer.dad -> store_customer customer.dad -> retrieve_customer listOrders.dad -> listOrders1, complete true, finish true\n"
			+ "renamed to listOrders: listOrders is not a unique operation name., complete false\n"
			+ "renamed to listOrdersXml: null, complete true\n"
			+ "finished, /Shop/JavaSource/groups/orders/shop.dadx exists true\n"
			+ "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<dadx:DADX xmlns:dadx=\"http://schemas.ibm.com/db2/dxx/dadx\"\n"
			+ "      xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"
			+ "      xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"\n"
			+ "      xsi:schemaLocation=\"http://schemas.ibm.com/db2/dxx/dadx dadx.xsd\">\n"
			+ "    <dadx:documentation xmlns=\"http://www.w3.org/1999/xhtml\">\n"
			+ "        <![CDATA[\n"
			+ "        Orders of the shop\n"
			+ "        ]]>\n"
			+ "    </dadx:documentation>\n"
			+ "    <dadx:operation name=\"listOrders\">\n"
			+ "        <dadx:documentation xmlns=\"http://www.w3.org/1999/xhtml\">\n"
			+ "            <![CDATA[\n"
			+ "            \n"
			+ "            ]]>\n"
			+ "        </dadx:documentation>\n"
			+ "    </dadx:operation>\n"
			+ "    <dadx:operation name=\"store_customer\">\n"
			+ "        <dadx:documentation xmlns=\"http://www.w3.org/1999/xhtml\">\n"
			+ "            <![CDATA[\n"
			+ "            \n"
			+ "            ]]>\n"
			+ "        </dadx:documentation>\n"
			+ "        <dadx:storeXML>\n"
			+ "            <dadx:DAD_ref>customer.dad</dadx:DAD_ref>\n"
			+ "        </dadx:storeXML>\n"
			+ "    </dadx:operation>\n"
			+ "    <dadx:operation name=\"retrieve_customer\">\n"
			+ "        <dadx:documentation xmlns=\"http://www.w3.org/1999/xhtml\">\n"
			+ "            <![CDATA[\n"
			+ "            \n"
			+ "            ]]>\n"
			+ "        </dadx:documentation>\n"
			+ "        <dadx:retrieveXML>\n"
			+ "            <dadx:DAD_ref>customer.dad</dadx:DAD_ref>\n"
			+ "            <dadx:no_override/>\n"
			+ "        </dadx:retrieveXML>\n"
			+ "    </dadx:operation>\n"
			+ "    <dadx:operation name=\"listOrdersXml\">\n"
			+ "        <dadx:documentation xmlns=\"http://www.w3.org/1999/xhtml\">\n"
			+ "            <![CDATA[\n"
			+ "            The orders as XML\n"
			+ "            ]]>\n"
			+ "        </dadx:documentation>\n"
			+ "        <dadx:retrieveXML>\n"
			+ "            <dadx:DAD_ref>listOrders.dad</dadx:DAD_ref>\n"
			+ "            <dadx:SQL_override>\n"
			+ "                <![CDATA[\n"
			+ "                SELECT o.ORDERNO, o.TOTAL FROM SHOP.ORDERS o ORDER BY o.ORDERNO\n"
			+ "                ]]>\n"
			+ "            </dadx:SQL_override>\n"
			+ "        </dadx:retrieveXML>\n"
			+ "    </dadx:operation>\n"
			+ "</dadx:DADX>\n"
			+ "DADX Web Service Provider: versions [8.2, 9.1], chosen 9.1\n"
			+ "chose 8.2: WORF 8.2: the DADX runtime of DB2 8.2, for Apache SOAP 2.3 and Apache Axis 1.1.\n"
			+ "OK: true, WORF version 8.2\n"
			+ "groups page: Shop [orders], selected Shop\n"
			+ "DADX Group Name: 'new customers': A DADX group name cannot contain blanks., OK false\n"
			+ "'customers': '', OK true\n"
			+ "added: Shop [customers orders], selected customers\n"
			+ "departure: Error: DADX command not executed, /Shop/JavaSource/groups/customers exists false, holds, WORF version 8.2\n";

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
