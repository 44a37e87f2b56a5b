package com.ibm.etools.rmxeditor;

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
 * Runs the RMX editor's built job in the workbench, as a user would: starts the IDE workbench
 * assembled like ./start (the parts named by -Dparts, by default the RMX editor and what it needs),
 * makes a project "rmx" holding an existing DAD file (the first name on the command line), then on
 * the workbench's UI thread shows the Generate DAD wizard's file page for the project, proposing
 * the second name given, and types each further name, printing whether the page is complete and
 * its error and message.
 * Arguments: a working folder (configuration, workspace), the existing DAD file's name, the
 * proposed name, then names to type. Class path: platform/target/classes, this module's test
 * classes and the OSGi framework.
 */
public class RmxEditorRun {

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
		File base = new File(a.length > 0 ? a[0] : "target/rmxeditor-run").getAbsoluteFile();
		final String[] names = new String[Math.max(0, a.length - 1)];
		System.arraycopy(a, Math.min(1, a.length), names, 0, names.length);
		if (System.getProperty("parts") == null)
			System.setProperty("parts", "184_mft,639_rdblib,642_gen,667_rmxeditor,684_ui");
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
		final Bundle builder = find("com.ibm.etools.rmxeditor");
		display.getClass().getMethod("syncExec", Runnable.class).invoke(display, (Runnable) () -> {
			try {
				runGenerateDADPage(swt, builder, display, names);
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

	static void runGenerateDADPage(Bundle swt, Bundle rmx, Object display, String[] names) throws Exception {
		Bundle res = find("org.eclipse.core.resources");
		Object workspace = res.loadClass("org.eclipse.core.resources.ResourcesPlugin").getMethod("getWorkspace").invoke(null);
		Object project = call(call(workspace, "getRoot"), "getProject", "rmx");
		if (!(Boolean) call(project, "exists"))
			call(project, "create", (Object) null);
		call(project, "open", (Object) null);
		Object existing = call(project, "getFile", names[0]);
		if (!(Boolean) call(existing, "exists"))
			call(existing, "create", new java.io.ByteArrayInputStream("<DAD/>".getBytes()), Boolean.TRUE, null);
		System.out.println("RUN: project rmx holds " + call(existing, "getFullPath"));

		Class<?> sel = find("org.eclipse.jface").loadClass("org.eclipse.jface.viewers.StructuredSelection");
		Class<?> iss = find("org.eclipse.jface").loadClass("org.eclipse.jface.viewers.IStructuredSelection");
		Object selection = sel.getConstructor(Object.class).newInstance(project);
		Object page = rmx.loadClass("com.ibm.etools.rmxeditor.wizards.GenerateDADWizard.GenerateDADPage")
			.getConstructor(iss, String.class).newInstance(selection, names[1]);
		Class<?> shellC = swt.loadClass("org.eclipse.swt.widgets.Shell");
		Class<?> displayC = swt.loadClass("org.eclipse.swt.widgets.Display");
		Object shell = shellC.getConstructor(displayC).newInstance(display);
		call(page, "createControl", shell);
		System.out.println("RUN: page \"" + call(page, "getTitle") + "\": " + call(page, "getDescription"));
		report(page, "proposed \"" + call(page, "getFileName") + "\" in " + call(page, "getContainerFullPath"));
		for (int i = 2; i < names.length; i++) {
			call(page, "setFileName", names[i]);
			call(page, "setPageComplete", call(page, "validatePage"));
			report(page, "typed \"" + names[i] + "\"");
		}
		System.out.println("RUN: file to generate " + call(page, "getFileHandle"));
		call(shell, "dispose");
	}

	static void report(Object page, String what) throws Exception {
		System.out.println("RUN: " + what + ": complete " + call(page, "isPageComplete") + ", error " + call(page, "getErrorMessage")
			+ ", message " + call(page, "getMessage"));
	}
}
