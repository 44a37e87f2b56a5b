package com.ibm.etools.viewbuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs the view builder's built jobs in the workbench, as a user would: starts the IDE workbench
 * assembled like ./start (the parts named by -Dparts, by default the view builder and what it
 * needs), then on the workbench's UI thread
 * <ul>
 * <li>opens the New View dialog for a schema whose database holds the views named on the command
 * line ("SCHEMA.NAME") and supports full selects but not WITH: prints the name it proposes and the
 * statement types offered, types the first view's name (taken), a name with a blank, then a new
 * name, presses OK and prints the name and statement type handed back;</li>
 * <li>offers the Open action a view and then a view with a table: prints when it is enabled.</li>
 * </ul>
 * Arguments: a working folder (configuration, workspace), then the database's views.
 * Class path: platform/target/classes, this module's test classes and the OSGi framework.
 */
public class ViewBuilderRun {

	static BundleContext ctx;

	static Bundle find(String name) {
		for (Bundle b : ctx.getBundles())
			if (name.equals(b.getSymbolicName()))
				return b;
		throw new IllegalStateException("no bundle " + name);
	}

	/** Calls a public or non-public method by name and argument count, up the class chain. */
	static Object call(Object target, String name, Object... args) throws Exception {
		for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args)) {
					m.setAccessible(true);
					return m.invoke(target instanceof Class ? null : target, args);
				}
		throw new NoSuchMethodException(name);
	}

	static boolean fits(Class<?>[] types, Object[] args) {
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i] == boolean.class ? Boolean.class : types[i] == int.class ? Integer.class : types[i];
			if (args[i] != null && !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	static Object field(Object target, String name) throws Exception {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(target);
			} catch (NoSuchFieldException e) {
				// up
			}
		throw new NoSuchFieldException(name);
	}

	public static void main(String[] a) throws Exception {
		File base = new File(a.length > 0 ? a[0] : "target/viewbuilder-run").getAbsoluteFile();
		final String[] names = new String[Math.max(0, a.length - 1)];
		System.arraycopy(a, Math.min(1, a.length), names, 0, names.length);
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "184_mft,636_rdbedit,639_rdblib,642_gen,684_ui,685_extensions,769_sqlbuilder,772_sqlscripteditor,773_sqlsource,890_viewbuilder");
		File configuration = new File(base, "configuration");
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class)
			.invoke(null, new File(".").getCanonicalFile(), configuration);

		Map<String, String> p = new HashMap<>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(base, "workspace").toURI().toString());
		p.put("osgi.install.area", base.toURI().toString());
		p.put("eclipse.application", "org.eclipse.ui.ide.workbench");
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		Thread ui = new Thread(() -> {
			try {
				EclipseStarter.run(new String[] { "-consoleLog" }, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		ui.start();
		Class<?> pui = null;
		for (int i = 0; i < 600; i++) {
			Thread.sleep(500);
			ctx = EclipseStarter.getSystemBundleContext();
			if (ctx == null)
				continue;
			try {
				Bundle wb = find("org.eclipse.ui.workbench");
				if (wb.getState() != Bundle.ACTIVE)
					continue;
				pui = wb.loadClass("org.eclipse.ui.PlatformUI");
				if ((Boolean) pui.getMethod("isWorkbenchRunning").invoke(null))
					break;
			} catch (Exception e) {
				// not yet
			}
		}
		Thread.sleep(2000);
		System.out.println("RUN: workbench running");
		final Object workbench = pui.getMethod("getWorkbench").invoke(null);
		final Object display = call(workbench, "getDisplay");
		final Bundle swt = find("org.eclipse.swt");
		final Bundle builder = find("com.ibm.etools.viewbuilder");
		display.getClass().getMethod("syncExec", Runnable.class).invoke(display, (Runnable) () -> {
			try {
				runNewViewDialog(swt, builder, display, names);
				runOpenViewAction(builder, names);
			} catch (Throwable e) {
				System.out.println("RUN: failed: " + e);
				e.printStackTrace(System.out);
			}
		});
		display.getClass().getMethod("asyncExec", Runnable.class).invoke(display, (Runnable) () -> {
			try {
				call(workbench, "close");
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		ui.join(60000);
		System.exit(0);
	}

	/** A proxy of a model interface of the core UI bundle answering by method name. */
	static Object model(String type, java.util.function.BiFunction<String, Object[], Object> answer) throws Exception {
		Class<?> c = find("com.ibm.etools.rsc.core.ui").loadClass(type);
		return Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, (p, m, a) -> "toString".equals(m.getName())
			? type.substring(type.lastIndexOf('.') + 1) : answer.apply(m.getName(), a));
	}

	static void runNewViewDialog(Bundle swt, Bundle builder, Object display, String[] views) throws Exception {
		final java.util.Set<String> names = new java.util.HashSet<>(java.util.Arrays.asList(views));
		final Object view = model("com.ibm.etools.sqlquery.RDBView", (m, a) -> null);
		Object database = model("com.ibm.etools.rdbschema.RDBDatabase", (m, a) -> "findView".equals(m) && names.contains(a[0]) ? view
			: "findAbstractTable".equals(m) && names.contains(a[0]) ? view : "isFullSelectSupported".equals(m) ? Boolean.TRUE
			: "isWithSupported".equals(m) ? Boolean.FALSE : null);
		String schemaName = views.length > 0 && views[0].indexOf('.') > 0 ? views[0].substring(0, views[0].indexOf('.')) : "ADMIN";
		Object schema = model("com.ibm.etools.rdbschema.RDBSchema", (m, a) -> "getName".equals(m) ? schemaName
			: "findAbstractTable".equals(m) && names.contains(schemaName + "." + a[0]) ? view : null);

		Class<?> shellC = swt.loadClass("org.eclipse.swt.widgets.Shell");
		Class<?> displayC = swt.loadClass("org.eclipse.swt.widgets.Display");
		Bundle core = find("com.ibm.etools.rsc.core.ui");
		Object shell = shellC.getConstructor(displayC).newInstance(display);
		Object dialog = builder.loadClass("com.ibm.etools.viewbuilder.dialogs.NewViewDialog")
			.getConstructor(shellC, String.class, core.loadClass("com.ibm.etools.rdbschema.RDBDatabase"), core.loadClass("com.ibm.etools.rdbschema.RDBSchema"))
			.newInstance(shell, null, database, schema);
		call(dialog, "setBlockOnOpen", Boolean.FALSE);
		call(dialog, "open");
		Object text = field(dialog, "viewNameField");
		Object combo = field(dialog, "queryTypeCombo");
		Object status = field(dialog, "statusMessage");
		Object ok = call(dialog, "getOkButton");
		System.out.println("RUN: dialog \"" + call(call(dialog, "getShell"), "getText") + "\" for schema " + schemaName + " with views "
			+ names + ": proposed name \"" + call(text, "getText") + "\", statement types "
			+ java.util.Arrays.toString((Object[]) call(combo, "getItems")));
		String taken = views.length > 0 ? views[0].substring(views[0].indexOf('.') + 1) : "VIEW1";
		for (String typed : new String[] { taken, "TOP PAID", "TOP_PAID" }) {
			call(text, "setText", typed);
			System.out.println("RUN: after typing \"" + typed + "\": OK enabled " + call(ok, "isEnabled") + ", message \""
				+ call(status, "getText") + "\"");
		}
		call(combo, "setText", "FullSelect");
		System.out.println("RUN: FullSelect chosen: view " + call(dialog, "getViewName") + ", statement type " + call(dialog, "getStatementType"));
		call(dialog, "okPressed");
		System.out.println("RUN: OK pressed: result (name, type) " + java.util.Arrays.toString((Object[]) call(dialog, "getResult")));
		call(shell, "dispose");
	}

	static void runOpenViewAction(Bundle builder, String[] views) throws Exception {
		Object action = builder.loadClass("com.ibm.etools.viewbuilder.actions.OpenViewAction").getConstructor().newInstance();
		Object view = model("com.ibm.etools.sqlquery.RDBView", (m, a) -> null);
		Object table = model("com.ibm.etools.rdbschema.RDBAbstractTable", (m, a) -> null);
		Class<?> sel = find("org.eclipse.jface").loadClass("org.eclipse.jface.viewers.StructuredSelection");
		Object one = sel.getConstructor(Object[].class).newInstance((Object) new Object[] { view });
		Object two = sel.getConstructor(Object[].class).newInstance((Object) new Object[] { view, table });
		System.out.println("RUN: Open action \"" + call(action, "getText") + "\" (" + call(action, "getToolTipText") + ")");
		call(action, "selectionChanged", one);
		System.out.println("RUN: a view selected: enabled " + call(action, "isEnabled"));
		call(action, "selectionChanged", two);
		System.out.println("RUN: a view and a table selected: enabled " + call(action, "isEnabled"));
	}
}
