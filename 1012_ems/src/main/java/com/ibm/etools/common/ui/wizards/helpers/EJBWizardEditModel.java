package com.ibm.etools.common.ui.wizards.helpers;

import org.eclipse.emf.edit.domain.EditingDomain;

import com.ibm.etools.ejb.EJBJar;

/**
 * What a wizard on an EJB deployment descriptor works on.
 */
public class EJBWizardEditModel extends WizardEditModel {

	protected EJBJar ejbJar;

	public EJBWizardEditModel(EditingDomain editingDomain, EJBJar ejbJar) {
		super(editingDomain);
		this.ejbJar = ejbJar;
	}

	public EJBJar getEJBJar() {
		return ejbJar;
	}

	/** What the wizard's method lists start from: the deployment descriptor. */
	public Object getReference() {
		return ejbJar;
	}
}
