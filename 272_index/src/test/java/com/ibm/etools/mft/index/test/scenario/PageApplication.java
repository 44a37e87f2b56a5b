/*
 * Runs as the platform's application. It creates three projects with the counting builder, adds
 * one element definition to the shared index schema, clears CLEANED, then starts the workbench;
 * after startup it drives the index preference page and closes the workbench. page appends one
 * line per step to out, and start returns that text as the application result, which the platform
 * test compares with its expected string. An exception in page becomes a "failed:" line instead of
 * escaping.
 */
package com.ibm.etools.mft.index.test.scenario;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.index.model.IndexTableSchema;

/**
 * In the workbench: projects Flows (message flow nature), Closed (message flow nature, closed: the
 * harmless mistake) and Plain (no flow nature), all with the counting builder, and one element
 * definition in the index. The index page as registered under org.eclipse.ui.preferencePages shows
 * indexing off; the user turns it on and presses OK (the page's job rebuilds the flow projects it
 * can reach), then off and OK (the index is cleared).
 */
public class PageApplication implements IApplication {

	/**
	 * This nature id is set only on the flow projects.
	 */
	private static final String FLOW_NATURE = "com.ibm.etools.mft.flow.messageflownature";

	public Object start(IApplicationContext context) throws Exception {
		final StringBuilder out = new StringBuilder();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		project(root, "Flows", true);
		// Closed gets the flow nature and builder before being closed.
		project(root, "Closed", true).close(new NullProgressMonitor());
		project(root, "Plain", false);
		IndexTableSchema.getInstance().getElementDefTable().addElementDef("platform:/resource/Flows/orders.xsd",
				"http://example.com/orders", "Order", new QName("http://www.w3.org/2001/XMLSchema", "element"), "");
		// Clearing here means only cleans that happen after setup are listed.
		synchronized (CountingBuilder.CLEANED) {
			CountingBuilder.CLEANED.clear();
		}

		final Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return null;
				}

				public void postStartup() {
					try {
						page(display, out);
					}
					catch (Exception e) {
						out.append("failed: ").append(e).append("\n");
					}
					// Closing the workbench ends createAndRunWorkbench; the display is disposed in
					// finally.
					PlatformUI.getWorkbench().close();
				}
			});
		}
		finally {
			display.dispose();
		}
		return out.toString();
	}

	/**
	 * The nature and build spec take effect only when the edited description is written back with
	 * setDescription.
	 */
	static IProject project(IWorkspaceRoot root, String name, boolean flow) throws Exception {
		IProject project = root.getProject(name);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		if (flow) {
			description.setNatureIds(new String[] { FLOW_NATURE });
		}
		ICommand command = description.newCommand();
		command.setBuilderName("test.index.countingBuilder");
		description.setBuildSpec(new ICommand[] { command });
		project.setDescription(description, null);
		return project;
	}

	static void page(Display display, StringBuilder out) throws Exception {
		IWorkbenchPreferencePage page = null;
		// If several elements match, the last one wins; if none match, page stays null and the
		// NullPointerException below becomes the "failed:" line.
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.preferencePages")) {
			if ("com.ibm.etools.mft.index.IndexPreferencePage".equals(element.getAttribute("id"))) {
				out.append("page \"").append(element.getAttribute("name")).append("\"\n");
				page = (IWorkbenchPreferencePage) element.createExecutableExtension("class");
			}
		}
		Shell shell = new Shell(display);
		page.init(PlatformUI.getWorkbench());
		page.createControl(shell);
		// The first Button found depth first is taken to be the indexing checkbox.
		Button check = button(((PreferencePage) page).getControl());
		// The "&" mnemonic marker is removed, and the selection is shown as "[x]" or "[ ]".
		out.append("[").append(check.getSelection() ? "x" : " ").append("] ").append(check.getText().replace("&", "")).append("\n");

		check.setSelection(true);
		page.performOk();
		// The job is looked up right after performOk, before it can finish.
		Job[] jobs = Job.getJobManager().find(MBIndexConstants.JOB_FAMILY_INDEXING);
		out.append("checked, OK: job \"").append(jobs.length > 0 ? jobs[0].getName() : "").append("\"\n");
		// Waits for the whole indexing family to finish before CLEANED is read.
		Job.getJobManager().join(MBIndexConstants.JOB_FAMILY_INDEXING, null);
		synchronized (CountingBuilder.CLEANED) {
			out.append("rebuilt: ").append(String.join(", ", CountingBuilder.CLEANED)).append("\n");
		}
		out.append("index before: ").append(definitions()).append(" element definition(s)\n");

		check.setSelection(false);
		page.performOk();
		// For the off case, this waits up to 20 seconds for the job manager to go idle,
		// dispatching UI events and sleeping 50 ms when none are pending.
		long end = System.currentTimeMillis() + 20000;
		while (!Job.getJobManager().isIdle() && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				Thread.sleep(50);
			}
		}
		out.append("unchecked, OK: ").append(definitions()).append(" element definition(s)\n");
		shell.dispose();
	}

	/**
	 * Counts every row by using a select operation that accepts all of them.
	 */
	private static int definitions() {
		return IndexTableSchema.getInstance().getElementDefTable().selectRows(new ISelectOperation() {
			public boolean select(IRow row) {
				return true;
			}
		}).length;
	}

	/**
	 * Searches depth first through composites and returns null if there is no button.
	 */
	private static Button button(Control control) {
		if (control instanceof Button) {
			return (Button) control;
		}
		if (control instanceof Composite) {
			for (Control c : ((Composite) control).getChildren()) {
				Button b = button(c);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	public void stop() {
	}
}
