package com.ibm.etools.esb.ui.internal.wizards;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Base of the ESB tooling's new-resource wizards: keeps the workbench and the selection it was
 * opened on, and reads its texts from a resource bundle under keys rooted at the wizard's name
 * (for example "NewSequenceFlowWizard.title").
 */
public abstract class AbstractNewWizard extends Wizard implements INewWizard {

	private IWorkbench workbench;
	private IStructuredSelection selection;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		String title = getString(getNLRootKey() + "title"); //$NON-NLS-1$
		if (title != null) {
			setWindowTitle(title);
		}
	}

	protected IWorkbench getWorkbench() {
		return workbench;
	}

	protected IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * The prefix of this wizard's keys in its resource bundle: the wizard class's simple name and a dot.
	 */
	protected String getNLRootKey() {
		return getClass().getSimpleName() + "."; //$NON-NLS-1$
	}

	/**
	 * The string under the key, or null when there is no bundle or no such key.
	 */
	public String getString(String key) {
		ResourceBundle bundle = getResourceBundle();
		try {
			return bundle == null ? null : bundle.getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	protected abstract ResourceBundle getResourceBundle();
}
