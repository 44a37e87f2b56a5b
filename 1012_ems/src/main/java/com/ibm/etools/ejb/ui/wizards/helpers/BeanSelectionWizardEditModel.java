package com.ibm.etools.ejb.ui.wizards.helpers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.domain.EditingDomain;

import com.ibm.etools.common.ui.wizards.helpers.EJBWizardEditModel;
import com.ibm.etools.ejb.EJBJar;

/**
 * What a wizard working on chosen beans of an EJB deployment descriptor works on: the chosen
 * beans (none at first).
 */
public class BeanSelectionWizardEditModel extends EJBWizardEditModel {

	protected List beans = new ArrayList();

	public BeanSelectionWizardEditModel(EditingDomain editingDomain, EJBJar ejbJar) {
		super(editingDomain, ejbJar);
	}

	public List getBeans() {
		return beans;
	}

	public void setBeans(List beans) {
		this.beans = new ArrayList(beans);
	}
}
