/*
 * Starts an OSGi platform from a configuration written by a class loaded by name, then drives
 * three UI parts of the SCA bundles through reflection and prints what they show. All bundle
 * classes are loaded through the static context `ctx`, so `main` must set it before `type` is
 * used; `call` and `field` reach private members along class hierarchies, and `fits` matches
 * arguments to parameters. `intents`, `preferences` and `facets` share one shell and run in that
 * order. The platform is shut down in a `finally` block even when a step throws.
 */
package com.ibm.etools.sca.internal.ui.run;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs the SCA tooling UI's dialogs as a user meets them: starts the platform assembled like
 * ./start (the parts named by -Dparts, by default the SCA model, core and UI parts) on a display,
 * then
 * <ol>
 * <li>opens the Select Intents dialog (com.ibm.etools.sca.ui) on two predefined intents, picks
 * "User-defined intent", types a name that is no intent name ("audit log", the harmless mistake)
 * and presses OK: the dialog shows its error and stays open; then types "{urn:shop}audit" and
 * presses OK: the dialog closes with that intent;</li>
 * <li>fills the SCA preference page's contents: the registered implementation types and the
 * project reference question;</li>
 * <li>makes the target runtime / facet configuration control of the SCA server UI
 * (com.ibm.etools.sca.server.ui) on a plain project, which it turns into a faceted project with
 * the SCA facet, and prints its runtimes and facets.</li>
 * </ol>
 * Arguments: a working folder (configuration, workspace). Class path: platform/target/classes,
 * this module's test classes and the OSGi framework (/usr/lib/eclipse/plugins/org.eclipse.osgi_*.jar).
 */
public class ScaUiRun {

	/**
	 * Set by `main` from the framework's startup; `type` reads it, so nothing can be loaded before
	 * startup.
	 */
	static BundleContext ctx;

	/**
	 * Loads through the first bundle with the given symbolic name, so the class is the one the
	 * running bundles see, not one from this class path.
	 */
	static Class<?> type(String bundle, String name) throws Exception {
		for (Bundle b : ctx.getBundles())
			if (bundle.equals(b.getSymbolicName()))
				return b.loadClass(name);
		throw new IllegalStateException("no bundle " + bundle);
	}

