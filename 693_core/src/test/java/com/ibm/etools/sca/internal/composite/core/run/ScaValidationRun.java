/*
 * Starts an embedded Equinox framework and reaches every platform type through the bundles' own
 * class loaders, since this class runs on the plain class path outside the framework. type finds a
 * class by bundle symbolic name, and call invokes a public method chosen by name, argument count
 * and argument types, with fits doing the type check. main writes the configuration, starts the
 * platform and the SCA bundles, writes both files into the project and validates each of them. It
 * shuts the framework down in a finally block. ctx must be set by main before type is called.
 */
package com.ibm.etools.sca.internal.composite.core.run;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs the SCA validator as the workbench runs it on a save or a build: starts the platform
 * assembled like ./start (headless; the parts named by -Dparts, by default the SCA model and core
 * parts), makes a project with a composite and a contribution file in the workspace, asks Web
 * Tools' validation framework for the SCA validator (com.ibm.etools.sca.core.validator) and
 * validates both files with it, printing the messages. Arguments: a working folder (configuration,
 * workspace). Class path: platform/target/classes, this module's test classes and the OSGi
 * framework (/usr/lib/eclipse/plugins/org.eclipse.osgi_*.jar).
 */
public class ScaValidationRun {

	/**
	 * Holds a property with no type, two ws bindings that share the name ws1, and a reference with
	 * no target and no binding, so the composite rules have something to report.
	 */
	static final String COMPOSITE = "<composite xmlns=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\" name=\"Shop\" targetNamespace=\"urn:shop\">\n"
			+ "  <property name=\"currency\"/>\n"
			+ "  <service name=\"Orders\" promote=\"OrderComponent/Orders\">\n"
			+ "    <binding.ws name=\"ws1\"/>\n"
			+ "    <binding.ws name=\"ws1\"/>\n"
			+ "  </service>\n"
			+ "  <component name=\"OrderComponent\">\n"
			+ "    <reference name=\"payment\"/>\n"
			+ "    <reference name=\"audit\" target=\"AuditComponent\"/>\n"
			+ "  </component>\n"
			+ "</composite>\n";

	static final String CONTRIBUTION = "<contribution xmlns=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\">\n"
			+ "  <import namespace=\"urn:catalog\"/>\n"
			+ "  <import.cobol copybook=\"ORDERS\"/>\n"
			+ "</contribution>\n";

	/**
	 * Set once by main from EclipseStarter.startup; it is null until then, so type would fail with
	 * a NullPointerException if called earlier.
	 */
	static BundleContext ctx;

	/**
	 * Scans all installed bundles and loads the class through the first whose symbolic name
	 * matches, so the class is resolved inside the framework and not from the application class
	 * path; throws IllegalStateException when no bundle matches.
	 */
	static Class<?> type(String bundle, String name) throws Exception {
		for (Bundle b : ctx.getBundles())
			if (bundle.equals(b.getSymbolicName()))
				return b.loadClass(name);
		throw new IllegalStateException("no bundle " + bundle);
	}

