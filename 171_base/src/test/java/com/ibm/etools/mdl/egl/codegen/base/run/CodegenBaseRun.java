/*
 * Starts Equinox from a configuration written by devtools.platform.Assemble and builds a scenario
 * bundle whose plugin.xml adds three elements to the eglGenCenter extension point. It installs
 * that bundle, asks MdlGenRegistry for its centers and prints RUN: lines describing them and a
 * context made from the first. Codegen types are reached through codegen.loadClass and reflection
 * because they live in bundle class loaders, not on the launcher's class path.
 */
package com.ibm.etools.mdl.egl.codegen.base.run;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs the code generation base as its callers use it: starts the platform assembled like ./start
 * (the parts named by -Dparts, by default the base and what it needs), installs a technology's
 * bundle that contributes generator centers through com.ibm.etools.mdl.egl.codegen.base.eglGenCenter
 * (one of them naming a class the bundle lacks, one element under another name), lists the centers
 * MdlGenRegistry finds, and makes a generation context from the first.
 * Argument: a working folder. Class path: platform/target/classes, this module's test classes and the
 * OSGi framework.
 */
public class CodegenBaseRun {

	static final String PLUGIN_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?eclipse version=\"3.4\"?>\n<plugin>\n"
		+ "<extension point=\"com.ibm.etools.mdl.egl.codegen.base.eglGenCenter\">\n"
		+ "<eglGenCenter class=\"com.ibm.etools.mdl.egl.codegen.base.run.scenario.ScenarioGeneratorCenter\"/>\n"
		+ "<eglGenCenter class=\"com.ibm.etools.mdl.egl.codegen.base.run.scenario.ScenarioGeneratorCentre\"/>\n"
		+ "<generatorCenter class=\"com.ibm.etools.mdl.egl.codegen.base.run.scenario.ScenarioGeneratorCenter\"/>\n"
		+ "</extension>\n</plugin>\n";

	public static void main(String[] a) throws Exception {
		// With no argument the working folder defaults to target/codegen-base-run under the
		// current directory.
		File base = new File(a.length > 0 ? a[0] : "target/codegen-base-run").getAbsoluteFile();
		// The default part list is applied only when -Dparts is unset, so a caller's choice wins.
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "1023_webtools,103_jef,170_mdl,171_base");
		File configuration = new File(base, "configuration");
		// Assemble is loaded by name and called reflectively to write the configuration for the
		// current directory into the folder that osgi.configuration.area points at below, so it
		// must run before startup.
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class)
			.invoke(null, new File(".").getCanonicalFile(), configuration);
		Map<String, String> p = new HashMap<>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(base, "workspace").toURI().toString());
		p.put("osgi.install.area", base.toURI().toString());
		p.put("eclipse.ignoreApp", "true");
		p.put("osgi.noShutdown", "true");
		// eclipse.ignoreApp starts no application, so startup returns a context to this method;
		// osgi.clean drops cached state from earlier runs in the same folder.
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		BundleContext ctx = EclipseStarter.startup(new String[] { "-consoleLog" }, null);

		File scenario = new File(base, "scenario.jar");
		Manifest m = new Manifest(new java.io.ByteArrayInputStream(("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
			+ "Bundle-SymbolicName: scenario.codegen;singleton:=true\nBundle-Version: 1.0.0\n"
			+ "Require-Bundle: com.ibm.etools.mdl.egl.codegen.base, com.ibm.etools.jef, com.ibm.etools.mdl, org.eclipse.jface,"
			+ " org.eclipse.core.runtime\n").getBytes(StandardCharsets.UTF_8)));
		// Only ScenarioGeneratorCenter's class is packed, read from the folder this class was
		// loaded from, so the ScenarioGeneratorCentre element names a class the bundle does not
		// contain.
		try (OutputStream os = Files.newOutputStream(scenario.toPath()); JarOutputStream jar = new JarOutputStream(os, m)) {
			String cls = "com/ibm/etools/mdl/egl/codegen/base/run/scenario/ScenarioGeneratorCenter.class";
			jar.putNextEntry(new JarEntry(cls));
			jar.write(Files.readAllBytes(new File(CodegenBaseRun.class.getProtectionDomain().getCodeSource().getLocation().getPath(), cls).toPath()));
			jar.closeEntry();
			jar.putNextEntry(new JarEntry("plugin.xml"));
			jar.write(PLUGIN_XML.getBytes(StandardCharsets.UTF_8));
			jar.closeEntry();
		}
		// The bundle is installed after startup, so its extensions join the registry of a running
		// platform.
		Bundle sb = ctx.installBundle(scenario.toURI().toString());
		sb.start();
		Bundle codegen = null;
		// The loop keeps the last bundle with that name; if none exists codegen stays null and the
		// next statement throws NullPointerException.
		for (Bundle b : ctx.getBundles())
			if ("com.ibm.etools.mdl.egl.codegen.base".equals(b.getSymbolicName()))
				codegen = b;
		// States other than ACTIVE are printed as the raw Bundle state constant.
		System.out.println("RUN: bundle " + codegen.getSymbolicName() + " state " + (codegen.getState() == Bundle.ACTIVE ? "ACTIVE" : codegen.getState())
			+ ", scenario bundle state " + (sb.getState() == Bundle.ACTIVE ? "ACTIVE" : sb.getState()));
		Vector centers = (Vector) codegen.loadClass("com.ibm.etools.mdl.egl.codegen.base.MdlGenRegistry").getMethod("getAllGeneratorCenter").invoke(null);
		System.out.println("RUN: generator centers found: " + centers.size());
		for (Object c : centers) {
			System.out.println("RUN:   " + c.getClass().getName() + ": \"" + c.getClass().getMethod("getDisplayName").invoke(c) + "\" technology "
				+ c.getClass().getMethod("getTechnologyId").invoke(c) + ", patterns " + c.getClass().getMethod("getPatternIds").invoke(c));
		}
		// The context step runs only when at least one center was found; get(0) is the first in
		// the registry's order.
		if (!centers.isEmpty()) {
			Object c = centers.get(0);
			Class<?> service = codegen.loadClass("com.ibm.etools.mdl.egl.codegen.base.MdlService");
			// The parameter type is loaded from the codegen bundle itself so getMethod matches the
			// declared MdlGeneratorCenter type.
			service.getMethod("setGeneratorCenter", codegen.loadClass("com.ibm.etools.mdl.egl.codegen.base.MdlGeneratorCenter")).invoke(null, c);
			Object context = c.getClass().getMethod("createContext", int.class).invoke(c, 10);
			Class<?> utils = codegen.loadClass("com.ibm.etools.mdl.egl.codegen.base.coreservices.GeneratorUtils");
			System.out.println("RUN: context " + context.getClass().getSimpleName() + ", XML validation "
				+ context.getClass().getMethod("hasXMLValidationGeneration").invoke(context) + ", web folder "
				+ utils.getMethod("getWebApplicationFolderName").invoke(null) + ", source folder " + utils.getMethod("getSourceFolderName").invoke(null)
				+ ", center in use " + (service.getMethod("getGeneratorCenter").invoke(null) == c));
		}
		EclipseStarter.shutdown();
		// System.exit ends the VM even if threads the platform started are still running after
		// shutdown.
		System.exit(0);
	}
}
