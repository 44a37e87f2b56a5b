/*
 * Drives the script editor end to end in a live workbench and prints each result as a line
 * starting with RUN:. main writes the configuration, starts Equinox on its own thread, polls until
 * the workbench runs, then runs the whole scenario on the UI thread with syncExec and closes the
 * workbench afterwards. Workbench classes are loaded from their bundles and reached by name
 * through call and field. A dialog that opens modally inside an action is answered by a UI timer,
 * which takes the answer the scenario queued in dialogAnswers before running that action.
 */
package com.ibm.etools.sqlscripteditor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs the SQL script editor's jobs in the workbench, as a user would: starts the IDE workbench
 * assembled like ./start (the parts named by -Dparts, by default the editor and what it needs),
 * makes a project "scripts" holding the given .sql file, then on the UI thread
 * <ul>
 * <li>opens the file in the SQL script editor (by the id the New SQL Script wizard uses),</li>
 * <li>runs the editor's "Validate SQL Script" action as plugin.xml registers it, answers its
 * message box, and prints the outline's statements and the problem markers on the file,</li>
 * <li>runs "Set Database Vendor Type..." and picks Oracle 9i in its list,</li>
 * <li>presses the New SQL Script tool bar button, accepts the wizard's proposal and finishes.</li>
 * </ul>
 * Arguments: a working folder (configuration, workspace), then the .sql file. Class path:
 * platform/target/classes, this module's test classes and the OSGi framework.
 */
public class SqlScriptEditorRun {

	/**
	 * Set by main's wait loop and read by find, which is called only once it is set.
	 */
	static BundleContext ctx;
	/**
	 * First in, first out, one per dialog; run queues them and the timer takes them, both on the
	 * UI thread, so no lock is needed.
	 */
	static final LinkedList<Consumer<Object>> dialogAnswers = new LinkedList<>();

	static Bundle find(String name) {
		for (Bundle b : ctx.getBundles())
			if (name.equals(b.getSymbolicName()))
				return b;
		throw new IllegalStateException("no bundle " + name);
	}

