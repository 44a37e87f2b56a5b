package com.ibm.etools.mft.flow.wizards;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

/**
 * Abstract superclass for new Message Flow Tooling Wizards. The purpose of this class is to provide groundwork code
 * common to all Message Flow Tooling Wizards.
 */
public abstract class NewMFTWizard extends Wizard implements INewWizard,
		IExecutableExtension {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private IConfigurationElement configElement;

	/**
	 * The workbench running this wizard.
	 */
	private IWorkbench workbench;

	/**
	 * The current selection.
	 */
	private IStructuredSelection selection;

	/**
	 * Creates a wizard for creating a new resource in the workspace.
	 */
	protected NewMFTWizard() {
		super();
	}

	/**
	 * Getter for current selection.
	 */
	protected IStructuredSelection getSelection() {
		return selection;
	}

	/* (non-Javadoc)
	 * Save the given argument for future use.
	 */
	public void init(IWorkbench w, IStructuredSelection currentSelection) {
		// Must run before selectAndReveal, which dereferences the saved workbench.
		this.workbench = w;
		this.selection = currentSelection;
	}

	/**
	 * Selects and reveals the newly added resource in the navigator view of
	 * the active workbench window's active page.
	 * 
	 * @see ISetSelectionTarget
	 */
	protected void selectAndReveal(Object resource) {
		// get the active workbench window
		IWorkbenchWindow windows = workbench.getActiveWorkbenchWindow();
		// No active window, for example while the workbench is closing, means there is nothing to
		// reveal in, so the request is dropped quietly.
		if (windows == null)
			return;
		IViewPart navigatorView = windows.getActivePage().findView(
				"com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$

		// Final copies are needed because the anonymous Runnable below can only capture final
		// locals.
		final IViewPart resourceNavigator = navigatorView;

		// only a view that accepts selections can reveal the resource
		if (navigatorView instanceof ISetSelectionTarget) {
			final Object resource2 = resource;

			Runnable runnable = new Runnable() {
				/*
				 * (non-Javadoc)
				 * 
				 * @see java.lang.Runnable#run()
				 */

				public void run() {
					StructuredSelection fSelection = new StructuredSelection(
							resource2);
					((ISetSelectionTarget) resourceNavigator)
							.selectReveal(fSelection);
				}
			};
			// Posted to the display thread asynchronously so the reveal runs after the wizard has
			// finished and the new resource has had a chance to show in the view.
			getShell().getDisplay().asyncExec(runnable);
		}
	}

	/**
	 * Stores the configuration element for the wizard. The config element will
	 * be used in <code>updatePerspective</code> to set the result perspective.
	 */
	public void setInitializationData(IConfigurationElement cfig,
			String propertyName, Object data) throws CoreException {
		// Kept only so updatePerspective can pass it on; if the platform never calls this, the
		// perspective update receives null.
		configElement = cfig;
	}

	/**
	 * Updates the perspective.
	 */
	protected void updatePerspective() {
		// Update the perspective for the active page within the window.
		BasicNewProjectResourceWizard.updatePerspective(configElement);
	}

}
