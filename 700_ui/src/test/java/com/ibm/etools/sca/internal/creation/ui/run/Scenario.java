/*
 * Drives the SCA Project wizard inside a real workbench and returns a text log of what it saw. run
 * creates the display and starts the workbench. Once startup is done, postStartup calls runWizard
 * and queues the workbench's close, and run returns the log after the display is disposed.
 * runWizard reaches the page's name field and the Finish action by reflection and writes one line
 * per step to the shared StringBuilder.
 */
package com.ibm.etools.sca.internal.creation.ui.run;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * File > New > Project... > SCA > SCA Project, as a user runs it in the workbench: the project name
 * "shop/orders" (the slip: a name with a slash) is refused on the page; "shop" is accepted, the
 * implementation types are left as offered, Finish creates the SCA project.
 */
public class Scenario {

	static final String WIZARD = "com.ibm.etools.sca.creation.ui.wizards.project.SCAProjectWizard"; //$NON-NLS-1$

	public static String run() {
		final StringBuilder out = new StringBuilder();
		final Display display = PlatformUI.createDisplay();
		try {
			// This call blocks until the workbench closes, so the log is complete when run
			// returns.
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
				}

				public void postStartup() {
					try {
						IDE.registerAdapters();
						runWizard(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
					// The close is queued on the UI thread to run after postStartup returns, not
					// during it.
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

	static void runWizard(StringBuilder out) throws Exception {
		IWizardDescriptor descriptor = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(WIZARD);
		out.append("new wizard: ").append(descriptor.getLabel()).append('\n'); //$NON-NLS-1$
		INewWizard wizard = (INewWizard) descriptor.createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.create();
		IWizardPage page = dialog.getCurrentPage();
		out.append("title: ").append(dialog.getShell().getText()).append("; page: ").append(page.getTitle()).append(", ").append(page.getDescription()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		// The page keeps the name field private, so reflection sets its text the way typing would;
		// SWT fires Modify events to the page's listeners.
		Field field = WizardNewProjectCreationPage.class.getDeclaredField("projectNameField"); //$NON-NLS-1$
		field.setAccessible(true);
		Text name = (Text) field.get(page);
		name.setText("shop/orders"); //$NON-NLS-1$
		// Logs the page's error message and whether Finish is enabled for the name with a slash.
		out.append("name shop/orders: ").append(((WizardNewProjectCreationPage) page).getErrorMessage()).append(", finish ").append(wizard.canFinish()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		name.setText("shop"); //$NON-NLS-1$
		// A public method of the page's own subclass, called by reflection because that class is
		// not on this bundle's compile path.
		Method types = page.getClass().getMethod("getImplementationTypes"); //$NON-NLS-1$
		Object model = types.invoke(page);
		out.append("name shop: ").append(((WizardNewProjectCreationPage) page).getErrorMessage()).append(", finish ").append(wizard.canFinish()) //$NON-NLS-1$ //$NON-NLS-2$
				.append(", implementation types"); //$NON-NLS-1$
		for (Object type : (java.util.Set<?>) model.getClass().getMethod("getSelectedImplementationTypes").invoke(model)) //$NON-NLS-1$
			out.append(' ').append(type.getClass().getMethod("getName").invoke(type)); //$NON-NLS-1$
		out.append('\n');
		// finishPressed is protected in WizardDialog; calling it is pressing Finish without a
		// button click.
		Method finish = WizardDialog.class.getDeclaredMethod("finishPressed"); //$NON-NLS-1$
		finish.setAccessible(true);
		finish.invoke(dialog);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("shop"); //$NON-NLS-1$
		out.append("finished: project shop exists ").append(project.exists()).append(", natures ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(project.exists() ? Arrays.toString(project.getDescription().getNatureIds()) : "-").append('\n'); //$NON-NLS-1$
		// With no project the facets line reads "none".
		IFacetedProject faceted = project.exists() ? ProjectFacetsManager.create(project) : null;
		out.append("facets: ").append(faceted == null ? "none" : faceted.getProjectFacets()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
