package com.ibm.etools.common.ui.wizards.helpers;

import org.eclipse.emf.edit.domain.EditingDomain;

import com.ibm.etools.j2ee.workbench.J2EEEditModel;

/**
 * What a deployment descriptor wizard works on: the editor's editing domain (whose command stack
 * the wizard's changes go to) and edit model.
 */
public class WizardEditModel {

	protected EditingDomain editingDomain;
	protected J2EEEditModel j2eeEditModel;

	public WizardEditModel(EditingDomain editingDomain) {
		this.editingDomain = editingDomain;
	}

	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	public J2EEEditModel getJ2EEEditModel() {
		return j2eeEditModel;
	}

	public void setJ2EEEditModel(J2EEEditModel j2eeEditModel) {
		this.j2eeEditModel = j2eeEditModel;
	}
}
