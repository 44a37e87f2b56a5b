package com.ibm.etools.sca.internal.server.websphere.ui.run;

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
 * Runs Test with Generic Service Client (713_ui's LaunchGSCAction) in the workbench (see Scenario): starts the platform assembled
 * like ./start (the SCA parts; -Dparts), adds a scenario bundle made of this module's Scenario classes,
 * and runs it as the application; prints what came back. Arguments: a working folder. Class path:
 * platform/target/classes, this module's test classes and the OSGi framework
 * (/usr/lib/eclipse/plugins/org.eclipse.osgi_*.jar). Needs a display (xvfb-run -a).
 */
public class ScaGenericServiceClientRun {

	static final String PARTS = "687_sca,688_ejbBinding,689_jmsBinding,691_javaContribution,692_namespaceContribution,"
			+ "718_javaInterface,699_core,693_core,697_core,701_core,703_core,707_core,710_core,716_core,715_ui,711_controls,700_ui,"
			+ "695_editor,708_ui,712_websphere,717_ui,720_extensions,721_extensions,978_ui,713_ui";

	public static void main(String[] args) throws Exception {
		File work = new File(args.length > 0 ? args[0] : "target/sca-gsc-run").getAbsoluteFile();
		if (System.getProperty("parts") == null)
			System.setProperty("parts", PARTS);
		File configuration = new File(work, "configuration");
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class).invoke(null, new File(".").getCanonicalFile(),
				configuration);
		Map<String, String> p = new HashMap<String, String>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(work, "workspace").toURI().toString());
		p.put("osgi.install.area", work.toURI().toString());
		p.put("eclipse.application", "test.sca.scenario.app");
		p.put("osgi.noShutdown", "true");
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		BundleContext ctx = EclipseStarter.startup(new String[0], null);
		try {
			File jar = new File(work, "scenario.jar");
			Manifest manifest = new Manifest(new java.io.ByteArrayInputStream(("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
					+ "Bundle-SymbolicName: test.sca.scenario;singleton:=true\nBundle-Version: 1.0.0\n"
					+ "Require-Bundle: com.ibm.etools.sca.server.websphere.ui, com.ibm.etools.webservice.discovery.ui, com.ibm.etools.sca, devtools.stubs, org.eclipse.core.runtime,"
					+ " org.eclipse.core.resources, org.eclipse.equinox.app, org.eclipse.jface, org.eclipse.swt, org.eclipse.ui, org.eclipse.ui.ide\n")
					.getBytes(StandardCharsets.UTF_8)));
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
				String path = "com/ibm/etools/sca/internal/server/websphere/ui/run/";
				File dir = new File(ScaGenericServiceClientRun.class.getProtectionDomain().getCodeSource().getLocation().toURI());
				for (File f : new File(dir, path).listFiles()) {
					if (f.getName().startsWith("Scenario")) {
						out.putNextEntry(new JarEntry(path + f.getName()));
						out.write(Files.readAllBytes(f.toPath()));
					}
				}
				out.putNextEntry(new JarEntry("plugin.xml"));
				out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?eclipse version=\"3.4\"?>\n<plugin>\n"
						+ "<extension id=\"app\" point=\"org.eclipse.core.runtime.applications\"><application><run class=\""
						+ "com.ibm.etools.sca.internal.server.websphere.ui.run.ScenarioApplication\"/></application></extension>\n</plugin>\n")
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
