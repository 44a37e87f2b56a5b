/*
 * Starts an Eclipse workbench inside this process, waits until it runs, then drives the export UI
 * on its UI thread by reflection alone, because those classes load through bundle class loaders.
 * find locates bundles through ctx, the system bundle context that main stores while polling.
 * call, fits, box and field look up methods and fields by name along the class chain. Progress and
 * results go to standard output as lines that begin with "RUN:".
 */
package com.ibm.etools.rdbexport.ui;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs the data export UI's jobs in the workbench, as a user would: starts the IDE workbench
 * assembled like ./start (the parts named by -Dparts, by default the export UI and what it needs),
 * then on the workbench's UI thread
 * <ul>
 * <li>opens the commit dialog on an export log whose second statement names a table the database
 * lacks, prints its rows and presses Roll Back,</li>
 * <li>opens the export options page (run-script and export-data kinds) on stored settings that
 * switch every DDL option off, prints what it shows, picks "prompt" and saves the settings.</li>
 * </ul>
 * Argument: a working folder (configuration, workspace). Class path: platform/target/classes,
 * this module's test classes and the OSGi framework.
 */
public class RdbExportUiRun {

	/**
	 * main sets this while polling, and find needs it to be non-null.
	 */
	static BundleContext ctx;

	/**
	 * Matches by symbolic name over all installed bundles, whatever their state, and throws when
	 * none matches.
	 */
	static Bundle find(String name) {
		for (Bundle b : ctx.getBundles())
			if (name.equals(b.getSymbolicName()))
				return b;
		throw new IllegalStateException("no bundle " + name);
	}

