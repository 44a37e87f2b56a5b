/*
 * Drives the workbench from a second thread. main starts the OSGi framework on its own thread,
 * polls until the workbench reports it is running, then hands runPreferencePage to the display
 * thread with syncExec and queues the close with asyncExec. Every workbench class is reached by
 * reflection, loaded through the bundle that holds it, with find, call and field as the helpers.
 * The static ctx is set by the polling loop and must be in place before find is called.
 */
package com.ibm.etools.sqlj;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs the SQLJ preference page in the workbench, as a user would: starts the IDE workbench
 * assembled like ./start (the parts named by -Dparts, by default the SQLJ tools and what they
 * need), opens Preferences on the SQLJ page, gives a SQLJ runtime JAR (made in the working folder,
 * holding sqlj/tools/Sql.class), types a translator class that is not in it (the harmless mistake),
 * then the right one and the folders, presses OK and prints what the page stored.
 * Arguments: a working folder (configuration, workspace).
 * Class path: platform/target/classes, this module's test classes and the OSGi framework.
 */
public class SqljRun {

	/**
	 * Set by main's polling loop once the framework is up; find reads it, so it must be set first.
	 */
	static BundleContext ctx;

	/**
	 * Throwing rather than returning null lets main's polling loop treat a bundle not yet
	 * installed as not ready.
	 */
	static Bundle find(String name) {
		for (Bundle b : ctx.getBundles())
			if (name.equals(b.getSymbolicName()))
				return b;
		throw new IllegalStateException("no bundle " + name);
	}

