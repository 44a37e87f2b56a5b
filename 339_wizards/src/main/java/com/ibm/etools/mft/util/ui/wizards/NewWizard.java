package com.ibm.etools.mft.util.ui.wizards;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public abstract class NewWizard extends Wizard implements INewWizard,
		IExecutableExtension {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The configuration associated with this wizard.
	 */
	private IConfigurationElement configElement;

	/**
	 * The workbench for this wizard.
	 */
	private IWorkbench workbench;
	private IStructuredSelection selection;
	/**
	 * An empty constructor.
	 */
	protected NewWizard() {
		super();
	}

	/**
	 * Returns the selection that was used to to initialize this wizard.
	 * 
	 * @return The selection when this wizard was launched.
	 */
	protected IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * Sets the initial selection and active workbench.
	 * 
	 * @param workbench
	 *            the <code>IWorkbench</code> for this wizard
	 * @param selection
	 *            the currently active selection.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {

		this.workbench = workbench;
		this.selection = selection;
	}

	/**
	 * Selects and reveals the element in the resource navigator view, if that view is open. This
	 * uses the workbench set in init(), so init() must have run first.
	 */
	protected void selectAndReveal(final Object element) {
		
		IWorkbenchWindow win = workbench.getActiveWorkbenchWindow();
		// With no active window there is nothing to reveal in, so the call quietly does nothing.
		if (win == null)
			return;
		final IViewPart navigatorView = win.getActivePage().findView(
				"com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
		final Object resource = element;
		if (navigatorView != null
				&& navigatorView instanceof ISetSelectionTarget) {
			// The reveal is queued to run later on the UI thread, so it happens after the current
			// work finishes, such as creating the resource.
			getShell().getDisplay().asyncExec(new Runnable() {

				public void run() {

					ISelection selection = new StructuredSelection(resource);
					((ISetSelectionTarget) navigatorView)
							.selectReveal(selection);

				}
			});

		}
	}

	/**
	 * Set the initialization data from the registry.
	 */
	public void setInitializationData(IConfigurationElement cfig,
			String arg1, Object arg2) throws CoreException {
		// Only the configuration element is kept. updatePerspective() needs it to pick the
		// perspective that the wizard's registry entry declares.
		this.configElement = cfig;
	}

	/**
	 * Update the perspective.
	 */
	protected void updatePerspective() {
		// Execute as required according to the same rules applied in the
		// Workbench class.
		BasicNewProjectResourceWizard.updatePerspective(configElement);
	}

}
