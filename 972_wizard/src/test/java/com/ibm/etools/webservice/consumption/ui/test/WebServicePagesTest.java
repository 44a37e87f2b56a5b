package com.ibm.etools.webservice.consumption.ui.test;

import static org.junit.Assert.assertEquals;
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
import org.junit.Assume;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The consumption wizard pages as the web service wizards show them, in a platform of Debian's
 * bundles with the stand-ins, the consumption plug-in and this bundle (test.scenario shows them in a
 * wizard dialog): the type mappings page refuses a custom mapping whose Java class name is not valid
 * and writes a valid one back on finish; the EJB page refuses a home interface name that is not
 * valid; the EJB chosen in an EJB project is read from its deployment descriptor into the model
 * (a bean the project does not have is reported) and the page then takes it; the bean methods
 * page refuses a bean without methods or with none chosen, and writes the chosen ones back; the
 * skeleton page refuses a WSDL without a SOAP binding and an ISD path that names no file.
 */
public class WebServicePagesTest {

	@Test
	public void pagesCheckWhatTheyAreGivenAndWriteItBack() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		File work = new File("target/osgi-pages").getAbsoluteFile();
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
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String n = new File(entry).getName();
			if (n.startsWith("org.osgi.service.") || n.startsWith("org.osgi.util.") || n.startsWith("org.eclipse.osgi.util-")
					|| n.startsWith("jakarta.") || n.startsWith("bc") || n.startsWith("org.apache.felix.scr")) {
				add(list, entry + (n.startsWith("org.apache.felix.scr") ? "@2:start" : ""));
			}
		}
		add(list, swt(work).getPath());
		add(list, classpath("stubs"));
		add(list, classpath("969_consumption"));
		String manifest = new String(Files.readAllBytes(new File("META-INF/MANIFEST.MF").toPath()), StandardCharsets.UTF_8);
		add(list, jar(new File(work, "consumption.ui.jar"), new Manifest(new ByteArrayInputStream(manifest.getBytes(StandardCharsets.UTF_8))),
				new File("target/classes"), "", null).getPath());
		add(list, jar(new File(work, "scenario.jar"), new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: test.consumption.ui\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: com.ibm.etools.webservice.consumption.ui, com.ibm.etools.webservice.consumption,"
				+ " org.eclipse.core.runtime, org.eclipse.core.resources, org.eclipse.jface, org.eclipse.swt, org.eclipse.jdt.core\n").getBytes(StandardCharsets.UTF_8))),
				new File("target/test-classes/com/ibm/etools/webservice/consumption/ui/test/scenario"),
				"com/ibm/etools/webservice/consumption/ui/test/scenario/", null).getPath());
		// WebSphere Studio's J2EE web project nature id (com.ibm.etools.j2ee.WebNature), whose tools are
		// not in this platform, defined by a test bundle of that name so DadxScenario's project carries it
		add(list, jar(new File(work, "webnature.jar"), new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: com.ibm.etools.j2ee;singleton:=true\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: org.eclipse.core.resources\n").getBytes(StandardCharsets.UTF_8))),
				new File("target/test-classes/com/ibm/etools/webservice/consumption/ui/test/scenario"),
				"com/ibm/etools/webservice/consumption/ui/test/scenario/", new File("target/test-classes/scenario-plugin.xml")).getPath());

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
		String dadx, notDadx, noDadx, aDadx, badClass, primitive, badHome, goodHome, chosen, missing, noMethods, noneChecked, oneChecked, noBinding, badIsd, skeleton, wizardOnProject, wizardOnDadx, badSerializer, noSerializer, soapNext;
		try {
			Bundle test = null;
			for (Bundle b : context.getBundles()) {
				if ("test.consumption.ui".equals(b.getSymbolicName())) {
					test = b;
				}
			}
			if (test.getState() == Bundle.INSTALLED) {
				StringBuilder unresolved = new StringBuilder();
				for (Bundle b : context.getBundles()) {
					if (b.getState() == Bundle.INSTALLED) {
						unresolved.append(b.getSymbolicName()).append(' ');
					}
				}
				throw new IllegalStateException("not resolved: " + unresolved);
			}
			Class<?> scenario = test.loadClass("com.ibm.etools.webservice.consumption.ui.test.scenario.Scenario");
			Method mappings = scenario.getMethod("mappings", String.class);
			Method ejb = scenario.getMethod("ejb", String.class);
			Method ejbChosen = scenario.getMethod("ejbChosen", String.class);
			badClass = (String) mappings.invoke(null, "com.acme.9Item");
			primitive = (String) mappings.invoke(null, "int");
			badHome = (String) ejb.invoke(null, "shop.9CartHome");
			goodHome = (String) ejb.invoke(null, "shop.CartHome");
			missing = (String) ejbChosen.invoke(null, "Basket");
			chosen = (String) ejbChosen.invoke(null, "Cart");
			Method beanMethods = scenario.getMethod("beanMethods", String.class, String.class);
			noMethods = (String) beanMethods.invoke(null, "", "");
			noneChecked = (String) beanMethods.invoke(null, "add clear", "");
			oneChecked = (String) beanMethods.invoke(null, "add clear", "add");
			Method skeletonPage = scenario.getMethod("skeleton", boolean.class, String.class);
			noBinding = (String) skeletonPage.invoke(null, false, "/Shop/WebContent/WEB-INF/isd/Cart.isd");
			badIsd = (String) skeletonPage.invoke(null, true, "/Shop");
			skeleton = (String) skeletonPage.invoke(null, true, "/Shop/WebContent/WEB-INF/isd/Cart.isd");
			Method soapBinding = scenario.getMethod("soapBinding", String.class);
			badSerializer = (String) soapBinding.invoke(null, "shop.9ItemSerializer");
			noSerializer = (String) soapBinding.invoke(null, "");
			soapNext = (String) scenario.getMethod("soapBindingNext").invoke(null);
			Class<?> dadxScenario = test.loadClass("com.ibm.etools.webservice.consumption.ui.test.scenario.DadxScenario");
			dadx = (String) dadxScenario.getMethod("groups").invoke(null);
			Method dadxSelection = dadxScenario.getMethod("selection", String.class);
			notDadx = (String) dadxSelection.invoke(null, "/Stock/src/groups/orders/notes.txt");
			noDadx = (String) dadxSelection.invoke(null, "/Stock/src/groups/orders/Missing.dadx");
			aDadx = (String) dadxSelection.invoke(null, "/Stock/src/groups/orders/Quotes.dadx");
			Method dadxWizard = dadxScenario.getMethod("wizard", String.class);
			wizardOnProject = (String) dadxWizard.invoke(null, "src");
			wizardOnDadx = (String) dadxWizard.invoke(null, "src/groups/orders/Quotes.dadx");
		}
		finally {
			EclipseStarter.shutdown();
		}
		// the mappings page: a custom mapping's class name is checked with the plug-in's message
		assertTrue(badClass, badClass.startsWith("The Java class name is not valid:"));
		assertTrue(badClass, badClass.contains("(mapping com.acme.9Item, SOAP encoding)"));
		// a primitive is not looked up as a class; finishing writes the custom mapping back
		assertEquals("complete|true|int|Item", primitive);
		// the EJB page: the home interface must be a valid Java type name
		assertTrue(badHome, badHome.startsWith("The home interface name is not valid:"));
		assertEquals("complete", goodHome);
		// the chosen bean is read from the EJB project's ejb-jar.xml; one it lacks is reported
		assertEquals("The enterprise bean Basket was not found in the EJB project ShopEJB.", missing);
		assertEquals("shop.CartHome|shop.Cart|ejb/shop/CartHome|iiop://localhost:2809|complete", chosen);
		// the bean methods page: a bean without methods, and one with no method chosen, are refused;
		// finishing writes each method's visibility back
		assertEquals("The bean has no methods that can be exposed.", noMethods);
		assertEquals("Select at least one method.|add=false|clear=false", noneChecked);
		assertEquals("complete|add=true|clear=false", oneChecked);
		// the skeleton page: a WSDL without a SOAP binding, and an ISD path that names no file, are
		// refused; finishing keeps the skeleton class and ISD file
		assertTrue(noBinding, noBinding.startsWith("The WSDL document has no SOAP binding."));
		assertTrue(badIsd, badIsd.startsWith("Invalid path for resource '/Shop'. Must include project and resource name."));
		assertEquals("complete|shop.CartSkeleton|/Shop/WebContent/WEB-INF/isd/Cart.isd", skeleton);
		// the DADX group page: Stock's group sales is read from its group.properties; a new group's
		// name that exists or holds a blank is refused, orders is added, sales deleted; finishing
		// hands the queued changes to the DADX action, which edits web.xml and the group folders
		System.out.println("DADX: " + dadx);
		assertEquals("Stock[sales]|The DADX group sales already exists.|A DADX group name cannot contain blanks.||Stock[sales,orders]|"
				+ "Stock[orders]|true|ok|true,true,false,true|true,false", dadx);
		// the DADX selection page (971): a file that is no DADX file, and a DADX file that does not
		// exist, are refused; a DADX file of the group is written back as the service's DADX resource
		System.out.println("DADX selection: " + notDadx + " / " + noDadx + " / " + aDadx);
		assertEquals("/Stock/src/groups/orders/notes.txt is not a DADX file (.dadx).", notDadx);
		assertEquals("The DADX file /Stock/src/groups/orders/Missing.dadx does not exist.", noDadx);
		assertEquals("complete|/Stock/src/groups/orders/Quotes.dadx", aDadx);
		// the DADX web service wizard on the fragment framework: started on a folder, the selection page
		// waits for a DADX file, refuses notes.txt, takes Quotes.dadx; Next builds the groups of the
		// configuration page; the service project came from the folder; finish runs the DADX action
		// the SOAP binding page (970): a custom mapping's serializer class name is checked; none is valid
		System.out.println("SOAP binding: " + badSerializer + " / " + noSerializer);
		assertTrue(badSerializer, badSerializer.startsWith("The serializer class name is not valid:"));
		assertTrue(badSerializer, badSerializer.contains("(mapping Item)"));
		assertEquals("complete|", noSerializer);
		// the fragment's departure task makes the serializer chosen on the page the bean mapping's own
		assertEquals("SOAP binding configuration|shop.ItemSerializer", soapNext);
		System.out.println("DADX wizard: " + wizardOnProject + " / " + wizardOnDadx);
		assertEquals("WebServiceDADXSelectionPage:|/Stock/src/groups/orders/notes.txt is not a DADX file (.dadx).|complete|"
				+ "WebServiceDadxConfigPage:Stock[orders]|Stock|finished", wizardOnProject);
		// started on the DADX file: it is preselected by the arrival task
		assertEquals("WebServiceDADXSelectionPage:complete|WebServiceDadxConfigPage:Stock[orders]|Stock|finished", wizardOnDadx);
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
