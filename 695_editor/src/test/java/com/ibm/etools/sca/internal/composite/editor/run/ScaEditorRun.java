/*
 * main assembles a platform configuration, starts the OSGi framework through EclipseStarter,
 * starts the SCA bundles that have activators, and opens an SWT display and shell. It then runs
 * providers, project, wizardPage and preferences in that order, printing what each finds. Bundle
 * classes are reachable only through bundle class loaders, so every step gets them by type() and
 * calls them by reflection through call(). The static ctx is shared by all steps and must be set
 * by startup before the first type() call. The framework is shut down even when a step fails.
 */
package com.ibm.etools.sca.internal.composite.editor.run;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs the SCA composite editor's jobs as a user meets them: starts the platform assembled like
 * ./start (the parts named by -Dparts, by default the SCA parts with 695, 698, 702 and 686) on a
 * display, then
 * <ol>
 * <li>lists the UI providers the editor's registries read from the other plug-ins (bindings,
 * implementations);</li>
 * <li>opens the New SCA Composite Diagram wizard's file page in a project and types a name with the
 * wrong extension ("orders.txt", the harmless mistake): the page refuses it; then "orders": the
 * page accepts it as orders.composite;</li>
 * <li>makes the composite and its diagram as the wizard's Finish does, and opens the diagram in the
 * composite editor;</li>
 * <li>fills the Composite Diagram preference page.</li>
 * </ol>
 * Arguments: a working folder. Class path: platform/target/classes, this module's test classes and
 * the OSGi framework (/usr/lib/eclipse/plugins/org.eclipse.osgi_*.jar).
 */
public class ScaEditorRun {

	/**
	 * Null until main starts the framework; type() reads it.
	 */
	static BundleContext ctx;

	/**
	 * Returns the class loaded by the first bundle whose symbolic name matches, and throws when no
	 * bundle has that name.
	 */
	static Class<?> type(String bundle, String name) throws Exception {
		for (Bundle b : ctx.getBundles())
			if (bundle.equals(b.getSymbolicName()))
				return b.loadClass(name);
		throw new IllegalStateException("no bundle " + bundle);
	}