	/** Calls a public or private method by name and argument count, up the class chain. */
	static Object call(Object target, String name, Object... args) throws Exception {
		// When the target is a Class the call is static: the search starts at that class and
		// invoke receives null as the instance.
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
			// A primitive parameter is compared through its wrapper, since varargs box the
			// arguments; for example getItem(int) called with i = 0 receives an Integer, and that
			// fits.
			Class<?> t = types[i].isPrimitive() ? box(types[i]) : types[i];
			// A null argument fits any parameter type.
			if (args[i] != null && !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	static Class<?> box(Class<?> c) {
		// Only boolean and int are mapped; any other primitive type stays as it is, and isInstance
		// is false for primitives, so such a parameter accepts only null.
		return c == boolean.class ? Boolean.class : c == int.class ? Integer.class : c;
	}

	static Object field(Object target, String name) throws Exception {
		// Private fields are found too; the search goes from the runtime class up to its
		// superclasses.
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
		File base = new File(a.length > 0 ? a[0] : "target/rdbexport-ui-run").getAbsoluteFile();
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "184_mft,639_rdblib,684_ui,637_rdbexport,638_ui");
		File configuration = new File(base, "configuration");
		// Assemble is loaded by name from the class path, and its write method is given the
		// canonical current folder and the configuration folder.
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class)
			.invoke(null, new File(".").getCanonicalFile(), configuration);

		Map<String, String> p = new HashMap<>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(base, "workspace").toURI().toString());
		p.put("osgi.install.area", base.toURI().toString());
		p.put("eclipse.application", "org.eclipse.ui.ide.workbench");
		// osgi.clean makes the framework drop any state cached in the configuration area by an
		// earlier run.
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		// EclipseStarter.run returns only when the application ends, so it runs on its own thread
		// while main polls.
		Thread ui = new Thread(() -> {
			try {
				EclipseStarter.run(new String[] { "-consoleLog" }, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		ui.start();
		Class<?> pui = null;
		// Polls every half second, up to 600 times (about five minutes), until the workbench
		// bundle is ACTIVE and isWorkbenchRunning is true; any exception meanwhile means it is not
		// ready yet.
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
		final Bundle export = find("com.ibm.etools.rdbexport");
		final Bundle exportUi = find("com.ibm.etools.rdbexport.ui");
		final Bundle jface = find("org.eclipse.jface");
		// syncExec blocks main until the jobs finish; all three run in one try, so a failure
		// prints and skips the jobs after it.
		display.getClass().getMethod("syncExec", Runnable.class).invoke(display, (Runnable) () -> {
			try {
				runCommitDialog(swt, export, exportUi, display);
				runOptionsPage(swt, jface, exportUi, display, false);
				runOptionsPage(swt, jface, exportUi, display, true);
			} catch (Throwable e) {
				System.out.println("RUN: failed: " + e);
				e.printStackTrace(System.out);
			}
		});
		// The close is queued on the UI thread; main then waits at most 60 seconds for the
		// launcher thread before it exits.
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

	static void runCommitDialog(Bundle swt, Bundle export, Bundle exportUi, Object display) throws Exception {
		Class<?> logC = export.loadClass("com.ibm.etools.rdbexport.RDBExportLog");
		Object log = logC.getConstructor().newInstance();
		// The status and code ints are boxed, and fits matches them to addMessage's int
		// parameters.
		call(log, "addMessage", "INSERT INTO STAFF VALUES (10, 'Sanders')", 0, -1, "1 row inserted");
		call(log, "addMessage", "INSERT INTO STAF VALUES (20, 'Pernal')", 1, -204, "STAF is an undefined name.");
		Class<?> shellC = swt.loadClass("org.eclipse.swt.widgets.Shell");
		Class<?> displayC = swt.loadClass("org.eclipse.swt.widgets.Display");
		Object shell = shellC.getConstructor(displayC).newInstance(display);
		Object dialog = exportUi.loadClass("com.ibm.etools.rdbexport.ui.util.RDBExportCommitDialog").getConstructor(shellC, logC)
			.newInstance(shell, log);
		// With blocking off, open returns at once, so the dialog can be read while it is open.
		call(dialog, "setBlockOnOpen", Boolean.FALSE);
		call(dialog, "open");
		System.out.println("RUN: commit dialog \"" + call(call(dialog, "getShell"), "getText") + "\", buttons \""
			+ call(call(dialog, "getButton", 0), "getText") + "\" and \"" + call(call(dialog, "getButton", 1), "getText") + "\"");
		// The table is reached through the dialog's private resultTableViewer field.
		Object table = call(field(dialog, "resultTableViewer"), "getTable");
		int n = (Integer) call(table, "getItemCount");
		for (int i = 0; i < n; i++) {
			Object item = call(table, "getItem", i);
			// A row is marked [error] when its column-0 image is the same object as the plugin's
			// "errortask" image; the images are compared by identity.
			System.out.println("RUN: row " + (i + 1) + ": " + (call(item, "getImage", 0) == call(exportUi.loadClass(
				"com.ibm.etools.rdbexport.ui.RDBExportUIPlugin").getMethod("instance").invoke(null), "getImage", "errortask") ? "[error] " : "[done]  ")
				+ call(item, "getText", 1) + " | " + call(item, "getText", 2));
		}
		System.out.println("RUN: export log success: " + call(log, "success"));
		// The second button is pressed by calling the dialog's buttonPressed directly, and its
		// return code is printed.
		call(dialog, "buttonPressed", 1);
		System.out.println("RUN: after Roll Back: return code " + call(dialog, "getReturnCode") + " (0 commit, 1 roll back)");
		call(shell, "dispose");
	}

	static void runOptionsPage(Bundle swt, Bundle jface, Bundle exportUi, Object display, boolean isData) throws Exception {
		Class<?> settingsC = jface.loadClass("org.eclipse.jface.dialogs.DialogSettings");
		final Object settings = settingsC.getConstructor(String.class).newInstance("ExportDataWizard");
		// stored by an earlier run: every DDL option off (the page does not keep that), no commit choice
		for (String k : new String[] { "STORE_FULLY_QUALIFIED_NAMES_ID", "STORE_DELIMITED_IDENTIFIERS_ID",
				"STORE_ASSOCIATED_DROP_STATEMENTS_ID" })
			call(settings, "put", "ExportDataWizardOptionsPage." + k, Boolean.FALSE);
		Class<?> wizardI = jface.loadClass("org.eclipse.jface.wizard.IWizard");
		// The proxy returns the settings above from getDialogSettings, false from boolean methods,
		// 0 from int methods and null from every other method.
		Object wizard = Proxy.newProxyInstance(wizardI.getClassLoader(), new Class<?>[] { wizardI }, (p, m, args) -> {
			if (m.getName().equals("getDialogSettings"))
				return settings;
			if (m.getReturnType() == boolean.class)
				return Boolean.FALSE;
			if (m.getReturnType() == int.class)
				return 0;
			return null;
		});
		Class<?> pageC = exportUi.loadClass("com.ibm.etools.rdbexport.ui.wizards.ExportDataWizardOptionsPage");
		// The constructor is not public and takes the isData flag, so it is opened with
		// setAccessible.
		java.lang.reflect.Constructor<?> ctor = pageC.getDeclaredConstructor(boolean.class);
		ctor.setAccessible(true);
		Object page = ctor.newInstance(isData);
		call(page, "setWizard", wizard);
		Class<?> shellC = swt.loadClass("org.eclipse.swt.widgets.Shell");
		Class<?> displayC = swt.loadClass("org.eclipse.swt.widgets.Display");
		Object shell = shellC.getConstructor(displayC).newInstance(display);
		// The page's widgets are built in a new shell, which is never opened.
		call(page, "createControl", shell);
		System.out.println("RUN: options page (" + (isData ? "isData=true" : "isData=false") + ") \"" + call(page, "getTitle")
			+ "\": " + call(page, "getDescription"));
		// The DDL getters are printed only for the run-script kind, when isData is false.
		System.out.println("RUN:   " + radios(page) + (isData ? "" : "; DDL: fully qualified " + call(page, "getGenFullyQualified")
			+ ", delimited " + call(page, "getGenDelimitedIds") + ", drop statements " + call(page, "getGenDropStmtsOption")));
		// The radios are set through the page's private fields; internalSaveWidgetValues then
		// writes them to the settings, which the getBoolean calls below read back.
		call(field(page, "autoCommitOnSuccess"), "setSelection", Boolean.FALSE);
		call(field(page, "promptCommit"), "setSelection", Boolean.TRUE);
		call(page, "internalSaveWidgetValues");
		System.out.println("RUN:   picked prompt: commit option " + call(page, "getCommitOption") + "; saved prompt="
			+ call(settings, "getBoolean", "ExportDataWizardOptionsPage.STORE_PROMPT_COMMIT_ID") + ", fully qualified="
			+ call(settings, "getBoolean", "ExportDataWizardOptionsPage.STORE_FULLY_QUALIFIED_NAMES_ID"));
		call(shell, "dispose");
	}

	static String radios(Object page) throws Exception {
		StringBuilder s = new StringBuilder("commit: ");
		// Each radio is printed as "(*) label" when selected and "( ) label" otherwise, followed
		// by the page's commit option.
		for (String f : new String[] { "autoCommit", "autoCommitOnSuccess", "promptCommit" }) {
			Object b = field(page, f);
			s.append((Boolean) call(b, "getSelection") ? "(*) " : "( ) ").append(call(b, "getText")).append("  ");
		}
		return s.append("-> option ").append(call(page, "getCommitOption")).toString().trim();
	}
}
