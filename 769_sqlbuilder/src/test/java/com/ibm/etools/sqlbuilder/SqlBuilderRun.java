package com.ibm.etools.sqlbuilder;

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
 * Runs the SQL builder's built jobs in the workbench, as a user would: starts the IDE workbench
 * assembled like ./start (the parts named by -Dparts, by default the SQL builder and what it
 * needs), then on the workbench's UI thread
 * <ul>
 * <li>opens Preferences on the SQL Builder page (under Data), ticks "validate before saving" and
 * presses OK, and prints the preference the page stored;</li>
 * <li>opens the New statement dialog for a database holding the statements named on the command
 * line, types the first of them in lower case (a name already taken), then a new name, presses
 * OK and prints the name handed back.</li>
 * </ul>
 * Arguments: a working folder (configuration, workspace), then the database's statement names.
 * Class path: platform/target/classes, this module's test classes and the OSGi framework.
 */
public class SqlBuilderRun {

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
		File base = new File(a.length > 0 ? a[0] : "target/sqlbuilder-run").getAbsoluteFile();
		final String[] names = new String[Math.max(0, a.length - 1)];
		System.arraycopy(a, Math.min(1, a.length), names, 0, names.length);
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "184_mft,636_rdbedit,639_rdblib,642_gen,684_ui,685_extensions,769_sqlbuilder,772_sqlscripteditor,773_sqlsource");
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
		final Bundle builder = find("com.ibm.etools.sqlbuilder");
		display.getClass().getMethod("syncExec", Runnable.class).invoke(display, (Runnable) () -> {
			try {
				runPreferencePage(swt, builder, workbench);
				runNewStatementDialog(swt, builder, display, names);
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

	static final String VALIDATE = "com.ibm.etools.sqlbuilder.P_VALIDATE_BEFORE_SAVE";

	static void runPreferencePage(Bundle swt, Bundle builder, Object workbench) throws Exception {
		Class<?> util = find("org.eclipse.ui.workbench").loadClass("org.eclipse.ui.dialogs.PreferencesUtil");
		Class<?> shellC = swt.loadClass("org.eclipse.swt.widgets.Shell");
		Object shell = call(call(workbench, "getActiveWorkbenchWindow"), "getShell");
		String id = "com.ibm.etools.sqlbuilder.views.SQLPreferencePage";
		Object dialog = util.getMethod("createPreferenceDialogOn", shellC, String.class, String[].class, Object.class)
			.invoke(null, shell, id, null, null);
		call(dialog, "setBlockOnOpen", Boolean.FALSE);
		call(dialog, "open");
		Object page = call(dialog, "getSelectedPage");
		Object store = call(page, "getPreferenceStore");
		System.out.println("RUN: preference page " + page.getClass().getName() + " \"" + call(page, "getTitle") + "\"");
		Object editor = ((List<?>) field(page, "fields")).get(0);
		Object box = field(editor, "checkBox");
		System.out.println("RUN: check box \"" + call(box, "getText") + "\" ticked " + call(box, "getSelection")
			+ "; stored " + call(store, "getBoolean", VALIDATE));
		call(box, "setSelection", Boolean.TRUE);
		Object event = swt.loadClass("org.eclipse.swt.widgets.Event").getConstructor().newInstance();
		call(box, "notifyListeners", swt.loadClass("org.eclipse.swt.SWT").getField("Selection").getInt(null), event);
		call(dialog, "okPressed");
		Object plugin = builder.loadClass("com.ibm.etools.sqlbuilder.SQLBuilderPlugin").getMethod("getPlugin").invoke(null);
		System.out.println("RUN: after ticking it and OK: " + VALIDATE + " = "
			+ call(call(plugin, "getPreferenceStore"), "getBoolean", VALIDATE));
	}

	static void runNewStatementDialog(Bundle swt, Bundle builder, Object display, String[] names) throws Exception {
		Bundle core = find("com.ibm.etools.rsc.core.ui");
		Class<?> dbC = core.loadClass("com.ibm.etools.rdbschema.RDBDatabase");
		Class<?> stmtC = core.loadClass("com.ibm.etools.sqlquery.SQLStatement");
		@SuppressWarnings("unchecked")
		final List<Object> statements = (List<Object>) find("org.eclipse.emf.common").loadClass("org.eclipse.emf.common.util.BasicEList")
			.getConstructor().newInstance();
		for (final String n : names)
			statements.add(Proxy.newProxyInstance(stmtC.getClassLoader(), new Class[] { stmtC },
				(pr, m, ar) -> "getName".equals(m.getName()) ? n : "toString".equals(m.getName()) ? n : null));
		Object database = Proxy.newProxyInstance(dbC.getClassLoader(), new Class[] { dbC },
			(pr, m, ar) -> "getStatement".equals(m.getName()) ? statements : "toString".equals(m.getName()) ? "database" : null);

		Class<?> shellC = swt.loadClass("org.eclipse.swt.widgets.Shell");
		Class<?> displayC = swt.loadClass("org.eclipse.swt.widgets.Display");
		Object shell = shellC.getConstructor(displayC).newInstance(display);
		Object dialog = builder.loadClass("com.ibm.etools.sqlbuilder.dialogs.NewStatementDialog")
			.getConstructor(shellC, String.class, dbC).newInstance(shell, "New Select Statement", database);
		call(dialog, "setBlockOnOpen", Boolean.FALSE);
		call(dialog, "open");
		Object text = call(dialog, "getText");
		Object ok = call(dialog, "getOkButton");
		Object error = field(dialog, "errorMessageText");
		System.out.println("RUN: dialog \"" + call(call(dialog, "getShell"), "getText") + "\", database statements "
			+ statements + ", OK enabled " + call(ok, "isEnabled"));
		String taken = names.length > 0 ? names[0].toLowerCase() : "";
		call(text, "setText", taken);
		System.out.println("RUN: after typing \"" + taken + "\": OK enabled " + call(ok, "isEnabled") + ", error \""
			+ ((String) call(error, "getText")).trim() + "\"");
		call(text, "setText", "TOP_SALARIES");
		System.out.println("RUN: after typing \"TOP_SALARIES\": OK enabled " + call(ok, "isEnabled") + ", error \""
			+ ((String) call(error, "getText")).trim() + "\"");
		call(dialog, "buttonPressed", 0); // OK
		System.out.println("RUN: OK pressed: statement name " + call(dialog, "getStatementName"));
		call(shell, "dispose");
	}
}