	/**
	 * A Class target selects static methods, which are invoked with a null receiver; any other
	 * target selects instance methods of its runtime class. getMethods gives public methods,
	 * including inherited ones, and the first whose name, count and argument types fit wins, so
	 * overloads that differ only in types a null argument fits are resolved by getMethods order.
	 */
	static Object call(Object target, String name, Object... args) throws Exception {
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args)) {
				// The runtime classes reached here may be non-public implementation classes, and
				// reflection refuses to invoke their public methods from outside their package
				// unless access checks are turned off.
				m.setAccessible(true);
				return m.invoke(target instanceof Class ? null : target, args);
			}
		throw new NoSuchMethodException(name);
	}

	/**
	 * A null argument fits any parameter. int and boolean parameters are compared as Integer and
	 * Boolean because varargs box the arguments, so call(validator, "validate", file, 1, ...)
	 * matches an int parameter; other primitive types are not mapped and never match.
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
		// Made absolute so the file URIs built from it for the OSGi areas are absolute.
		File work = new File(args.length > 0 ? args[0] : "target/sca-run").getAbsoluteFile();
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "687_sca,688_ejbBinding,689_jmsBinding,691_javaContribution,692_namespaceContribution,"
					+ "718_javaInterface,699_core,693_core,697_core,701_core,703_core,707_core,710_core");
		File configuration = new File(work, "configuration");
		// Assemble is looked up by name at run time and given the canonical current folder and the
		// configuration folder; it has to write before startup reads that area.
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class).invoke(null, new File(".").getCanonicalFile(),
				configuration);
		Map<String, String> p = new HashMap<String, String>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(work, "workspace").toURI().toString());
		p.put("osgi.install.area", work.toURI().toString());
		// ignoreApp makes startup return without running an application, noShutdown keeps the
		// framework running after that, and clean discards cached state so the configuration just
		// written is read.
		p.put("eclipse.ignoreApp", "true");
		p.put("osgi.noShutdown", "true");
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		ctx = EclipseStarter.startup(new String[0], null);
		try {
			// Only bundles whose symbolic name starts with com.ibm.etools.sca and that declare a
			// Bundle-Activator are started explicitly.
			for (Bundle b : ctx.getBundles())
				if (b.getSymbolicName() != null && b.getSymbolicName().startsWith("com.ibm.etools.sca") && b.getHeaders().get("Bundle-Activator") != null)
					b.start();
			Object workspace = call(type("org.eclipse.core.resources", "org.eclipse.core.resources.ResourcesPlugin"), "getWorkspace");
			Object project = call(call(workspace, "getRoot"), "getProject", "shop");
			// The project is reused when a previous run left it in the workspace; the (Object)
			// cast passes one null element instead of a null varargs array, so the one-parameter
			// create matches.
			if (!(Boolean) call(project, "exists"))
				call(project, "create", (Object) null);
			call(project, "open", (Object) null);
			Object composite = file(project, "shop.composite", COMPOSITE);
			Object metaInf = call(project, "getFolder", "META-INF");
			if (!(Boolean) call(metaInf, "exists"))
				call(metaInf, "create", true, true, null);
			Object contribution = file(project, "META-INF/sca-contribution.xml", CONTRIBUTION);

			Object framework = call(type("org.eclipse.wst.validation", "org.eclipse.wst.validation.ValidationFramework"), "getDefault");
			Object validator = call(framework, "getValidator", "com.ibm.etools.sca.core.validator", project);
			// getValidator can give null; it is printed as null, and the validate call below would
			// then fail on the null target.
			System.out.println("validator: " + (validator == null ? null : call(validator, "getName")));
			Class<?> operation = type("org.eclipse.wst.validation", "org.eclipse.wst.validation.internal.ValOperation");
			Object monitor = type("org.eclipse.equinox.common", "org.eclipse.core.runtime.NullProgressMonitor").getConstructor().newInstance();
			for (Object file : new Object[] { composite, contribution }) {
				// A fresh ValOperation is made for each file, while the one NullProgressMonitor is
				// shared by both calls.
				Object result = call(validator, "validate", file, 1, operation.getConstructor().newInstance(), monitor);
				System.out.println(call(file, "getProjectRelativePath") + ":");
				// Each message prints its lineNumber and message attributes; with -Ddebug set, the
				// whole attribute map is appended.
				for (Object message : (Object[]) call(result, "getMessages"))
					System.out.println("  line " + call(message, "getAttribute", "lineNumber") + ": " + call(message, "getAttribute", "message")
							+ (System.getProperty("debug") != null ? " " + call(message, "getAttributes") : ""));
			}
		} finally {
			// Runs even when validation throws, so the framework is stopped on failure too.
			EclipseStarter.shutdown();
		}
	}

	/**
	 * Overwrites an existing file (force on, no local history) or creates a new one, in both cases
	 * with the UTF-8 bytes of text, so repeated runs replace the contents; the parent folder must
	 * already exist.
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
