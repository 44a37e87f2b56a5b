/*
 * Drives the JAXB 2.0 generator from a plain main method. It starts an OSGi framework through
 * EclipseStarter, creates a project with a WSDL file and a source folder, fills in the generator
 * parameters, then waits for the generation job and prints its result. Every platform class is
 * loaded by name from its bundle and reached through the reflective call helper, because this
 * class lives outside the framework. The BundleContext stored by main is read by type and bundle,
 * so those helpers work only after startup.
 */
package com.ibm.etools.sca.internal.java.creation.core.run;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Generates Java from a WSDL document as the SCA tools' "Generate JAX-WS interface" does (704's
 * JAXB20Generator, through GenerateJavaCommand's workspace job): starts the platform assembled like
 * ./start (headless; the SCA parts), makes a project "shop" with orders.wsdl (a port type, no
 * service), runs the generator into shop/src and prints the job's result and the augmented WSDL it
 * wrote for wsimport. The slip: "shop" is a plain project, not a faceted one with a target runtime.
 * Arguments: a working folder (configuration, workspace). Class path: platform/target/classes, this
 * module's test classes and the OSGi framework (/usr/lib/eclipse/plugins/org.eclipse.osgi_*.jar).
 */
public class GenerateJavaRun {

	/**
	 * A port type with no service; the run later looks for the augmented copy made for such a
	 * document.
	 */
	static final String ORDERS = "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:tns=\"urn:shop\" name=\"Orders\" targetNamespace=\"urn:shop\">\n"
			+ "  <portType name=\"OrderPortType\"><operation name=\"order\"/><operation name=\"cancel\"/></portType>\n"
			+ "</definitions>\n";

	static BundleContext ctx;

	/**
	 * Loads the class through the first bundle with that symbolic name, so it resolves in that
	 * bundle's class space. It throws when no bundle has the name.
	 */
	static Class<?> type(String bundle, String name) throws Exception {
		for (Bundle b : ctx.getBundles())
			if (bundle.equals(b.getSymbolicName()))
				return b.loadClass(name);
		throw new IllegalStateException("no bundle " + bundle);
	}

