/*
 * Shows a project property page with one checkbox that mirrors a persistent project property keyed
 * by the wizard's ASA enable setting. createContents builds the checkbox and loads its state from
 * the project. performOk writes the checkbox state back as the string "true" or "false", so the
 * next opening reads the same value that was saved.
 */
package com.ibm.etools.portlet.wizard.internal.ui;

import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Displays properties of an existing project.
 * 
 */
public class ASAPropertiesPage extends PropertyPage {

	private Button checkbox;


	/**
	 * Constructor for ASAPropertiesPage.
	 */
	public ASAPropertiesPage() {
		super();
	}


	protected Control createContents(Composite parent) {
		// Drops the Restore Defaults and Apply buttons, so the value is stored only when performOk
		// runs.
		noDefaultAndApplyButton();

		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout());

		checkbox = new Button(comp, SWT.CHECK);
		checkbox.setText(WizardUI.ASAPropertyPage_ASASettings);
		checkbox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		getASASettings();

		checkbox.setSelection(getASASettings());

		return comp;
	}

	/**
	 * Yields true only when the property holds text that Boolean.valueOf parses as true, such as
	 * "true" or "TRUE"; that call returns the shared Boolean.TRUE, so the == check holds. An unset
	 * property, any other text, or a CoreException gives false.
	 */
	private boolean getASASettings() {
		String choice = null;
		try {
			choice = getProject().getPersistentProperty(PortletComponentCreationWizard.ASA_ENABLE_SETTING);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		if (choice != null && Boolean.valueOf(choice) == Boolean.TRUE) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}

	private IProject getProject() {
		IAdaptable adaptable = getElement();

		if (adaptable != null && adaptable instanceof IProject) {
			return (IProject)adaptable;
		}

		return null;
	}

	public boolean performOk() {
		setASASettings(checkbox.getSelection());
		return true;
	}

	private void setASASettings(boolean selection) {
		try {
			getProject().setPersistentProperty(PortletComponentCreationWizard.ASA_ENABLE_SETTING, String.valueOf(selection));
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

}
