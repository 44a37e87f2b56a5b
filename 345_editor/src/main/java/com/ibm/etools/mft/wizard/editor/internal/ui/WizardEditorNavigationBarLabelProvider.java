package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.Messages;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.etools.mft.wizard.editor.model.IDescriptionConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.ISummaryConfigurationStep;
import com.ibm.etools.mft.wizard.editor.ui.WizardEditor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * LabelProvider implementation for a NavigationBar item
 * 
 */
public class WizardEditorNavigationBarLabelProvider implements ILabelProvider {

	private boolean fShouldShowCheckIcons;
	private WizardEditor fEditor;
	private IController fController;
	
	/**
	 * Creates an instance with the given controller, editor, and whether or not check icons should be shown.
	 * @param editor the editor this navigation bar is for
	 * @param controller the controller to be used
	 * @param shouldShowCheckIcons whether or not check icons should be shown
	 */
	public WizardEditorNavigationBarLabelProvider(WizardEditor editor, IController controller, boolean shouldShowCheckIcons) {
		fEditor = editor;
		fController = controller;
		this.fShouldShowCheckIcons = shouldShowCheckIcons;
	}
	
	protected IController getController() {
		return fController;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface
	 * .viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang
	 * .Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse
	 * .jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		// An error icon takes precedence over the check icon; a step that is neither in error nor
		// complete with check icons enabled gets no image.
		if (element instanceof IBaseConfigurationStep) {
			IBaseConfigurationStep step = (IBaseConfigurationStep) element;

			boolean doesExtensionExistForStep = step.isComplete();
			if(fEditor.doesStepHaveAnError(step)){
				// Show error icon if the step has an error.
				return Activator.getDefault().getImageFromRegistry("icons/obj16/error_obj.gif"); //$NON-NLS-1$
			} else if(doesExtensionExistForStep && fShouldShowCheckIcons){
				// Show check icon for a complete step when check icons are enabled.
				return Activator.getDefault().getImageFromRegistry("icons/obj16/checkmark_dgm16.gif"); //$NON-NLS-1$
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {

		if (element instanceof IBaseConfigurationStep) {
			IBaseConfigurationStep configurationStep = (IBaseConfigurationStep) element;
			try {
				// Labels are numbered from one by list position, so a step at index 2 shows as "3.
				// label"; a step not in the list gets index -1 and shows as "0.".
				int stepNumber = getController().getSteps().indexOf(configurationStep);
				String stepLabel = configurationStep.getLabel();

				// If label tag is not used
				if (element instanceof IDescriptionConfigurationStep
						&& stepLabel == null)
					stepLabel = Messages.DESCRIPTION_STEP_LABEL;
				else if (element instanceof ISummaryConfigurationStep
						&& stepLabel == null)
					stepLabel = Messages.SUMMARY_STEP_LABEL;

				return String.valueOf(stepNumber + 1) + ". " + stepLabel; //$NON-NLS-1$

			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

		return ""; //$NON-NLS-1$
	}

}