	/**
	 * Picks the first public method whose name, argument count and argument types match (the types
	 * are checked by fits) and invokes it. A Class target means a static call on that class, with
	 * a null receiver.
	 */
	static Object call(Object target, String name, Object... args) throws Exception {
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args)) {
				// Needed because getClass can return a non-public implementation class, and
				// invoking a method through such a class fails without it.
				m.setAccessible(true);
				return m.invoke(target instanceof Class ? null : target, args);
			}
		throw new NoSuchMethodException(name);
	}

	/**
	 * A null argument matches any parameter type. int and boolean parameters are compared against
	 * their boxed classes, because the arguments arrive boxed.
	 */
	static boolean fits(Class<?>[] types, Object[] args) {
		for (int i = 0; i < types.length; i++) {
			if (args[i] == null)
				continue;
			Class<?> t = types[i] == int.class ? Integer.class : types[i] == boolean.class ? Boolean.class : types[i];
			if (!t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		// Without an argument the folder is target/sca-java-run under the current directory. The
		// path is made absolute so the area URIs below are absolute.
		File work = new File(args.length > 0 ? args[0] : "target/sca-java-run").getAbsoluteFile();
		// A parts value given with -D wins; otherwise the listed modules, ending with 704_core,
		// are used.
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "687_sca,688_ejbBinding,689_jmsBinding,691_javaContribution,692_namespaceContribution,"
					+ "718_javaInterface,699_core,693_core,697_core,701_core,703_core,707_core,710_core,716_core,704_core");
		File configuration = new File(work, "configuration");
		// Loads devtools.platform.Assemble by name from the class path and has it write the
		// configuration area from the current directory.
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class).invoke(null, new File(".").getCanonicalFile(),
				configuration);
		Map<String, String> p = new HashMap<String, String>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(work, "workspace").toURI().toString());
		p.put("osgi.install.area", work.toURI().toString());
		// eclipse.ignoreApp starts the framework without running an application, and
		// osgi.noShutdown keeps it running, so main can drive it. osgi.clean discards cached
		// framework state from earlier runs.
		p.put("eclipse.ignoreApp", "true");
		p.put("osgi.noShutdown", "true");
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		ctx = EclipseStarter.startup(new String[0], null);
		try {
			// Only SCA bundles that declare a Bundle-Activator are started here, so their
			// activators run before the generator is used.
			for (Bundle b : ctx.getBundles())
				if (b.getSymbolicName() != null && b.getSymbolicName().startsWith("com.ibm.etools.sca") && b.getHeaders().get("Bundle-Activator") != null)
					b.start();
			Object workspace = call(type("org.eclipse.core.resources", "org.eclipse.core.resources.ResourcesPlugin"), "getWorkspace");
			Object monitor = type("org.eclipse.equinox.common", "org.eclipse.core.runtime.NullProgressMonitor").getConstructor().newInstance();
			Object project = call(call(workspace, "getRoot"), "getProject", "shop");
			// The null is cast to Object so varargs passes one null argument (the monitor) rather
			// than a null array.
			if (!(Boolean) call(project, "exists"))
				call(project, "create", (Object) null);
			call(project, "open", (Object) null);
			Object wsdl = file(project, "orders.wsdl", ORDERS);
			Object src = call(project, "getFolder", "src");
			if (!(Boolean) call(src, "exists"))
				call(src, "create", true, true, null);
			String core = "com.ibm.etools.sca.java.creation.core";
			Object params = type(core, "com.ibm.etools.sca.internal.java.creation.core.databinding.DataBindingGeneratorParameters").getConstructor().newInstance();
			call(params, "setWsdlFile", wsdl);
			call(params, "setOutputProject", project);
			// The target folder is given as a workspace path string, while the project and the
			// WSDL file are passed as resource objects.
			call(params, "setTargetFolder", "/shop/src");
			call(params, "setPackageName", "shop.orders");
			call(params, "setOverwrite", true);
			call(params, "setProgressMonitor", monitor);
			Object generator = type(core, "com.ibm.etools.sca.internal.java.creation.core.databinding.JAXB20Generator").getConstructor().newInstance();
			System.out.println("== Generate Java (JAXB) from " + call(wsdl, "getFullPath") + " into /shop/src");
			// generate hands the work to a job, so the job manager is searched next for the
			// result.
			call(generator, "generate", params);
			Object jobs = call(type("org.eclipse.core.jobs", "org.eclipse.core.runtime.jobs.Job"), "getJobManager");
			// find(null) returns every job the manager knows. Only jobs whose name starts with
			// Generating Java are joined, and each one's severity and message are printed.
			for (Object job : (Object[]) call(jobs, "find", (Object) null)) {
				if (!String.valueOf(call(job, "getName")).startsWith("Generating Java"))
					continue;
				call(job, "join");
				Object result = call(job, "getResult");
				System.out.println("job \"" + call(job, "getName") + "\": " + severity((Integer) call(result, "getSeverity")) + ": " + call(result, "getMessage"));
			}
			// The state location of the generator's bundle is where the augmented copy Temp.wsdl
			// is looked for.
			Object stateLocation = call(type("org.eclipse.core.runtime", "org.eclipse.core.runtime.Platform"), "getStateLocation", bundle(core));
			File augmented = new File(stateLocation + "Temp.wsdl");
			System.out.println("augmented WSDL for wsimport (" + augmented.getName() + ", written: " + augmented.exists() + "):");
			if (augmented.exists())
				System.out.println(new String(java.nio.file.Files.readAllBytes(augmented.toPath()), "UTF-8"));
		} finally {
			// Runs in finally so the framework stops even when a step throws.
			EclipseStarter.shutdown();
		}
	}

	/**
	 * Linear search by symbolic name; returns null when no bundle has it.
	 */
	static Bundle bundle(String name) {
		for (Bundle b : ctx.getBundles())
			if (name.equals(b.getSymbolicName()))
				return b;
		return null;
	}

	/**
	 * Maps IStatus severities: 0 OK, 1 INFO, 2 WARNING, 4 ERROR. Any other value, including
	 * CANCEL's 8, prints CANCEL.
	 */
	static String severity(int s) {
		return s == 0 ? "OK" : s == 1 ? "INFO" : s == 2 ? "WARNING" : s == 4 ? "ERROR" : "CANCEL";
	}

	/**
	 * Writes the text as UTF-8, replacing an existing file's contents or creating the file, so the
	 * run can repeat on the same workspace. setContents keeps no local history.
	 */
	static Object file(Object project, String path, String text) throws Exception {
		Object file = call(project, "getFile", path);
		if ((Boolean) call(file, "exists"))
			call(file, "setContents", new ByteArrayInputStream(text.getBytes("UTF-8")), true, false, null);
		else
			call(file, "create", new ByteArrayInputStream(text.getBytes("UTF-8")), true, null);
		return file;
	}
}
