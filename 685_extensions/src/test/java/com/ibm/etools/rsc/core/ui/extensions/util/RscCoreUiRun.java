/*
 * Starts an Eclipse workbench through EclipseStarter on a thread of its own, waits on the main
 * thread until it runs, then runs three UI jobs in one syncExec on its display and closes the
 * workbench with asyncExec. Every class from a bundle is loaded through that bundle and reached
 * only by reflection, through call and field. The static ctx, read by find, must be set by the
 * wait loop before any job runs. Lines meant for the reader start with "RUN:".
 */
package com.ibm.etools.rsc.core.ui.extensions.util;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs the relational tools' core UI jobs in the workbench, as a user would: starts the IDE
 * workbench assembled like ./start (the parts named by -Dparts, by default the core UI, its
 * extensions and what they need), then on the workbench's UI thread
 * <ul>
 * <li>runs CList's main (a shell holding an empty sortable list),</li>
 * <li>fills a sortable list with the names given on the command line, selects the first and the
 * last, presses its Sort button and prints the order and the selection,</li>
 * <li>opens the Add Filter dialog and types a filter name,</li>
 * <li>opens the Data preference page and types a row limit.</li>
 * </ul>
 * Arguments: a working folder (configuration, workspace), then the list's names. Class path:
 * platform/target/classes, this module's test classes and the OSGi framework.
 */
public class RscCoreUiRun {

	/**
	 * The system bundle's context, set by main once the framework is up.
	 */
	static BundleContext ctx;

	static Bundle find(String name) {
		for (Bundle b : ctx.getBundles())
			if (name.equals(b.getSymbolicName()))
				return b;
		// In the wait loop this only means the bundle isn't there yet.
		throw new IllegalStateException("no bundle " + name);
	}