	/** Calls a public or private method by name and argument count, up the class chain. */
	static Object call(Object target, String name, Object... args) throws Exception {
		// A Class target means a static method: the search starts in that class and invoke gets
		// null as receiver. The first declared method whose name, count and argument types fit is
		// used, so among overloads of one count the argument types choose, and a subclass override
		// is found before the method it overrides.
		for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args)) {
					// Needed for private methods and for public methods declared in non-public
					// implementation classes.
					m.setAccessible(true);
					return m.invoke(target instanceof Class ? null : target, args);
				}
		throw new NoSuchMethodException(name);
	}

	static boolean fits(Class<?>[] types, Object[] args) {
		for (int i = 0; i < types.length; i++) {
			// Only boolean and int are boxed; any other primitive parameter keeps its primitive
			// class, which no object is an instance of. A null argument fits every type.
			Class<?> t = types[i].isPrimitive() ? box(types[i]) : types[i];
			if (args[i] != null && !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	static Class<?> box(Class<?> c) {
		return c == boolean.class ? Boolean.class : c == int.class ? Integer.class : c;
	}

	/**
	 * The first class up the chain that declares the name wins.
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
		File base = new File(a.length > 0 ? a[0] : "target/sql-script-editor-run").getAbsoluteFile();
		final File script = new File(a.length > 1 ? a[1] : "staff.sql").getAbsoluteFile();
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "184_mft,639_rdblib,684_ui,773_sqlsource,772_sqlscripteditor");
		File configuration = new File(base, "configuration");
		Class.forName("devtools.platform.Assemble").getMethod("write", File.class, File.class)
			.invoke(null, new File(".").getCanonicalFile(), configuration);

		Map<String, String> p = new HashMap<>();
		p.put("osgi.configuration.area", configuration.toURI().toString());
		p.put("osgi.instance.area", new File(base, "workspace").toURI().toString());
		p.put("osgi.install.area", base.toURI().toString());
		p.put("eclipse.application", "org.eclipse.ui.ide.workbench");
		// osgi.clean makes the framework drop its cached state, so the newly written configuration
		// is the one read.
		p.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(p);
		// EclipseStarter.run returns only when the application ends, so it needs its own thread
		// while main watches it.
		Thread ui = new Thread(() -> {
			try {
				EclipseStarter.run(new String[] { "-consoleLog" }, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		ui.start();
		Class<?> pui = null;
		// At most 600 polls half a second apart, five minutes in all; each needs the system
		// context, an active workbench bundle and then isWorkbenchRunning, and an exception while
		// these are missing counts as not yet.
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
		final byte[] text = java.nio.file.Files.readAllBytes(script.toPath());
		// syncExec blocks main until the scenario has run; the timer is armed first so it can
		// answer dialogs that open during run.
		display.getClass().getMethod("syncExec", Runnable.class).invoke(display, (Runnable) () -> {
			try {
				answerDialogs(display);
				run(workbench, script.getName(), text);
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
		// Closing was queued after the scenario returned; this waits up to a minute for the
		// application to end, and exit status is 0 even when the scenario printed RUN: failed.
		ui.join(60000);
		System.exit(0);
	}

	/** Every half second: the next expected answer is given to a dialog that has opened. */
	static void answerDialogs(final Object display) throws Exception {
		// timerExec fires once, so each run ends by arming the next. SWT timers also fire inside a
		// modal dialog's event loop, which is how an action blocked in its dialog gets answered.
		// An exception stops the chain.
		display.getClass().getMethod("timerExec", int.class, Runnable.class).invoke(display, 500, (Runnable) () -> {
			try {
				Object window = null;
				for (Object shell : (Object[]) call(display, "getShells")) {
					Object data = call(shell, "getData");
					// Of several visible matching shells, the last in getShells order is answered.
					if (data != null && data.getClass().getName().contains("Dialog") && (Boolean) call(shell, "isVisible"))
						window = data;
				}
				// An answer is used only while a dialog shows, so it waits until its dialog opens.
				if (window != null && !dialogAnswers.isEmpty())
					dialogAnswers.removeFirst().accept(window);
				answerDialogs(display);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		});
	}

	/**
	 * Searches every configuration element of the point, nested ones included, since action ids
	 * sit on child elements, and returns the first whose id matches.
	 */
	static Object extension(String point, String id) throws Exception {
		Bundle rt = find("org.eclipse.equinox.registry");
		Object registry = rt.loadClass("org.eclipse.core.runtime.RegistryFactory").getMethod("getRegistry").invoke(null);
		for (Object e : (Object[]) call(registry, "getConfigurationElementsFor", point))
			for (Object c : children(e))
				if (id.equals(call(c, "getAttribute", "id")))
					return c;
		throw new IllegalStateException("not registered: " + id);
	}

	static List<Object> children(Object element) throws Exception {
		List<Object> all = new ArrayList<>();
		all.add(element);
		for (Object c : (Object[]) call(element, "getChildren"))
			all.addAll(children(c));
		return all;
	}

	static String dialogText(Object dialog) throws Exception {
		Object shell = call(dialog, "getShell");
		String message = "";
		try {
			// Only dialogs with a messageLabel field add their message; otherwise the lookup
			// throws and the result is just "Title" instead of "Title" "Message".
			message = " \"" + call(field(dialog, "messageLabel"), "getText") + "\"";
		} catch (Exception e) {
			// not a message dialog
		}
		return "\"" + call(shell, "getText") + "\"" + message;
	}

	static void run(Object workbench, String fileName, byte[] text) throws Exception {
		Bundle resources = find("org.eclipse.core.resources");
		Bundle editorBundle = find("com.ibm.etools.sqlscripteditor");
		Object ws = resources.loadClass("org.eclipse.core.resources.ResourcesPlugin").getMethod("getWorkspace").invoke(null);
		Object project = call(call(ws, "getRoot"), "getProject", "scripts");
		// The (Object) cast passes null as the one argument; without it the varargs array itself
		// would be null.
		if (!(Boolean) call(project, "exists"))
			call(project, "create", (Object) null);
		call(project, "open", (Object) null);
		Object file = call(project, "getFile", fileName);
		// Deleting and re-creating makes each run start from the given text; true forces both
		// steps.
		if ((Boolean) call(file, "exists"))
			call(file, "delete", true, null);
		call(file, "create", new ByteArrayInputStream(text), true, null);
		System.out.println("RUN: file " + call(file, "getFullPath") + ", " + text.length + " bytes");

		// open the script in the editor
		Object window = call(workbench, "getActiveWorkbenchWindow");
		Object page = call(window, "getActivePage");
		Class<?> ide = find("org.eclipse.ui.ide").loadClass("org.eclipse.ui.ide.IDE");
		// A Class target makes this a static call; the argument types pick the openEditor overload
		// taking the page, the file and an editor id.
		Object editor = call(ide, "openEditor", page, file, "com.ibm.etools.sqlscripteditor.SQLScriptEditor");
		System.out.println("RUN: opened " + editor.getClass().getName() + " \"" + call(editor, "getTitle") + "\", dirty " + call(editor, "isDirty"));

		// Validate SQL Script, as registered in the editor's menu
		Object delegateElement = extension("org.eclipse.ui.editorActions", "com.ibm.etools.sqlscripteditor.actions.ValidateScriptAction");
		// Made from the element's class attribute as the workbench would, which also passes the
		// element's initialization data to an IExecutableExtension.
		Object validate = call(delegateElement, "createExecutableExtension", "class");
		// One proxy serves as the menu item for all three actions below; setActiveEditor sets its
		// enabled state.
		Object action = menuItem(find("org.eclipse.jface").loadClass("org.eclipse.jface.action.IAction"));
		call(validate, "setActiveEditor", action, editor);
		System.out.println("RUN: menu action \"" + call(delegateElement, "getAttribute", "label") + "\" enabled " + call(action, "isEnabled"));
		// Queued before run, because the message box opens inside run and blocks it until the
		// timer closes the box.
		dialogAnswers.add(d -> {
			try {
				System.out.println("RUN: message box " + dialogText(d));
				call(d, "close");
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		});
		call(validate, "run", action);
		for (Object s : (List<?>) call(editor, "getContentModel"))
			System.out.println("RUN: outline: " + (((Boolean) call(s, "isValid")) ? "valid   " : "INVALID ") + "\"" + s + "\""
				+ (((Boolean) call(s, "isValid")) ? "" : " - " + call(s, "getMessage")));
		// Problem markers and their subtypes on the file, at depth 2, which is
		// IResource.DEPTH_INFINITE.
		Object[] markers = (Object[]) call(file, "findMarkers", "org.eclipse.core.resources.problemmarker", true, 2);
		for (Object m : markers)
			System.out.println("RUN: problem marker, line " + call(m, "getAttribute", "lineNumber") + ", chars "
				+ call(m, "getAttribute", "charStart") + "-" + call(m, "getAttribute", "charEnd") + ": " + call(m, "getAttribute", "message"));

		// Set Database Vendor Type...: pick Oracle 9i
		Object vendorElement = extension("org.eclipse.ui.editorActions", "com.ibm.etools.sqlscripteditor.actions.SetVendorTypeAction");
		Object vendor = call(vendorElement, "createExecutableExtension", "class");
		call(vendor, "setActiveEditor", action, editor);
		dialogAnswers.add(d -> {
			try {
				Object viewer = call(d, "getTableViewer");
				Object table = call(viewer, "getTable");
				System.out.println("RUN: vendor dialog " + dialogText(d) + ", " + call(table, "getItemCount") + " vendors");
				Class<?> sel = find("org.eclipse.jface").loadClass("org.eclipse.jface.viewers.StructuredSelection");
				// The selection names the element by its string, so it takes effect only if
				// "Oracle 9i" equals an element of the viewer's input.
				call(viewer, "setSelection", sel.getConstructor(Object.class).newInstance("Oracle 9i"));
				call(d, "okPressed");
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		});
		call(vendor, "run", action);
		Class<?> helper = editorBundle.loadClass("com.ibm.etools.rsc.extensions.VendorTypeHelperExtension");
		// The stored type indexes VENDOR_NAMES; it is printed beside the vendor type the outline's
		// content provider now holds.
		int type = (Integer) call(call(helper, "getInstance"), "retrieveVendorType", file);
		System.out.println("RUN: vendor type of the file now " + type + " (" + ((String[]) helper.getField("VENDOR_NAMES").get(null))[type]
			+ "), outline parses with " + call(call(call(editor, "getOutline"), "getContentProvider"), "getVendorType"));

		// the New SQL Script tool bar button, on the project
		Object buttonElement = extension("org.eclipse.ui.actionSets", "com.ibm.etools.sqlscripteditor.wizards.NewWizardAction");
		Object button = call(buttonElement, "createExecutableExtension", "class");
		call(button, "init", window);
		Class<?> sel = find("org.eclipse.jface").loadClass("org.eclipse.jface.viewers.StructuredSelection");
		// With the project selected, the printed container path shows where the wizard proposes
		// the new file.
		call(button, "selectionChanged", action, sel.getConstructor(Object.class).newInstance(project));
		dialogAnswers.add(d -> {
			try {
				Object wizardPage = call(d, "getCurrentPage");
				System.out.println("RUN: wizard " + dialogText(d) + ", page \"" + call(wizardPage, "getTitle") + "\", file name \""
					+ call(wizardPage, "getFileName") + "\" in " + call(wizardPage, "getContainerFullPath") + ", complete " + call(wizardPage, "isPageComplete"));
				call(d, "finishPressed");
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		});
		call(button, "run", action);
		Object created = call(project, "getFile", "script1.sql");
		Object active = call(page, "getActiveEditor");
		String content = new String(readAll(call(created, "getContents")));
		// The third line of the trimmed contents is printed as the first statement; fewer than
		// three lines throws.
		System.out.println("RUN: wizard made " + call(created, "getFullPath") + " (" + content.length() + " chars, first statement \""
			+ content.trim().split("\n")[2] + "\"), active editor \"" + call(active, "getTitle") + "\" " + active.getClass().getSimpleName());
	}

	/** The menu item the workbench makes for a registered action: here only its enabled state. */
	static Object menuItem(Class<?> iaction) {
		// A one-element array lets the handler change the state; it starts enabled.
		final boolean[] enabled = { true };
		return java.lang.reflect.Proxy.newProxyInstance(iaction.getClassLoader(), new Class<?>[] { iaction }, (proxy, m, args) -> {
			if (m.getName().equals("setEnabled"))
				enabled[0] = (Boolean) args[0];
			if (m.getName().equals("isEnabled"))
				return enabled[0];
			if (m.getName().equals("toString"))
				return "menu item";
			if (m.getReturnType() == boolean.class)
				return false;
			if (m.getReturnType() == int.class)
				return 0;
			return null;
		});
	}

	static byte[] readAll(Object in) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		// read returns -1 at the end, which ends the loop; the buffer is reused each round and the
		// stream is closed afterwards.
		while ((n = (Integer) call(in, "read", b)) > 0)
			out.write(b, 0, n);
		call(in, "close");
		return out.toByteArray();
	}
}
