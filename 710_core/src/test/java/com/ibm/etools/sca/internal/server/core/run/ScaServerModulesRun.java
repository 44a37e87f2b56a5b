package com.ibm.etools.sca.internal.server.core.run;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Lists the server modules of SCA projects as Run on Server and the Servers view see them: starts
 * the platform assembled like ./start (headless; the parts named by -Dparts, by default the SCA
 * model and core parts), makes three projects in the workspace: "shop", given SCA support, with
 * META-INF/sca-contribution.xml; "lib", given SCA support, without one; "plain", without SCA
 * support but with a contribution file (the slip: the facet is missing). Then asks Web Tools'
 * server core for each project's modules and prints their type and name. Arguments: a working
 * folder (configuration, workspace). Class path: platform/target/classes, this module's test
 * classes and the OSGi framework (/usr/lib/eclipse/plugins/org.eclipse.osgi_*.jar).
 */
public class ScaServerModulesRun {

	static final String CONTRIBUTION = "<contribution xmlns=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\">\n"
			+ "  <deployable composite=\"s:Shop\" xmlns:s=\"urn:shop\"/>\n"
			+ "</contribution>\n";

	static BundleContext ctx;

	static Class<?> type(String bundle, String name) throws Exception {
		for (Bundle b : ctx.getBundles())
			if (bundle.equals(b.getSymbolicName()))
				return b.loadClass(name);
		throw new IllegalStateException("no bundle " + bundle);
	}

	static Object call(Object target, String name, Object... args) throws Exception {
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args)) {
				m.setAccessible(true);
				return m.invoke(target instanceof Class ? null : target, args);
			}
		throw new NoSuchMethodException(name);
	}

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
		File work = new File(args.length > 0 ? args[0] : "target/sca-server-run").getAbsoluteFile();
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "687_sca,688_ejbBinding,689_jmsBinding,691_javaContribution,692_namespaceContribution,"
					+ "718_javaInterface,699_core,693_core,697_core,701_core,703_core,707_core,710_core");
		File configuration = new File(work, "configuration");
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class).invoke(null, new File(".").getCanonicalFile(),
				configuration);
		Map<String, String> p = new HashMap<String, String>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(work, "workspace").toURI().toString());
		p.put("osgi.install.area", work.toURI().toString());
		p.put("eclipse.ignoreApp", "true");
		p.put("osgi.noShutdown", "true");
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		ctx = EclipseStarter.startup(new String[0], null);
		try {
			for (Bundle b : ctx.getBundles())
				if (b.getSymbolicName() != null && b.getSymbolicName().startsWith("com.ibm.etools.sca") && b.getHeaders().get("Bundle-Activator") != null)
					b.start();
			Object workspace = call(type("org.eclipse.core.resources", "org.eclipse.core.resources.ResourcesPlugin"), "getWorkspace");
			Class<?> platform = type("com.ibm.etools.sca.core", "com.ibm.etools.sca.internal.core.SCAPlatform");
			Object monitor = type("org.eclipse.equinox.common", "org.eclipse.core.runtime.NullProgressMonitor").getConstructor().newInstance();
			Class<?> serverUtil = type("org.eclipse.wst.server.core", "org.eclipse.wst.server.core.ServerUtil");
			for (String name : new String[] { "shop", "lib", "plain" }) {
				Object project = call(call(workspace, "getRoot"), "getProject", name);
				if (!(Boolean) call(project, "exists"))
					call(project, "create", (Object) null);
				call(project, "open", (Object) null);
				if (!name.equals("lib")) {
					Object metaInf = call(project, "getFolder", "META-INF");
					if (!(Boolean) call(metaInf, "exists"))
						call(metaInf, "create", true, true, null);
					file(project, "META-INF/sca-contribution.xml", CONTRIBUTION);
				}
				if (!name.equals("plain"))
					call(platform, "addSCASupport", project, monitor);
				System.out.println(name + " (SCA project: " + call(platform, "isSCAProject", project) + "):");
				for (Object module : (Object[]) call(serverUtil, "getModules", project))
					System.out.println("  module " + call(call(module, "getModuleType"), "getId") + " "
							+ call(call(module, "getModuleType"), "getVersion") + " " + call(module, "getName"));
			}
		} finally {
			EclipseStarter.shutdown();
		}
	}

	static Object file(Object project, String path, String text) throws Exception {
		Object file = call(project, "getFile", path);
		if ((Boolean) call(file, "exists"))
			call(file, "setContents", new ByteArrayInputStream(text.getBytes("UTF-8")), true, false, null);
		else
			call(file, "create", new ByteArrayInputStream(text.getBytes("UTF-8")), true, null);
		return file;
	}
}
