/*
 * Drives the SCA publisher headless from main. After assembling and starting the platform, it
 * creates two projects, collects their contribution modules and calls SCAPublisher.publishModules
 * against a server built from two dynamic proxies, then prints the resulting status tree. Bundle
 * classes are not on this class's class path, so every platform type is loaded through its bundle
 * with type. Every call goes through call and fits, which pick a public method by name and
 * argument types. ctx, set once startup returns, is the state these helpers share.
 */
package com.ibm.etools.sca.internal.server.websphere.core.run;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.ArrayList;
import java.util.Arrays;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Publishes SCA contributions to WebSphere as business-level applications, as the WebSphere server
 * tools do through the SCA generic module support (712's SCAPublisher): starts the platform assembled
 * like ./start (headless; the SCA parts), makes two SCA projects with a contribution, "shop" (a
 * composite and a contribution importing a namespace) and "broken" (the slip: its contribution file
 * is not well-formed: an element left open),
 * and asks the publisher to add both modules to a WebSphere server; prints the publish status. No
 * WebSphere server can be had here: the server is a plain stand-in whose admin commands fail.
 * Arguments: a working folder. Class path: platform/target/classes, this module's test classes and
 * the OSGi framework (/usr/lib/eclipse/plugins/org.eclipse.osgi_*.jar).
 */
public class ScaPublishRun {

	static final String CONTRIBUTION = "<contribution xmlns=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\">\n"
			+ "  <import namespace=\"urn:catalog\"/>\n"
			+ "</contribution>\n";

	static final String BROKEN = "<contribution xmlns=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\">\n"
			+ "  <import namespace=\"urn:catalog\">\n"
			+ "</contribution>\n";

	/**
	 * Written to both projects as shop.composite, so the two projects differ only in their
	 * contribution file.
	 */
	static final String SHOP = "<composite xmlns=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\" name=\"Shop\" targetNamespace=\"urn:shop\">\n"
			+ "  <component name=\"OrderComponent\"/>\n"
			+ "</composite>\n";

	static BundleContext ctx;

	/**
	 * Loads the class through the first bundle whose symbolic name matches, so it resolves with
	 * that bundle's imports; an unknown bundle name throws IllegalStateException.
	 */
	static Class<?> type(String bundle, String name) throws Exception {
		for (Bundle b : ctx.getBundles())
			if (bundle.equals(b.getSymbolicName()))
				return b.loadClass(name);
		throw new IllegalStateException("no bundle " + bundle);
	}

	/**
	 * A Class target means a static call with a null receiver. The method invoked is the first
	 * public one in getMethods order whose name and argument count match and whose parameters
	 * accept the arguments; overloads are not ranked.
	 */
	static Object call(Object target, String name, Object... args) throws Exception {
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args)) {
				m.setAccessible(true);
				return m.invoke(target instanceof Class ? null : target, args);
			}
		throw new NoSuchMethodException(name);
	}

	/**
	 * A null argument matches any parameter. Only int and boolean are boxed for the check, so
	 * call(metaInf, "create", true, true, null) fits create(boolean, boolean, IProgressMonitor),
	 * while a parameter of any other primitive type rejects every non-null argument.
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
		File work = new File(args.length > 0 ? args[0] : "target/sca-publish-run").getAbsoluteFile();
		// A parts property given with -Dparts is kept; the default list is set only when none is
		// given.
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "687_sca,688_ejbBinding,689_jmsBinding,691_javaContribution,692_namespaceContribution,"
					+ "718_javaInterface,699_core,693_core,697_core,701_core,703_core,707_core,710_core,716_core,712_websphere");
		File configuration = new File(work, "configuration");
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class).invoke(null, new File(".").getCanonicalFile(),
				configuration);
		Map<String, String> p = new HashMap<String, String>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(work, "workspace").toURI().toString());
		p.put("osgi.install.area", work.toURI().toString());
		// No application is run, so startup returns the bundle context at once; osgi.clean drops
		// cached framework state left by earlier runs in the same folder.
		p.put("eclipse.ignoreApp", "true");
		p.put("osgi.noShutdown", "true");
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		ctx = EclipseStarter.startup(new String[0], null);
		try {
			// Starts only the com.ibm.etools.sca bundles that declare an activator, before any SCA
			// class is called below.
			for (Bundle b : ctx.getBundles())
				if (b.getSymbolicName() != null && b.getSymbolicName().startsWith("com.ibm.etools.sca") && b.getHeaders().get("Bundle-Activator") != null)
					b.start();
			Object workspace = call(type("org.eclipse.core.resources", "org.eclipse.core.resources.ResourcesPlugin"), "getWorkspace");
			Class<?> platform = type("com.ibm.etools.sca.core", "com.ibm.etools.sca.internal.core.SCAPlatform");
			Object monitor = type("org.eclipse.equinox.common", "org.eclipse.core.runtime.NullProgressMonitor").getConstructor().newInstance();
			Class<?> serverUtil = type("org.eclipse.wst.server.core", "org.eclipse.wst.server.core.ServerUtil");
			List<Object> modules = new ArrayList<Object>();
			List<Integer> deltas = new ArrayList<Integer>();
			Class<?> moduleType = type("org.eclipse.wst.server.core", "org.eclipse.wst.server.core.IModule");
			for (String name : new String[] { "shop", "broken" }) {
				Object project = call(call(workspace, "getRoot"), "getProject", name);
				// The project, the META-INF folder and the files are created only when missing and
				// are otherwise reused or overwritten, so a second run in the same folder works.
				if (!(Boolean) call(project, "exists"))
					call(project, "create", (Object) null);
				call(project, "open", (Object) null);
				Object metaInf = call(project, "getFolder", "META-INF");
				if (!(Boolean) call(metaInf, "exists"))
					call(metaInf, "create", true, true, null);
				file(project, "META-INF/sca-contribution.xml", name.equals("shop") ? CONTRIBUTION : BROKEN);
				file(project, "shop.composite", SHOP);
				call(platform, "addSCASupport", project, monitor);
				for (Object module : (Object[]) call(serverUtil, "getModules", project))
					if ("etools.sca.contribution".equals(call(call(module, "getModuleType"), "getId"))) {
						Object array = java.lang.reflect.Array.newInstance(moduleType, 1);
						java.lang.reflect.Array.set(array, 0, module);
						modules.add(array);
						deltas.add(1);
					}
			}
			call(workspace, "build", 6, monitor);
			Class<?> iServer = type("org.eclipse.wst.server.core", "org.eclipse.wst.server.core.IServer");
			// The IServer proxy answers only the methods named here, with identity equality and a
			// fixed hash code, and reports no child modules; any other method returns 0, false or
			// null according to its return type.
			Object wasServer = Proxy.newProxyInstance(iServer.getClassLoader(), new Class<?>[] { iServer }, (proxy, method, a) -> {
				switch (method.getName()) {
				case "getChildModules": return java.lang.reflect.Array.newInstance(moduleType, 0);
				case "getName": return "WebSphere Application Server v8.5 at localhost";
				case "getId": return "was85";
				case "toString": return "WebSphere Application Server v8.5 at localhost";
				case "hashCode": return 85;
				case "equals": return proxy == a[0];
				}
				Class<?> r = method.getReturnType();
				return r == int.class ? 0 : r == boolean.class ? false : null;
			});
			Class<?> genericServer = type("devtools.stubs", "com.ibm.ws.ast.st.core.model.IGenericModuleServer");
			// Prints every setGenericModule call with its module array and value, so the report
			// shows what the publisher recorded. The proxy also reports no publish errors and
			// returns the IServer proxy from getServer.
			Object server = Proxy.newProxyInstance(genericServer.getClassLoader(), new Class<?>[] { genericServer }, (proxy, method, a) -> {
				if (method.getName().equals("isPublishWithErrors"))
					return false;
				if (method.getName().startsWith("setGenericModule"))
					System.out.println("  server: " + method.getName() + " " + Arrays.toString((Object[]) a[0]) + " = " + a[1]);
				if (method.getName().equals("getServer"))
					return wasServer;
				if (method.getName().equals("toString"))
					return "WebSphere server stand-in";
				return null;
			});
			Object publisher = type("com.ibm.etools.sca.server.websphere.core", "com.ibm.etools.sca.internal.server.websphere.core.publish.SCAPublisher").getConstructor().newInstance();
			// Parent status handed to publishModules; print walks it and its children afterwards.
			Object status = type("org.eclipse.equinox.common", "org.eclipse.core.runtime.MultiStatus").getConstructor(String.class, int.class, String.class, Throwable.class)
					.newInstance("run", 0, "publish", null);
			System.out.println("== Publish (add) " + modules.size() + " SCA contributions to the WebSphere server");
			call(publisher, "publishModules", server, 1, modules, deltas, status, monitor);
			print(status, "");
		} finally {
			EclipseStarter.shutdown();
		}
	}

	/**
	 * Prints one line per status, with the severity name and then the message, and recurses into
	 * children two spaces deeper; any severity other than 0, 1, 2 and 4 prints as CANCEL.
	 */
	static void print(Object status, String indent) throws Exception {
		int s = (Integer) call(status, "getSeverity");
		System.out.println(indent + (s == 0 ? "OK" : s == 1 ? "INFO" : s == 2 ? "WARNING" : s == 4 ? "ERROR" : "CANCEL") + ": " + call(status, "getMessage"));
		for (Object child : (Object[]) call(status, "getChildren"))
			print(child, indent + "  ");
	}

	/**
	 * Overwrites an existing file with force on and no local history, or else creates it with
	 * force on; either way the text is written as UTF-8.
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
