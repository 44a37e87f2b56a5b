/*
 * Sets up the three-project ring, validates it once and records the marker count, then starts a
 * workbench. Its postStartup opens the preference page, clears the page's check box and presses
 * OK, while a timer closes the confirmation question. Every report line, and any failure, is
 * written to one StringBuilder that start returns after the workbench has closed.
 */
package com.ibm.etools.mft.projectdependency.validation.test.scenario;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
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

import com.ibm.etools.mft.builder.IReferentialValidator;
import com.ibm.etools.mft.builder.engine.IRow;

/**
 * In the workbench: the ring Orders > Common > Utils > Orders is marked; the preference page as
 * registered under org.eclipse.ui.preferencePages shows the check on; the user turns it off and
 * presses OK: the page revalidates (no markers are left) and asks whether to rebuild (answered by
 * closing the question).
 */
public class PageApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		final StringBuilder out = new StringBuilder();
		final NullProgressMonitor monitor = new NullProgressMonitor();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject orders = DependencyApplication.project(root, "Orders");
		IProject common = DependencyApplication.project(root, "Common");
		IProject utils = DependencyApplication.project(root, "Utils");
		DependencyApplication.references(orders, common);
		DependencyApplication.references(common, utils);
		DependencyApplication.references(utils, orders);
		IReferentialValidator validator = DependencyApplication.validator();
		// Validating before the workbench starts means the page opens with markers already
		// present.
		validator.processFileIntegrity(orders.getFile(".project"), new IRow[0], new IRow[0], new IRow[0], monitor);
		DependencyApplication.markers(out, "ring", root, false);

		final Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return null;
				}

				// postStartup runs on the UI thread after the workbench is up. Errors are recorded
				// instead of thrown so a report still comes back. Closing the workbench makes
				// createAndRunWorkbench return.
				public void postStartup() {
					try {
						page(display, out);
					}
					catch (Exception e) {
						out.append("failed: ").append(e).append("\n");
					}
					PlatformUI.getWorkbench().close();
				}
			});
		}
		finally {
			// The display is disposed even when the workbench fails, so the platform shutdown is
			// not left with a live display.
			display.dispose();
		}
		return out.toString();
	}

	static void page(final Display display, StringBuilder out) throws Exception {
		IWorkbenchPreferencePage page = null;
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.preferencePages")) {
			// The page is matched by its registered id, and the report records the name from the
			// registration.
			if ("com.ibm.etools.mft.projectdependency.validation.preferencepage.ProjectDependencyPreferencePage".equals(element.getAttribute("id"))) {
				out.append("page \"").append(element.getAttribute("name")).append("\"\n");
				page = (IWorkbenchPreferencePage) element.createExecutableExtension("class");
			}
		}
		// The page is built in a shell that is never opened, so its controls exist without being
		// shown.
		Shell shell = new Shell(display);
		page.init(PlatformUI.getWorkbench());
		page.createControl(shell);
		// The first Button found depth first is taken to be the page's check box.
		Button check = button(((PreferencePage) page).getControl());
		out.append("[").append(check.getSelection() ? "x" : " ").append("] ").append(check.getText()).append("\n");
		check.setSelection(false);
		final StringBuilder asked = new StringBuilder();
		// The question opened by performOk runs its own event loop, so this timer fires while the
		// dialog is up. Every 200 ms it looks for a visible shell whose title starts with
		// "Validation". It records and closes the first such shell and stops rescheduling. Until
		// then it keeps polling.
		display.timerExec(200, new Runnable() {
			public void run() {
				for (Shell s : display.getShells()) {
					if (s.isVisible() && s.getText().length() > 0 && s.getText().startsWith("Validation")) {
						asked.append(s.getText());
						s.close();
						return;
					}
				}
				display.timerExec(200, this);
			}
		});
		// performOk returns only after the question has been closed, so asked is filled by then.
		page.performOk();
		out.append("unchecked, OK; asked \"").append(asked).append("\"\n");
		// The markers are read again after OK to show what revalidation left.
		DependencyApplication.markers(out, "after OK", ResourcesPlugin.getWorkspace().getRoot(), false);
		shell.dispose();
	}

	private static Button button(Control control) {
		// The search goes depth first through composites and returns null when the tree holds no
		// button.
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