	/**
	 * Searches the class, then its superclasses, for the first method whose name, argument count
	 * and parameter types fit; setAccessible reaches protected methods such as the dialog's
	 * okPressed. Overloads are not ranked: the first fit in getDeclaredMethods order wins.
	 */
	static Object call(Object target, String name, Object... args) throws Exception {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args)) {
					m.setAccessible(true);
					return m.invoke(target, args);
				}
		throw new NoSuchMethodException(name);
	}

	/**
	 * A null argument fits any parameter; boolean and int are boxed before isInstance so that
	 * Boolean.FALSE fits setBlockOnOpen(boolean), while any other primitive parameter never fits.
	 */
	static boolean fits(Class<?>[] types, Object[] args) {
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i] == boolean.class ? Boolean.class : types[i] == int.class ? Integer.class : types[i];
			if (args[i] != null && !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	/**
	 * NoSuchFieldException at one class only moves the search up; it is thrown only when no class
	 * in the chain declares the field.
	 */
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
		File base = new File(a.length > 0 ? a[0] : "target/sqlj-run").getAbsoluteFile();
		base.mkdirs();
		// Only the entry's path matters here: it makes sqlj.tools.Sql a class the JAR has and
		// sqlj.tools.Translator one it lacks.
		final File jar = new File(base, "sqljruntime.jar");
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(jar))) {
			z.putNextEntry(new ZipEntry("sqlj/tools/Sql.class"));
			z.write(new byte[] { (byte) 0xCA, (byte) 0xFE });
			z.closeEntry();
		}
		// An explicit -Dparts wins; the list below is used only when it is unset.
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "184_mft,639_rdblib,642_gen,684_ui,685_extensions,772_sqlscripteditor,773_sqlsource,769_sqlbuilder,774_sqlwizard,771_sqlj");
		File configuration = new File(base, "configuration");
		// Passes the current directory and the configuration folder to Assemble.write, looked up
		// by name at run time.
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class)
			.invoke(null, new File(".").getCanonicalFile(), configuration);
		Map<String, String> p = new HashMap<>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(base, "workspace").toURI().toString());
		p.put("osgi.install.area", base.toURI().toString());
		p.put("eclipse.application", "org.eclipse.ui.ide.workbench");
		// osgi.clean makes the framework drop cached state, so each run starts from the
		// configuration just written.
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		// EclipseStarter.run blocks until the application ends, so it gets its own thread while
		// main polls and drives the workbench.
		Thread ui = new Thread(() -> {
			try {
				EclipseStarter.run(new String[] { "-consoleLog" }, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		ui.start();
		Class<?> pui = null;
		// Polls every half second, at most 600 times (5 minutes): for the context, then an ACTIVE
		// workbench bundle, then isWorkbenchRunning; any exception counts as not ready yet.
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
		// syncExec runs the page steps on the UI thread and waits for them; catching every
		// throwable lets the close below still be queued.
		display.getClass().getMethod("syncExec", Runnable.class).invoke(display, (Runnable) () -> {
			try {
				runPreferencePage(workbench, jar);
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
		// Waits at most 60 seconds for the framework thread, then exits either way.
		ui.join(60000);
		System.exit(0);
	}

	/** Types into the editor's text and leaves it (as a user tabbing on), so that it checks its value. */
	static void type(Object page, Object editor, String text) throws Exception {
		Object control = field(editor, "textField");
		call(control, "setText", text);
		// refreshValidState runs the editor's own check; checkState then lets the page take up the
		// editors' states, which isValid and getErrorMessage report.
		call(editor, "refreshValidState");
		call(page, "checkState");
	}

	static void runPreferencePage(Object workbench, File jar) throws Exception {
		// createPreferenceDialogOn is looked up by exact parameter types, so Shell must be the
		// class from the SWT bundle.
		Class<?> util = find("org.eclipse.ui.workbench").loadClass("org.eclipse.ui.dialogs.PreferencesUtil");
		Class<?> shellC = find("org.eclipse.swt").loadClass("org.eclipse.swt.widgets.Shell");
		Object shell = call(call(workbench, "getActiveWorkbenchWindow"), "getShell");
		Object dialog = util.getMethod("createPreferenceDialogOn", shellC, String.class, String[].class, Object.class)
			.invoke(null, shell, "com.ibm.etools.sqlj.SQLJPreferencePage", null, null);
		// Not blocking lets open return at once, so this same UI-thread call can go on driving the
		// page.
		call(dialog, "setBlockOnOpen", Boolean.FALSE);
		call(dialog, "open");
		Object page = call(dialog, "getSelectedPage");
		System.out.println("RUN: preference page " + page.getClass().getName() + ": " + call(page, "getDescription"));
		List<?> fields = (List<?>) field(page, "fields");
		for (Object f : fields)
			System.out.println("RUN:   field " + call(f, "getPreferenceName") + " \"" + call(f, "getLabelText") + "\"");
		// The two folder editors are found by preference name instead.
		Object jarEditor = field(page, "sqljPath"), classEditor = field(page, "sqljExec");
		for (Object f : fields) {
			String name = (String) call(f, "getPreferenceName");
			if ("sqljJavaFolder".equals(name)) type(page, f, "SQLJSource");
			if ("sqljAntFolder".equals(name)) type(page, f, "SQLJAntScripts");
		}
		// JAR first, then a class it lacks, so the printed state shows how the page takes a
		// missing class.
		type(page, jarEditor, jar.getPath());
		type(page, classEditor, "sqlj.tools.Translator");
		System.out.println("RUN: runtime JAR " + jar.getName() + ", class \"sqlj.tools.Translator\": page valid " + call(page, "isValid")
			+ ", error \"" + call(page, "getErrorMessage") + "\"");
		type(page, classEditor, "sqlj.tools.Sql");
		System.out.println("RUN: class \"sqlj.tools.Sql\": page valid " + call(page, "isValid") + ", error \"" + call(page, "getErrorMessage") + "\"");
		// The values are then read from the plug-in's store, not the page, to show what OK kept.
		call(dialog, "okPressed");
		Object store = call(find("com.ibm.etools.sqlj").loadClass("com.ibm.etools.sqlj.SQLJPlugin").getMethod("getDefault").invoke(null), "getPreferenceStore");
		// Only the JAR's file name is printed, keeping the working folder's absolute path out of
		// the line.
		System.out.println("RUN: after OK: sqljJARLib = " + new File((String) call(store, "getString", "sqljJARLib")).getName()
			+ ", sqljClassName = " + call(store, "getString", "sqljClassName") + ", sqljJavaFolder = " + call(store, "getString", "sqljJavaFolder"));
	}
}
