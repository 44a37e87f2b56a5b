/*
 * Starts a workbench, sets up a Java project with a WSDL file and runs the Generate JAX-WS
 * Interface command on it. Each observation is recorded as a line in a StringBuilder that run
 * returns. The command executes on the UI thread from postStartup, and a Runnable queued just
 * before it inspects and operates the modal dialog while the dialog's event loop runs. After the
 * command returns, the code waits for the generation job and then lists the source folder. Private
 * dialog members are reached by reflection.
 */
package com.ibm.etools.sca.internal.java.creation.ui.run;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISources;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.ide.IDE;

/**
 * Generate JAX-WS Interface on a .wsdl file, as a user runs it in the workbench: the Java project
 * "client" holds orders.wsdl; the command (its context menu's) with the file selected opens the WSDL2Java dialog on it; the package name
 * "shop.2orders" (the slip: a segment starting with a digit) is refused; "shop.orders" is accepted,
 * OK runs the first data binding's generator (JAXB 2.0) on the file.
 */
public class Scenario {

	static final String COMMAND = "com.ibm.etools.sca.java.creation.ui.generateJAXWSInterface"; //$NON-NLS-1$

	/**
	 * One port type with one operation whose input and output messages refer to schema elements
	 * declared inline; there is no binding or service.
	 */
	static final String WSDL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
			+ "<wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:tns=\"urn:shop\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" name=\"orders\" targetNamespace=\"urn:shop\">\n" //$NON-NLS-1$
			+ " <wsdl:types><xsd:schema targetNamespace=\"urn:shop\"><xsd:element name=\"order\" type=\"xsd:string\"/><xsd:element name=\"orderResponse\" type=\"xsd:string\"/></xsd:schema></wsdl:types>\n" //$NON-NLS-1$
			+ " <wsdl:message name=\"orderRequest\"><wsdl:part name=\"in\" element=\"tns:order\"/></wsdl:message>\n" //$NON-NLS-1$
			+ " <wsdl:message name=\"orderResponse\"><wsdl:part name=\"out\" element=\"tns:orderResponse\"/></wsdl:message>\n" //$NON-NLS-1$
			+ " <wsdl:portType name=\"OrderPortType\"><wsdl:operation name=\"order\"><wsdl:input message=\"tns:orderRequest\"/><wsdl:output message=\"tns:orderResponse\"/></wsdl:operation></wsdl:portType>\n" //$NON-NLS-1$
			+ "</wsdl:definitions>\n"; //$NON-NLS-1$

	/**
	 * createAndRunWorkbench blocks until the workbench closes, so run returns only after
	 * postStartup has finished the scenario and the display is disposed.
	 */
	public static String run() {
		final StringBuilder out = new StringBuilder();
		final Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
				}

