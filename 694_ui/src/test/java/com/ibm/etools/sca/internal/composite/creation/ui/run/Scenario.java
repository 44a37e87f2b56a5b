/*
 * Runs the workbench and drives the wizard from the advisor's postStartup, appending each observed
 * state to one transcript that run returns. Any Throwable is caught and its stack trace is
 * appended, and a close is then queued, so createAndRunWorkbench returns in both cases. The
 * display is disposed in a finally block. runWizard fills the page's private Text fields, reads
 * the page's error message and the wizard's canFinish, and presses Finish through the dialog's
 * protected method. It then checks the file and the active editor and opens the wizard a second
 * time.
 */
package com.ibm.etools.sca.internal.composite.creation.ui.run;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.IWizardDescriptor;

import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;

/**
 * File > New > Other... > SCA > SCA Composite, as a user runs it in the workbench with the SCA
 * project "shop" selected: the name "order service" (the slip: a blank, not an NCName) is refused on
 * the page; "orders" in namespace urn:shop is accepted, Finish writes /shop/orders.composite and
 * opens it; the wizard opened again with the same name says the file exists.
 */
public class Scenario {

	static final String WIZARD = "com.ibm.etools.sca.composite.creation.ui.wizards.NewCompositeWizard"; //$NON-NLS-1$

	public static String run() {
		final StringBuilder out = new StringBuilder();
		// createAndRunWorkbench blocks until the workbench closes, which is why the close is
		// queued from postStartup.
		final Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
				}

				public void postStartup() {
					try {
						// IDE adapters are registered before the wizard so the workbench can adapt
						// the project selection the wizard receives.
						IDE.registerAdapters();
						runWizard(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
					// asyncExec runs the close on the UI thread after postStartup returns, whether
					// runWizard succeeded or not.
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
	 * getDeclaredField finds only fields declared by the page's own class, not inherited ones.
	 * Text.setText sends an SWT Modify event, so listeners on the field run as if the user had
	 * typed.
	 */
	static void setText(IWizardPage page, String field, String value) throws Exception {
		Field f = page.getClass().getDeclaredField(field);
		f.setAccessible(true);
		((Text) f.get(page)).setText(value);
	}

	/**
	 * create builds the shell and pages without open, so no modal loop blocks the scenario. The
	 * wizard is initialised with the project as the selection.
	 */
	static WizardDialog open(StringBuilder out, IProject project) throws Exception {
		IWizardDescriptor descriptor = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(WIZARD);
		out.append("new wizard: ").append(descriptor.getLabel()).append(" (category ").append(descriptor.getCategory().getLabel()).append(")\n"); //$NON-NLS-1$ //$NON-NLS-2$
		INewWizard wizard = (INewWizard) descriptor.createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.create();
		return dialog;
	}

	/**
	 * Reads the error message of the current page and whether the whole wizard can finish at that
	 * moment.
	 */
	static void state(StringBuilder out, String what, WizardDialog dialog) {
		WizardPage page = (WizardPage) dialog.getCurrentPage();
		out.append(what).append(": ").append(page.getErrorMessage()).append(", finish ").append(dialog.getCurrentPage().getWizard().canFinish()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
	}

	static void runWizard(StringBuilder out) throws Exception {
		// Creates the project with an empty set of implementation types.
		IProject project = SCAPlatform.createSCAProject("shop", Collections.<IImplementationType> emptySet(), new NullProgressMonitor()); //$NON-NLS-1$
		out.append("SCA project shop: ").append(project.exists()).append('\n'); //$NON-NLS-1$
		WizardDialog dialog = open(out, project);
		IWizardPage page = dialog.getCurrentPage();
		out.append("title: ").append(dialog.getShell().getText()).append("; page: ").append(page.getTitle()).append(", ").append(page.getDescription()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("project: ").append(page.getClass().getMethod("getProject").invoke(page)).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		setText(page, "nameText", "order service"); //$NON-NLS-1$ //$NON-NLS-2$
		setText(page, "namespaceText", "urn:shop"); //$NON-NLS-1$ //$NON-NLS-2$
		state(out, "name 'order service'", dialog); //$NON-NLS-1$
		setText(page, "nameText", "orders"); //$NON-NLS-1$ //$NON-NLS-2$
		state(out, "name 'orders', namespace urn:shop, location " + page.getClass().getMethod("getPath").invoke(page), dialog); //$NON-NLS-1$ //$NON-NLS-2$
		// finishPressed is protected in WizardDialog, so it is made accessible and invoked to take
		// the same path as the Finish button.
		Method finish = WizardDialog.class.getDeclaredMethod("finishPressed"); //$NON-NLS-1$
		finish.setAccessible(true);
		finish.invoke(dialog);
		IFile file = project.getFile("orders.composite"); //$NON-NLS-1$
		out.append("finished: /shop/orders.composite exists ").append(file.exists()).append('\n'); //$NON-NLS-1$
		// Reads the contents from the file system through the file's location, not through the
		// workspace API.
		if (file.exists())
			out.append(new String(java.nio.file.Files.readAllBytes(file.getLocation().toFile().toPath()), StandardCharsets.UTF_8).trim()).append('\n');
		IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		out.append("editor: ").append(editor == null ? "none" : editor.getTitle() + " (" + editor.getSite().getId() + ")").append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The same name is entered again, and the dialog is closed without finishing, so no second
		// file is written.
		dialog = open(out, project);
		page = dialog.getCurrentPage();
		setText(page, "nameText", "orders"); //$NON-NLS-1$ //$NON-NLS-2$
		setText(page, "namespaceText", "urn:shop"); //$NON-NLS-1$ //$NON-NLS-2$
		state(out, "again 'orders'", dialog); //$NON-NLS-1$
		dialog.close();
		out.append("workspace: ").append(ResourcesPlugin.getWorkspace().getRoot().getProjects().length).append(" project(s)\n"); //$NON-NLS-1$
	}
}
