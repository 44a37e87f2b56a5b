/*
 * Gives a navigation bar its next and previous configuration steps by passing the stored
 * controller and the current step to WizardEditorUtils. getNext and getPrevious return null for
 * input that is not a step, or when the lookup throws. A thrown lookup is written to the plug-in
 * log and shown in an error dialog. hasNext and hasPrevious simply run those lookups again, so
 * each check repeats the work and can raise its own error dialog.
 */
package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.Messages;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider implementation for the NavigationBar
 * 
 */
public class WizardEditorNavigationBarContentProvider implements IWizardEditorNavigationBarContentProvider {

	/**
	 * Controller passed to every step lookup; set once in the constructor.
	 */
	private IController fController;

	/**
	 * Creates an instance with the given controller.
	 */
	public WizardEditorNavigationBarContentProvider(IController controller) {
		fController = controller;
	}

	protected IController getController() {
		return fController;
	}

	public Object[] getElements(Object inputElement) {
		//Leave as null for now
		return null;
	}

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public Object getNext(Object element) {
		IBaseConfigurationStep step = null;

		if (element instanceof IBaseConfigurationStep) {
			IBaseConfigurationStep configStep = (IBaseConfigurationStep) element;

			try {
				// A CoreException leaves step null, so callers see "no next step" instead of an
				// exception.
				step = WizardEditorUtils.getNextStep(getController(), configStep);
			} catch (CoreException e) {
				Activator.getDefault().getLog().log(e.getStatus());
				// A null parent shell is passed, so the dialog is not tied to the editor's window.
				MessageDialog.openError(null, Messages.NAVIGATION_ERROR_MSG, e.getMessage());
			}
		}

		return step;
	}

	public Object getPrevious(Object element) {
		IBaseConfigurationStep step = null;

		if (element instanceof IBaseConfigurationStep) {
			IBaseConfigurationStep configStep = (IBaseConfigurationStep) element;

			try {
				step = WizardEditorUtils.getPreviousStep(getController(), configStep);
			} catch (CoreException e) {
				Activator.getDefault().getLog().log(e.getStatus());
				MessageDialog.openError(null, Messages.NAVIGATION_ERROR_MSG, e.getMessage());
			}
		}

		return step;
	}

	/**
	 * Derived by calling getNext, so a failing lookup reports false after logging and showing the
	 * error.
	 */
	public boolean hasNext(Object element) {
		if (getNext(element) == null) {
			return false;
		}
		return true;
	}

	public boolean hasPrevious(Object element) {
		if (getPrevious(element) == null) {
			return false;
		}
		return true;
	}

}