	/** Calls a public or private method by name and argument count, up the class chain. */
	static Object call(Object target, String name, Object... args) throws Exception {
		// A Class target stands for its static methods, invoked with a null receiver; declared
		// methods of the class and each superclass are searched, so private and inherited ones are
		// found, and the first match by name, argument count and types wins.
		for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args)) {
					// Lets private and otherwise unreachable methods be invoked.
					m.setAccessible(true);
					return m.invoke(target instanceof Class ? null : target, args);
				}
		throw new NoSuchMethodException(name);
	}

	static boolean fits(Class<?>[] types, Object[] args) {
		for (int i = 0; i < types.length; i++) {
			// Only boolean and int are boxed, so a parameter of any other primitive type can match
			// only a null argument.
			Class<?> t = types[i].isPrimitive() ? box(types[i]) : types[i];
			// A null argument matches any parameter.
			if (args[i] != null && !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	static Class<?> box(Class<?> c) {
		return c == boolean.class ? Boolean.class : c == int.class ? Integer.class : c;
	}

	/**
	 * Searches declared fields of the class and each superclass, so private fields of a base class
	 * are found too; the target must be an instance, not a Class.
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
		// Example: arguments "work b A" use the folder work under the current folder and add b,
		// then A to the list; with none, target/rsc-core-ui-run is used and the list stays empty.
		File base = new File(a.length > 0 ? a[0] : "target/rsc-core-ui-run").getAbsoluteFile();
		final List<String> names = new ArrayList<>();
		for (int i = 1; i < a.length; i++)
			names.add(a[i]);
		// An explicit -Dparts is kept; otherwise these four parts are assembled.
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "184_mft,639_rdblib,684_ui,685_extensions");
		File configuration = new File(base, "configuration");
		// Looked up by name, so Assemble has to be on the class path only at run time; it gets the
		// current folder and the configuration folder.
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class)
			.invoke(null, new File(".").getCanonicalFile(), configuration);

		Map<String, String> p = new HashMap<>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(base, "workspace").toURI().toString());
		p.put("osgi.install.area", base.toURI().toString());
		p.put("eclipse.application", "org.eclipse.ui.ide.workbench");
		// osgi.clean makes the framework drop its cached state on start, so each run uses the
		// freshly written configuration.
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		// EclipseStarter.run blocks while the application runs, so it gets its own thread and the
		// main thread goes on to wait for and drive it.
		Thread ui = new Thread(() -> {
			try {
				EclipseStarter.run(new String[] { "-consoleLog" }, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		ui.start();
		Class<?> pui = null;
		// Polls every 500 ms, up to 600 times (about five minutes), until the system context
		// exists, the workbench bundle is ACTIVE and PlatformUI reports a running workbench; any
		// exception, such as find failing, means try again.
		for (int i = 0; i < 600; i++) {
			Thread.sleep(500);
			ctx = EclipseStarter.getSystemBundleContext();
			if (ctx == null)
				continue;
			try {
				Bundle wb = find("org.eclipse.ui.workbench");
				if (wb.getState() != Bundle.ACTIVE)
					continue;
				// PlatformUI comes from the workbench bundle's loader, as the class path holds
				// none of the UI bundles.
				pui = wb.loadClass("org.eclipse.ui.PlatformUI");
				if ((Boolean) pui.getMethod("isWorkbenchRunning").invoke(null))
					break;
			} catch (Exception e) {
				// not yet
			}
		}
		// A further two seconds' pause after the workbench reports running.
		Thread.sleep(2000);
		System.out.println("RUN: workbench running");
		final Object workbench = pui.getMethod("getWorkbench").invoke(null);
		final Object display = call(workbench, "getDisplay");
		final Bundle swt = find("org.eclipse.swt");
		final Bundle core = find("com.ibm.etools.rsc.core.ui");
		final Bundle ext = find("com.ibm.etools.rsc.core.ui.extensions");
		// syncExec runs the jobs on the UI thread and waits for them; a failing job prints its
		// trace and skips the jobs after it, and the run still goes on to close.
		display.getClass().getMethod("syncExec", Runnable.class).invoke(display, (Runnable) () -> {
			try {
				runCList(swt, ext, display, names);
				runAddFilterDialog(swt, core, display);
				runPreferencePage(swt, core, workbench);
			} catch (Throwable e) {
				System.out.println("RUN: failed: " + e);
				e.printStackTrace(System.out);
			}
		});
		// Queued after the jobs; closing the workbench lets EclipseStarter.run return and the UI
		// thread end.
		display.getClass().getMethod("asyncExec", Runnable.class).invoke(display, (Runnable) () -> {
			try {
				call(workbench, "close");
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// Waits at most 60 seconds for that thread, then exits with status 0 whatever happened.
		ui.join(60000);
		System.exit(0);
	}

	static void runCList(Bundle swt, Bundle ext, Object display, List<String> names) throws Exception {
		Class<?> clist = ext.loadClass("com.ibm.etools.rsc.core.ui.extensions.util.CList");
		Class<?> shellC = swt.loadClass("org.eclipse.swt.widgets.Shell");
		Class<?> compositeC = swt.loadClass("org.eclipse.swt.widgets.Composite");
		Class<?> displayC = swt.loadClass("org.eclipse.swt.widgets.Display");
		Class<?> swtC = swt.loadClass("org.eclipse.swt.SWT");
		// SWT.Selection, read from the bundle's SWT class so it is the same constant the widgets
		// use.
		int selection = swtC.getField("Selection").getInt(null);

		// the class's own main: a shell with an empty sortable list
		Object[] before = (Object[]) call(display, "getShells");
		// Shells before and after main are compared by identity; any shell in after but not in
		// before is taken as one main opened.
		clist.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		Object[] after = (Object[]) call(display, "getShells");
		for (Object s : after) {
			boolean old = false;
			for (Object b : before)
				old |= b == s;
			if (!old) {
				Object[] children = (Object[]) call(s, "getChildren");
				// The new shell's first child is a group holding the list, then the Sort button.
				Object group = children[0];
				Object[] inner = (Object[]) call(group, "getChildren");
				System.out.println("RUN: CList.main opened a shell: list with " + call(inner[0], "getItemCount")
					+ " items, button \"" + call(inner[1], "getText") + "\"");
				// Disposed here so the shell doesn't stay open during the later jobs.
				call(s, "dispose");
			}
		}

		// a list of the user's names, with the empty-list message, sorted by its Sort button
		Object shell = shellC.getConstructor(displayC).newInstance(display);
		// No items and the label "Columns:"; fViewLabel is the label whose text is printed empty,
		// after adding and after removeAll.
		Object list = clist.getConstructor(compositeC, String.class, String.class, boolean.class)
			.newInstance(shell, null, "Columns:", Boolean.TRUE);
		Object label = field(list, "fViewLabel");
		System.out.println("RUN: empty list's label: \"" + call(label, "getText") + "\"");
		for (String n : names)
			call(list, "add", n);
		System.out.println("RUN: label after adding " + names.size() + " names: \"" + call(label, "getText") + "\"");
		// With one name the first and last are the same item; with none, nothing is selected.
		if (!names.isEmpty()) {
			call(list, "select", names.get(0));
			call(list, "select", names.get(names.size() - 1));
		}
		System.out.println("RUN: before sorting: " + java.util.Arrays.toString((Object[]) call(call(list, "getList"), "getItems"))
			+ ", selected " + java.util.Arrays.toString((Object[]) call(list, "getSelectedItems")));
		Object button = field(list, "_order");
		Object event = swt.loadClass("org.eclipse.swt.widgets.Event").getConstructor().newInstance();
		// Fires the button's Selection listeners with a blank event, as a click would, without
		// going through the operating system.
		call(button, "notifyListeners", selection, event);
		System.out.println("RUN: after pressing \"" + call(button, "getText") + "\": "
			+ java.util.Arrays.toString((Object[]) call(call(list, "getList"), "getItems"))
			+ ", selected " + java.util.Arrays.toString((Object[]) call(list, "getSelectedItems")));
		call(list, "removeAll");
		System.out.println("RUN: label after removing all: \"" + call(label, "getText") + "\"");
		call(shell, "dispose");
	}

	static void runAddFilterDialog(Bundle swt, Bundle core, Object display) throws Exception {
		Class<?> dialogC = core.loadClass("com.ibm.etools.rsc.core.ui.filter.AddFilterDialog");
		Class<?> shellC = swt.loadClass("org.eclipse.swt.widgets.Shell");
		Class<?> displayC = swt.loadClass("org.eclipse.swt.widgets.Display");
		Object shell = shellC.getConstructor(displayC).newInstance(display);
		// setBlockOnOpen(false) lets open return at once, so the run can drive the dialog
		// afterwards.
		Object dialog = dialogC.getConstructor(shellC, int.class).newInstance(shell, 0);
		call(dialog, "setBlockOnOpen", Boolean.FALSE);
		call(dialog, "open");
		// Button id 0 is JFace's OK button id.
		Object ok = call(dialog, "getButton", 0);
		Object combo1 = field(dialog, "combo1");
		System.out.println("RUN: Add Filter dialog \"" + call(call(dialog, "getShell"), "getText") + "\": targets "
			+ java.util.Arrays.toString((Object[]) call(combo1, "getItems")) + ", OK enabled with no name: "
			+ call(ok, "isEnabled"));
		Object text = field(dialog, "filterText");
		// Text.setText sends SWT's Modify event, so listeners on the text react as they would to
		// typing.
		call(text, "setText", "EMP%");
		System.out.println("RUN: after typing EMP%: OK enabled " + call(ok, "isEnabled") + "; filter "
			+ call(dialog, "getTargetResult") + " " + call(dialog, "getPredicateResult") + " " + call(dialog, "getFilterName"));
		// An empty name again, to see whether OK is turned off.
		call(text, "setText", "");
		System.out.println("RUN: after clearing the name: OK enabled " + call(ok, "isEnabled"));
		call(dialog, "close");
		call(shell, "dispose");
	}

	/** Sets the text as typed: the text changes, then the key is released. */
	static void type(Bundle swt, Object text, String value) throws Exception {
		call(text, "setText", value);
		Object event = swt.loadClass("org.eclipse.swt.widgets.Event").getConstructor().newInstance();
		// KeyUp follows for listeners that react to key release rather than to Modify.
		call(text, "notifyListeners", swt.loadClass("org.eclipse.swt.SWT").getField("KeyUp").getInt(null), event);
	}

	static void runPreferencePage(Bundle swt, Bundle core, Object workbench) throws Exception {
		Bundle ui = find("org.eclipse.ui.workbench");
		Class<?> util = ui.loadClass("org.eclipse.ui.dialogs.PreferencesUtil");
		Class<?> shellC = swt.loadClass("org.eclipse.swt.widgets.Shell");
		Object window = call(workbench, "getActiveWorkbenchWindow");
		Object shell = call(window, "getShell");
		String id = "com.ibm.etools.rsc.core.ui.view.RSCCoreUIPreferencePage";
		// The page's id is also the only displayed id, so the dialog shows just this page and
		// selects it.
		Object dialog = util.getMethod("createPreferenceDialogOn", shellC, String.class, String[].class, Object.class)
			.invoke(null, shell, id, new String[] { id }, null);
		call(dialog, "setBlockOnOpen", Boolean.FALSE);
		call(dialog, "open");
		Object page = call(dialog, "getSelectedPage");
		System.out.println("RUN: preference page " + page.getClass().getName());
		// The limit-rows checkbox editor, the maximum-rows field editor and the composite holding
		// the latter, which getTextControl takes as its parent.
		Object limit = field(page, "limitRowsBoolean");
		Object rows = field(page, "maxResultRowsPref");
		Object limitComp = field(page, "limitComp");
		System.out.println("RUN: limit rows " + call(limit, "getBooleanValue") + ", maximum rows \"" + call(rows, "getStringValue") + "\"");
		Object text = call(rows, "getTextControl", limitComp);
		// Zero, then 200; each print shows the page's validity and error message for that value.
		type(swt, text, "0");
		System.out.println("RUN: after typing 0: page valid " + call(page, "isValid") + ", error \"" + call(page, "getErrorMessage") + "\"");
		type(swt, text, "200");
		System.out.println("RUN: after typing 200: page valid " + call(page, "isValid") + ", error " + call(page, "getErrorMessage"));
		call(dialog, "close");
	}
}