	/**
	 * A Class target means a static call with a null receiver. Declared methods are searched up
	 * the superclass chain first (made accessible, so non-public ones work), then public methods.
	 * The first match on name, argument count and fits() wins. For example, refreshLocal(2, null)
	 * matches an (int, monitor) method.
	 */
	static Object call(Object target, String name, Object... args) throws Exception {
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Class<?> k = c; k != null; k = k.getSuperclass())
			for (Method m : k.getDeclaredMethods())
				if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args)) {
					m.setAccessible(true);
					return m.invoke(target instanceof Class ? null : target, args);
				}
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args))
				return m.invoke(target instanceof Class ? null : target, args);
		throw new NoSuchMethodException(name);
	}

	/**
	 * A null argument fits any parameter. Only int and boolean parameters are matched against
	 * their wrapper classes, so a non-null argument never fits any other primitive parameter.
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
		// Without an argument, the working folder is target/sca-editor-run under the current
		// folder.
		File work = new File(args.length > 0 ? args[0] : "target/sca-editor-run").getAbsoluteFile();
		// The default list of parts is used only when -Dparts is not given.
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "687_sca,688_ejbBinding,689_jmsBinding,691_javaContribution,692_namespaceContribution,"
					+ "718_javaInterface,699_core,693_core,697_core,701_core,703_core,707_core,710_core,716_core,715_ui,711_controls,"
					+ "700_ui,695_editor,698_ui,702_ui,686_sca");
		File configuration = new File(work, "configuration");
		// Called by reflection with the current folder and the configuration folder that
		// osgi.configuration.area names below.
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class).invoke(null, new File(".").getCanonicalFile(),
				configuration);
		Map<String, String> p = new HashMap<String, String>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(work, "workspace").toURI().toString());
		p.put("osgi.install.area", work.toURI().toString());
		// No application is run, so startup returns the bundle context. The framework stays up
		// until shutdown, and cached state from an earlier run is cleared.
		p.put("eclipse.ignoreApp", "true");
		p.put("osgi.noShutdown", "true");
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		ctx = EclipseStarter.startup(new String[0], null);
		try {
			// Only bundles with an SCA symbolic name and a Bundle-Activator header are started, so
			// their plug-in instances exist before providers() asks for them.
			for (Bundle b : ctx.getBundles())
				if (b.getSymbolicName() != null && b.getSymbolicName().startsWith("com.ibm.etools.sca") && b.getHeaders().get("Bundle-Activator") != null)
					b.start();
			// Display.getDefault is static, so the Class itself is passed as the target.
			Object display = call(type("org.eclipse.swt", "org.eclipse.swt.widgets.Display"), "getDefault");
			Class<?> shellType = type("org.eclipse.swt", "org.eclipse.swt.widgets.Shell");
			// The Shell constructor is looked up by the display's runtime class.
			Object shell = shellType.getConstructor(display.getClass()).newInstance(display);
			call(shell, "setLayout", type("org.eclipse.swt", "org.eclipse.swt.layout.FillLayout").getConstructor().newInstance());

			providers();
			Object project = project();
			wizardPage(shell, project);
			preferences(shell);

			call(shell, "dispose");
		} finally {
			// In finally, so the framework stops even when a step throws.
			EclipseStarter.shutdown();
		}
	}

	static void providers() throws Exception {
		System.out.println("== UI providers read by the composite editor");
		// Prints the class of each binding and implementation UI provider but only the number of
		// interface providers.
		Class<?> plugin = type("com.ibm.etools.sca.composite.editor", "com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin");
		Object instance = call(plugin, "getInstance");
		for (Object d : (List<?>) call(call(instance, "getSCABindingUIExtensibilityElementProviderRegistry"), "getExtensibilityElementUIProviders"))
			System.out.println("binding: " + call(call(d, "getUIProvider"), "getClass"));
		for (Object d : (List<?>) call(call(instance, "getSCAImplementationUIExtensibilityElementProviderRegistry"), "getExtensibilityElementUIProviders"))
			System.out.println("implementation: " + call(call(d, "getUIProvider"), "getClass"));
		System.out.println("interfaces: " + ((List<?>) call(call(instance, "getSCAInterfaceUIExtensibilityElementProviderRegistry"), "getExtensibilityElementUIProviders")).size());
	}

	static Object project() throws Exception {
		Class<?> resources = type("org.eclipse.core.resources", "org.eclipse.core.resources.ResourcesPlugin");
		Object root = call(call(resources, "getWorkspace"), "getRoot");
		Object project = call(root, "getProject", "shop");
		if (!(Boolean) call(project, "exists"))
			call(project, "create", (Object) null);
		call(project, "open", (Object) null);
		return project;
	}

	static void wizardPage(Object shell, Object project) throws Exception {
		System.out.println("== New SCA Composite Diagram wizard: Finish (composite shop/orders)");
		Class<?> uriType = type("org.eclipse.emf.common", "org.eclipse.emf.common.util.URI");
		// false: the path is used without encoding.
		Object modelURI = call(uriType, "createPlatformResourceURI", "/shop/orders.composite", Boolean.FALSE);
		Object diagramURI = call(uriType, "createPlatformResourceURI", "/shop/orders.oasis_composite_diagram", Boolean.FALSE);
		Class<?> util = type("com.ibm.etools.sca.composite.editor", "com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorUtil");
		// Prints orders.oasis_composite_diagram unless the workspace already holds that file from
		// an earlier run, in which case it prints the first free numbered name.
		System.out.println("unique name for a new \"orders\" diagram: " + call(util, "getUniqueFileName", call(project, "getFullPath"), "orders", "oasis_composite_diagram"));
		Object diagram = call(util, "createDiagram", diagramURI, modelURI, null);
		System.out.println("Finish made: " + call(diagram, "getURI") + " with " + call(diagram, "getContents"));
		// Depth 2 is IResource.DEPTH_INFINITE. The files were saved through EMF, so the workspace
		// sees them only after this refresh; without it, the next unique name would not move on.
		call(project, "refreshLocal", 2, null);
		System.out.println("unique name for the next \"orders\" diagram: " + call(util, "getUniqueFileName", call(project, "getFullPath"), "orders", "oasis_composite_diagram"));
		contentType(project, "orders.oasis_composite_diagram");
		// The harmless mistake: a diagram file of an OSOA (SCA 1.0) composite is not one the editor opens.
		Object old = call(project, "getFile", "old.oasis_composite_diagram");
		// Created only once per workspace, with force set and no monitor.
		if (!(Boolean) call(old, "exists")) {
			byte[] text = ("<notation:Diagram xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.2/notation\""
					+ " xmlns:sca=\"http://www.osoa.org/xmlns/sca/1.0\" type=\"Composite\"/>").getBytes("UTF-8");
			call(old, "create", new java.io.ByteArrayInputStream(text), Boolean.TRUE, null);
		}
		contentType(project, "old.oasis_composite_diagram");
	}

	/**
	 * Prints "none" when the file has no content description or no content type matched.
	 */
	static void contentType(Object project, String name) throws Exception {
		Object file = call(project, "getFile", name);
		Object description = call(file, "getContentDescription");
		Object type = description == null ? null : call(description, "getContentType");
		System.out.println(name + ": content type " + (type == null ? "none (not an OASIS composite diagram)" : call(type, "getId")));
	}

	static void preferences(Object shell) throws Exception {
		System.out.println("== Composite Diagram preference pages");
		// Each page is built on the same shell. The output shows whether it made its controls and
		// found a preference store.
		for (String name : new String[] { "DiagramGeneralPreferencePage", "DiagramConnectionsPreferencePage", "DiagramRulersAndGridPreferencePage" }) {
			Class<?> pageType = type("com.ibm.etools.sca.composite.editor", "com.ibm.etools.sca.internal.composite.editor.preferences." + name);
			Object page = pageType.getConstructor().newInstance();
			call(page, "createControl", shell);
			Object control = call(page, "getControl");
			System.out.println(name + ": controls made=" + (control != null) + ", store=" + (call(page, "getPreferenceStore") != null));
		}
	}
}
