package com.ibm.etools.mapping.wizards;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

/**
 * Base for new-resource wizards; resource bundle keys are prefixed with the simple class name.
 */
public abstract class NewMFTWizard extends Wizard implements INewWizard, IExecutableExtension {

	public static final String copyright = com.ibm.etools.mapping.plugin.CopyrightNotice.COPYRIGHT;

	private IConfigurationElement configElement;

	private IWorkbench workbench;
	private IStructuredSelection selection;
	private String nlRootKey;

	private final static String WIZARD_TITLE_NLKEY = "title";

	/**
	 * Constructor.
	 */
	protected NewMFTWizard() {
		String className = getClass().getName();

		// For "a.b.NewMapWizard", rootIdx points past the last dot and the key root becomes
		// "NewMapWizard.". A class with no package gives index 0, so the whole name is used.
		int rootIdx = className.lastIndexOf('.') + 1;

		StringBuffer rootKeyBuf = new StringBuffer();
		rootKeyBuf.append(className.substring(rootIdx, className.length())).append('.');
		this.nlRootKey = rootKeyBuf.toString();
	}


	protected String getNLRootKey() {
		return nlRootKey;
	}

	protected abstract ResourceBundle getResourceBundle();

	protected IStructuredSelection getSelection() {
		return selection;
	}


	/*
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		this.workbench = workbench;
		this.selection = currentSelection;
		// Looks up "<SimpleClassName>.title" in the subclass bundle; a missing key throws
		// MissingResourceException.
		this.setWindowTitle(getResourceBundle().getString(this.nlRootKey + WIZARD_TITLE_NLKEY));
	}

	/**
	 * Selects and reveals the newly added resource in the active part of the active workbench window.
	 *
	 * @param newResource the resource to be selected and revealed
	 */
	protected void selectAndReveal(Object newResource) {
		// Must be called after init, because workbench is null until then.
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			return;
		}
		IWorkbenchPart focusPart = window.getActivePage().getActivePart();
		if (focusPart instanceof ISetSelectionTarget) {
			final ISetSelectionTarget target = (ISetSelectionTarget)focusPart;
			final Object targetSelection = newResource;
			// The reveal is run later on the UI thread, after the current event has finished.
			getShell().getDisplay().asyncExec(new Runnable() {
					public void run() {
						ISelection selection = new StructuredSelection(targetSelection);
						target.selectReveal(selection);
					}
				});
		}
	}

	protected void updatePerspective() {
		// Uses the config element given by setInitializationData; without it, no config element is
		// passed.
		BasicNewProjectResourceWizard.updatePerspective(configElement);
	}

	/**
	 * Sets the initialization data for the wizard.
	 *
	 * @param cfig the config element for this wizard
	 * @param propertyName the property name targeted for initialization
	 * @param data the data to be used to initialize this wizard
	 */
	public void setInitializationData(
		IConfigurationElement cfig,
		String propertyName,
		Object data)
		throws CoreException {
		configElement = cfig;
	}
}
