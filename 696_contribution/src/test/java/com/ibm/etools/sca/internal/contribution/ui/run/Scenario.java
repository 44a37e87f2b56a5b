/*
 * Creates the SCA project shop with three composites, opens the New SCA Contribution wizard from
 * the workbench's new-wizard registry with the project as the selection, and drives its first
 * page. runWizard checks the duplicate pair, closes the wizard, opens it again and checks orders
 * and billing, then presses Finish. It prints the written sca-contribution.xml and the active
 * editor, then opens the wizard a third time to report its state. run hosts all this in a
 * workbench and returns the collected text, in the same way as the composite dialog scenario.
 */
package com.ibm.etools.sca.internal.contribution.ui.run;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.IWizardDescriptor;

import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.ICompositeSelectionControl;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;

/**
 * File > New > Other... > SCA > SCA Contribution, as a user runs it in the workbench with the SCA
 * project "shop" selected (composites orders.composite and orders-copy.composite, both {urn:shop}orders,
 * and billing.composite): checking both orders composites (the slip: the same qualified name twice)
 * is refused on the page; orders and billing are accepted, Finish writes
 * /shop/META-INF/sca-contribution.xml with their deployables; the wizard opened again says the
 * contribution exists.
 */
public class Scenario {

	/**
	 * The id must match a wizard in the new-wizard registry; if none matches, findWizard returns
	 * null and open fails at descriptor.getLabel().
	 */
	static final String WIZARD = "com.ibm.etools.sca.contribution.creation.ui.wizards.NewContributionWizard"; //$NON-NLS-1$

	/**
	 * The workbench starts, runWizard runs in postStartup, and the close is queued with asyncExec
	 * so that createAndRunWorkbench returns with the text.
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
						// Registers the IDE's resource adapter factories, which the plain advisor
						// does not install.
						IDE.registerAdapters();
						runWizard(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
					display.asyncExec(new Runnable() {
						public void run() {
							PlatformUI.getWorkbench().close();
						}
					});
				}
			});
		} finally {
			// The display is disposed even if the workbench threw.
			display.dispose();
		}
		return out.toString();
	}

	/**
	 * Each call builds a fresh wizard and prints its label and category line again. init receives
	 * the project as the workbench selection, and create builds the shell and pages without
	 * opening a modal loop.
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

	/** Checks the composite files in the page's composite tree, as the user ticks them, and lets the page validate. */
	static void check(StringBuilder out, WizardDialog dialog, IFile... files) throws Exception {
		// Straight after create, the current page is the wizard's starting page.
		IWizardPage page = dialog.getCurrentPage();
		// The field must be declared on the page's concrete class, since getDeclaredMethod and
		// getDeclaredField ignore inherited members.
		Field f = page.getClass().getDeclaredField("compositeSelectionControl"); //$NON-NLS-1$
		f.setAccessible(true);
		ICompositeSelectionControl control = (ICompositeSelectionControl) f.get(page);
		StringBuilder names = new StringBuilder();
		for (IFile file : files) {
			// Only bare file names are recorded here, e.g. " orders.composite billing.composite".
			control.select(file);
			names.append(' ').append(file.getName());
		}
		Method validate = page.getClass().getDeclaredMethod("validate"); //$NON-NLS-1$
		validate.setAccessible(true);
		validate.invoke(page);
		// check leaves the line open; state, called with an empty label, appends ": error …,
		// message …, finish …" to it.
		out.append("checked").append(names).append(" -> selected ").append(control.getSelectedComposites().size()).append(" composite(s)"); //$NON-NLS-1$ //$NON-NLS-2$
		state(out, "", dialog); //$NON-NLS-1$
	}

	/**
	 * canFinish asks the wizard as a whole, not just this page; an unset error or message prints
	 * as "null".
	 */
	static void state(StringBuilder out, String what, WizardDialog dialog) {
		WizardPage page = (WizardPage) dialog.getCurrentPage();
		out.append(what).append(": error ").append(page.getErrorMessage()).append(", message ").append(page.getMessage()) //$NON-NLS-1$ //$NON-NLS-2$
				.append(", finish ").append(page.getWizard().canFinish()).append('\n'); //$NON-NLS-1$
	}

	static void runWizard(StringBuilder out) throws Exception {
		IProject project = SCAPlatform.createSCAProject("shop", Collections.<IImplementationType> emptySet(), new NullProgressMonitor()); //$NON-NLS-1$
		SCAPlatform.createSCAComposite("orders.composite", project.getFullPath(), "orders", "urn:shop", false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		SCAPlatform.createSCAComposite("orders-copy.composite", project.getFullPath(), "orders", "urn:shop", false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// billing gets true as the final argument, unlike both orders composites.
		SCAPlatform.createSCAComposite("billing.composite", project.getFullPath(), "billing", "urn:shop", true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		out.append("SCA project shop: ").append(project.exists()).append(", composites orders, orders-copy (both {urn:shop}orders), billing\n"); //$NON-NLS-1$ //$NON-NLS-2$
		WizardDialog dialog = open(out, project);
		IWizardPage page = dialog.getCurrentPage();
		out.append("title: ").append(dialog.getShell().getText()).append("; page: ").append(page.getTitle()).append(", ").append(page.getDescription()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		// getMethod finds only public methods, inherited ones included, so the page must expose
		// getProject and getOutputLocation publicly.
		out.append("project: ").append(page.getClass().getMethod("getProject").invoke(page)).append(", location ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(page.getClass().getMethod("getOutputLocation").invoke(page)).append('\n'); //$NON-NLS-1$
		check(out, dialog, project.getFile("orders.composite"), project.getFile("orders-copy.composite")); //$NON-NLS-1$ //$NON-NLS-2$
		// The refused wizard is closed and a fresh one opened, so no ticks carry over.
		dialog.close();
		dialog = open(out, project);
		check(out, dialog, project.getFile("orders.composite"), project.getFile("billing.composite")); //$NON-NLS-1$ //$NON-NLS-2$
		// finishPressed is protected on WizardDialog. Invoking it calls the wizard's performFinish
		// and closes the dialog when that succeeds, as a click on Finish would.
		Method finish = WizardDialog.class.getDeclaredMethod("finishPressed"); //$NON-NLS-1$
		finish.setAccessible(true);
		finish.invoke(dialog);
		IFile file = project.getFile("META-INF/sca-contribution.xml"); //$NON-NLS-1$
		out.append("finished: /shop/META-INF/sca-contribution.xml exists ").append(file.exists()).append('\n'); //$NON-NLS-1$
		if (file.exists())
			out.append(new String(Files.readAllBytes(file.getLocation().toFile().toPath()), StandardCharsets.UTF_8).trim()).append('\n');
		// Reading the active editor after Finish shows whether Finish opened one; "none" means it
		// did not.
		IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		out.append("editor: ").append(editor == null ? "none" : editor.getTitle() + " (" + editor.getSite().getId() + ")").append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		dialog = open(out, project);
		// The third wizard is only inspected, under the label "again", and then closed without
		// finishing.
		state(out, "again", dialog); //$NON-NLS-1$
		dialog.close();
	}
}
