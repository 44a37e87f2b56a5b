package com.ibm.etools.mvs.remote.search.run;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs the Remote Index property page of a z/OS data set (468_search's MVSLastIndexedPropertyPage) in the workbench (see Scenario): starts the platform assembled
 * like ./start (the SCA parts; -Dparts), adds a scenario bundle made of this module's Scenario classes,
 * and runs it as the application; prints what came back. Arguments: a working folder. Class path:
 * platform/target/classes, this module's test classes and the OSGi framework
 * (/usr/lib/eclipse/plugins/org.eclipse.osgi_*.jar). Needs a display (xvfb-run -a).
 */
public class MvsRemoteIndexPageRun {

	static final String PARTS = "661_search,468_search";

	public static void main(String[] args) throws Exception {
		File work = new File(args.length > 0 ? args[0] : "target/mvs-ris-run").getAbsoluteFile();
		if (System.getProperty("parts") == null)
			System.setProperty("parts", PARTS);
		File configuration = new File(work, "configuration");
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class).invoke(null, new File(".").getCanonicalFile(),
				configuration);
		Map<String, String> p = new HashMap<String, String>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(work, "workspace").toURI().toString());
		p.put("osgi.install.area", work.toURI().toString());
		p.put("eclipse.application", "test.mvs.ris.scenario.app");
		p.put("osgi.noShutdown", "true");
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		BundleContext ctx = EclipseStarter.startup(new String[0], null);
		try {
			File jar = new File(work, "scenario.jar");
			Manifest manifest = new Manifest(new java.io.ByteArrayInputStream(("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
					+ "Bundle-SymbolicName: test.mvs.ris.scenario;singleton:=true\nBundle-Version: 1.0.0\n"
					+ "Require-Bundle: com.ibm.etools.mvs.remote.search, com.ibm.etools.remote.search, devtools.stubs, org.eclipse.core.runtime,"
					+ " org.eclipse.core.resources, org.eclipse.equinox.app, org.eclipse.jface, org.eclipse.swt, org.eclipse.ui, org.eclipse.ui.ide\n")
					.getBytes(StandardCharsets.UTF_8)));
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
				String path = "com/ibm/etools/mvs/remote/search/run/";
				File dir = new File(MvsRemoteIndexPageRun.class.getProtectionDomain().getCodeSource().getLocation().toURI());
				for (File f : new File(dir, path).listFiles()) {
					if (f.getName().startsWith("Scenario")) {
						out.putNextEntry(new JarEntry(path + f.getName()));
						out.write(Files.readAllBytes(f.toPath()));
					}
				}
				out.putNextEntry(new JarEntry("plugin.xml"));
				out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?eclipse version=\"3.4\"?>\n<plugin>\n"
						+ "<extension id=\"app\" point=\"org.eclipse.core.runtime.applications\"><application><run class=\""
						+ "com.ibm.etools.mvs.remote.search.run.ScenarioApplication\"/></application></extension>\n</plugin>\n")
						.getBytes(StandardCharsets.UTF_8));
			}
			Bundle scenario = ctx.installBundle(jar.toURI().toString());
			scenario.start();
			System.out.print(EclipseStarter.run((Object) null));
		} finally {
			EclipseStarter.shutdown();
		}
		// A thread pool left by the editors' plug-ins would keep the VM alive.
		System.exit(0);
	}
}