				public void postStartup() {
					try {
						IDE.registerAdapters();
						// Any Throwable is caught and its stack trace appended, so the workbench
						// is still closed below and run still returns.
						runCommand(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
					// Closing is queued so it happens after postStartup returns and the
					// workbench's event loop is running.
					display.asyncExec(new Runnable() {
						public void run() {
							PlatformUI.getWorkbench().close();
						}
					});
				}
			});
		} finally {
			display.dispose();
		}
		return out.toString();
	}

	/**
	 * getDeclaredField does not search superclasses, so each name must be a field of the dialog's
	 * concrete class.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static void state(StringBuilder out, String what, TitleAreaDialog dialog) throws Exception {
		// getButton is protected and declared in Dialog, so it is looked up there and made
		// accessible to read the OK button.
		Method getButton = org.eclipse.jface.dialogs.Dialog.class.getDeclaredMethod("getButton", int.class); //$NON-NLS-1$
		getButton.setAccessible(true);
		Button ok = (Button) getButton.invoke(dialog, IDialogConstants.OK_ID);
		out.append(what).append(": error ").append(dialog.getErrorMessage()).append(", OK enabled ").append(ok.isEnabled()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
	}

	static void runCommand(final StringBuilder out) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("client"); //$NON-NLS-1$
		// create throws if a project named client already exists in the workspace.
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		// Setting the nature list replaces any natures already present. The class path then gets
		// src as its only source entry, with bin as the output folder.
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IFolder src = project.getFolder("src"); //$NON-NLS-1$
		src.create(true, true, null);
		IJavaProject javaProject = JavaCore.create(project);
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()) }, project.getFullPath().append("bin"), null); //$NON-NLS-1$
		final IFile wsdl = project.getFile("orders.wsdl"); //$NON-NLS-1$
		wsdl.create(new ByteArrayInputStream(WSDL.getBytes(StandardCharsets.UTF_8)), true, null);
		out.append("Java project client with src and orders.wsdl: ").append(wsdl.exists()).append('\n'); //$NON-NLS-1$

		ICommandService commands = PlatformUI.getWorkbench().getService(ICommandService.class);
		Command command = commands.getCommand(COMMAND);
		// Records whether the command is defined and has an active handler before it is executed.
		out.append("command: ").append(command.getName()).append(", defined ").append(command.isDefined()).append(", handled ").append(command.isHandled()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		final Display display = Display.getCurrent();
		// Registered only around OK and the job wait, so statuses logged by the generation, with
		// their children, reach the output.
		final ILogListener log = new ILogListener() {
			public void logging(IStatus status, String plugin) {
				out.append("  logged ").append(status.getSeverity() == IStatus.ERROR ? "ERROR" : "status " + status.getSeverity()).append(": ").append(status.getMessage()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				for (IStatus child : status.getChildren())
					out.append("    ").append(child.getMessage()).append('\n'); //$NON-NLS-1$
			}
		};
		// Queued before the command runs. The modal dialog's own event loop runs this Runnable
		// while the dialog is open.
		display.asyncExec(new Runnable() {
			public void run() {
				try {
					TitleAreaDialog dialog = null;
					// Takes the visible shell whose data is a TitleAreaDialog; if several match,
					// the last one wins. If none matches, the next line throws a
					// NullPointerException, which is reported as dialog failed.
					for (Shell shell : display.getShells())
						if (shell.getData() instanceof TitleAreaDialog && shell.isVisible())
							dialog = (TitleAreaDialog) shell.getData();
					out.append("dialog: ").append(dialog.getShell().getText()).append(" (").append(dialog.getClass().getSimpleName()).append("); ").append(dialog.getMessage()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					out.append("  WSDL ").append(((org.eclipse.swt.widgets.Text) field(dialog, "wsdlFileText")).getText()) //$NON-NLS-1$ //$NON-NLS-2$
							.append(", project ").append(((Combo) field(dialog, "projectCombo")).getText()) //$NON-NLS-1$ //$NON-NLS-2$
							.append(", source folder ").append(((Combo) field(dialog, "sourceFolderCombo")).getText()) //$NON-NLS-1$ //$NON-NLS-2$
							.append(", data bindings ").append(Arrays.toString(((Combo) field(dialog, "dataBindingCombo")).getItems())) //$NON-NLS-1$ //$NON-NLS-2$
							.append(" (").append(((Combo) field(dialog, "dataBindingCombo")).getText()).append(")\n"); //$NON-NLS-1$ //$NON-NLS-2$
					Combo packageCombo = (Combo) field(dialog, "packageCombo"); //$NON-NLS-1$
					// Each setText on a Combo fires its modify listeners. state then records the
					// error message and OK state for the refused name, then for the accepted one.
					packageCombo.setText("shop.2orders"); //$NON-NLS-1$
					state(out, "package shop.2orders", dialog); //$NON-NLS-1$
					packageCombo.setText("shop.orders"); //$NON-NLS-1$
					state(out, "package shop.orders", dialog); //$NON-NLS-1$
					Platform.addLogListener(log);
					// okPressed is invoked directly; getDeclaredMethod finds it only if the
					// dialog's own class declares it.
					Method ok = dialog.getClass().getDeclaredMethod("okPressed"); //$NON-NLS-1$
					ok.setAccessible(true);
					ok.invoke(dialog);
					// A closed JFace window's getShell returns null, so true means OK closed the
					// dialog.
					out.append("OK pressed: dialog closed ").append(dialog.getShell() == null).append('\n'); //$NON-NLS-1$
				} catch (Throwable t) {
					StringWriter trace = new StringWriter();
					t.printStackTrace(new PrintWriter(trace));
					out.append("dialog failed: ").append(trace);
				}
			}
		});
		// The selection of a .wsdl file in the Project Explorer, as its context menu's command sees it.
		IHandlerService handlers = PlatformUI.getWorkbench().getService(IHandlerService.class);
		// false leaves the workbench selection out of the snapshot, so the selection added next is
		// the one the handler sees. The active shell gives the handler a parent window.
		IEvaluationContext context = handlers.createContextSnapshot(false);
		context.addVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME, new StructuredSelection(wsdl));
		context.addVariable(ISources.ACTIVE_SHELL_NAME, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		// Returns only after the modal dialog has closed, which the queued Runnable causes by
		// pressing OK.
		handlers.executeCommandInContext(new ParameterizedCommand(command, null), null, context);
		// The generation runs as a workspace job: wait for it.
		org.eclipse.core.runtime.jobs.Job.getJobManager().join(org.eclipse.core.resources.ResourcesPlugin.FAMILY_MANUAL_BUILD, null);
		// Polls at most 50 times, 100 ms apart (about five seconds plus event handling),
		// dispatching pending UI events each round. It stops early once the job manager is idle.
		for (int i = 0; i < 50 && !org.eclipse.core.runtime.jobs.Job.getJobManager().isIdle(); i++) {
			while (display.readAndDispatch()) {
			}
			Thread.sleep(100);
		}
		Platform.removeLogListener(log);
		// Refreshed from disk before listing, so files written outside the resource API appear
		// among the members.
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		StringBuilder files = new StringBuilder();
		for (IResource r : src.members())
			files.append(' ').append(r.getName());
		// Member names are joined by spaces; an empty src prints [].
		out.append("src after: [").append(files.toString().trim()).append("]\n"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