	static Object call(Object target, String name, Object... args) throws Exception {
		// A `Class` target means a static call: `invoke` then gets null as its receiver.
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		// Walks declared methods up the superclass chain so non-public methods are found too; the
		// first match by name, argument count and `fits` wins, even among overloads.
		for (Class<?> k = c; k != null; k = k.getSuperclass())
			for (Method m : k.getDeclaredMethods())
				if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args)) {
					m.setAccessible(true);
					return m.invoke(target instanceof Class ? null : target, args);
				}
		// Falls back to public methods the superclass walk doesn't reach, such as those declared
		// only in interfaces.
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args))
				return m.invoke(target instanceof Class ? null : target, args);
		throw new NoSuchMethodException(c.getName() + "." + name);
	}

	static Object field(Object target, String name) throws Exception {
		// Walks superclasses so private fields declared in a parent class are found; the first
		// field with the name wins.
		for (Class<?> k = target.getClass(); k != null; k = k.getSuperclass())
			for (Field f : k.getDeclaredFields())
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f.get(target);
				}
		throw new NoSuchFieldException(name);
	}

	static boolean fits(Class<?>[] types, Object[] args) {
		for (int i = 0; i < types.length; i++) {
			// A null argument fits any parameter, so overloads that differ only there go to the
			// first one found.
			if (args[i] == null)
				continue;
			// Arguments arrive boxed, so int and boolean parameters are compared as Integer and
			// Boolean; for example `setSelection(false)` matches `setSelection(boolean)`.
			Class<?> t = types[i] == int.class ? Integer.class : types[i] == boolean.class ? Boolean.class : types[i];
			if (!t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		// Defaults to target/sca-ui-run under the current directory, made absolute so the file
		// URIs below are complete.
		File work = new File(args.length > 0 ? args[0] : "target/sca-ui-run").getAbsoluteFile();
		// Only set when absent, so a -Dparts given on the command line wins.
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "687_sca,688_ejbBinding,689_jmsBinding,691_javaContribution,692_namespaceContribution,"
					+ "718_javaInterface,699_core,693_core,697_core,701_core,703_core,707_core,710_core,716_core,715_ui,711_controls");
		File configuration = new File(work, "configuration");
		// Loaded by name, so this class compiles without it; it writes the configuration from the
		// current directory into the configuration folder.
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class).invoke(null, new File(".").getCanonicalFile(),
				configuration);
		Map<String, String> p = new HashMap<String, String>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(work, "workspace").toURI().toString());
		p.put("osgi.install.area", work.toURI().toString());
		// No application is run, and the framework stays up after `startup` returns so the steps
		// below can use it; osgi.clean drops any cached state from a previous run.
		p.put("eclipse.ignoreApp", "true");
		p.put("osgi.noShutdown", "true");
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		ctx = EclipseStarter.startup(new String[0], null);
		try {
			// Starts only SCA bundles that declare an activator, so their activators have run
			// before the dialogs use them.
			for (Bundle b : ctx.getBundles())
				if (b.getSymbolicName() != null && b.getSymbolicName().startsWith("com.ibm.etools.sca") && b.getHeaders().get("Bundle-Activator") != null)
					b.start();
			// Display and Shell come from the SWT bundle so they are the same classes the SCA
			// bundles expect; the Shell constructor is found by the display's runtime class.
			Object display = call(type("org.eclipse.swt", "org.eclipse.swt.widgets.Display"), "getDefault");
			Class<?> shellType = type("org.eclipse.swt", "org.eclipse.swt.widgets.Shell");
			Object shell = shellType.getConstructor(display.getClass()).newInstance(display);

			intents(shell);
			preferences(shell);
			facets(shell);

			call(shell, "dispose");
		} finally {
			EclipseStarter.shutdown();
		}
	}

	static void intents(Object shell) throws Exception {
		System.out.println("== Select Intents dialog");
		String sca = "http://docs.oasis-open.org/ns/opencsa/sca/200912";
		List<QName> shown = Arrays.asList(new QName(sca, "confidentiality"), new QName(sca, "integrity"));
		Class<?> dialogType = type("com.ibm.etools.sca.ui", "com.ibm.etools.sca.internal.ui.controls.common.intents.NewIntentSelectionDialog");
		Object dialog = dialogType.getConstructor(shell.getClass(), List.class).newInstance(shell, shown);
		call(dialog, "create");
		// Without blocking, `open` returns at once instead of running the event loop, so the steps
		// below can drive the dialog.
		call(dialog, "setBlockOnOpen", false);
		call(dialog, "open");
		Object control = field(dialog, "intentControl");
		Object table = call(field(control, "viewer"), "getTable");
		StringBuilder rows = new StringBuilder();
		for (Object item : (Object[]) call(table, "getItems"))
			rows.append(rows.length() == 0 ? "" : ", ").append(call(item, "getText"));
		System.out.println("predefined intents: " + rows);
		call(field(control, "usePredefinedIntents"), "setSelection", false);
		// A programmatic `setSelection` sends no selection event in SWT, so the radio handler is
		// called directly to switch the controls.
		call(control, "handleRadioSelection", table, false);
		Object text = field(control, "userDefinedIntentText");

		call(text, "setText", "audit log");
		// Called directly in place of a button press; with the invalid name the dialog is expected
		// to show a message and stay open.
		call(dialog, "okPressed");
		System.out.println("OK with \"audit log\": message \"" + call(dialog, "getMessage") + "\", dialog open: "
				+ !(Boolean) call(call(dialog, "getShell"), "isDisposed"));

		call(text, "setText", "{urn:shop}audit");
		call(dialog, "okPressed");
		// After a successful close, JFace's `Window` drops its shell, so a null `getShell` means
		// the dialog closed.
		System.out.println("OK with \"{urn:shop}audit\": return code " + call(dialog, "getReturnCode") + ", dialog open: "
				+ (call(dialog, "getShell") != null) + ", selected " + call(dialog, "getSelectedQNames"));
	}

	static void preferences(Object shell) throws Exception {
		System.out.println("== SCA preferences (the page's contents)");
		Class<?> type = type("com.ibm.etools.sca.ui", "com.ibm.etools.sca.internal.ui.preferences.SCAPreferencesComposite");
		Class<?> compositeType = type("org.eclipse.swt", "org.eclipse.swt.widgets.Composite");
		Class<?> projectType = type("org.eclipse.core.resources", "org.eclipse.core.resources.IProject");
		Class<?> containerType = type("org.eclipse.ui.workbench", "org.eclipse.ui.preferences.IWorkbenchPreferenceContainer");
		// Built with no project and no preference container, as for the workspace-wide page.
		Object prefs = type.getConstructor(compositeType, int.class, projectType, containerType).newInstance(shell, 0, null, null);
		call(prefs, "createContents");
		Object table = call(field(field(prefs, "implementationTypesComposite"), "tableViewer"), "getTable");
		for (Object item : (Object[]) call(table, "getItems"))
			System.out.println("implementation type: " + call(item, "getText") + (Boolean.TRUE.equals(call(item, "getChecked")) ? " [checked]" : "")
					+ (Boolean.TRUE.equals(call(item, "getGrayed")) ? " [greyed]" : ""));
		Object ask = field(prefs, "showProjectReferenceDialog");
		System.out.println(call(ask, "getText") + ": " + call(ask, "getSelection"));
		call(prefs, "dispose");
	}

	static void facets(Object shell) throws Exception {
		System.out.println("== Target runtime and facets control");
		Object workspace = call(type("org.eclipse.core.resources", "org.eclipse.core.resources.ResourcesPlugin"), "getWorkspace");
		Object project = call(call(workspace, "getRoot"), "getProject", "plain");
		// The project is created only when it doesn't exist; the cast passes one null argument
		// instead of a null argument array.
		if (!(Boolean) call(project, "exists"))
			call(project, "create", (Object) null);
		call(project, "open", (Object) null);
		Class<?> controlType = type("com.ibm.etools.sca.server.ui", "com.ibm.etools.sca.internal.server.ui.controls.FacetsSelectionControl");
		Class<?> compositeType = type("org.eclipse.swt", "org.eclipse.swt.widgets.Composite");
		Class<?> projectType = type("org.eclipse.core.resources", "org.eclipse.core.resources.IProject");
		Object control = controlType.getConstructor(compositeType, int.class, projectType).newInstance(shell, 0, project);
		// Null when the control made no runtime controls; that case prints an explanation instead
		// of the items.
		Object runtimes = field(control, "runtimesCombo");
		System.out.println("runtimes: " + (runtimes == null ? "(no runtime controls: no runtime supports the SCA facets)"
				: Arrays.toString((String[]) call(runtimes, "getItems"))));
		System.out.println("runtime selection: " + call(control, "getRuntimeSelection"));
		// The working copy holds the facets the control has set up for the project.
		Object wc = call(control, "getFacetedProjectWorkingCopy");
		System.out.println("project facets: " + call(wc, "getProjectFacets"));
		System.out.println("fixed facets: " + call(wc, "getFixedProjectFacets"));
		call(control, "dispose");
	}
}
