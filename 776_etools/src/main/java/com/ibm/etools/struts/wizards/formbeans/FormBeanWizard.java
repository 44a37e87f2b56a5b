package com.ibm.etools.struts.wizards.formbeans;

import org.eclipse.jface.wizard.IWizardPage;

import com.ibm.etools.struts.wizards.forms.ActionFormWizard;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * The new form bean wizard: a form bean entry of the struts-config file, with a generated form
 * class (when allowed), an existing one, or a dynamic form.
 */
public class FormBeanWizard extends ActionFormWizard {

	protected static final String WIZARD_ID = "com.ibm.etools.struts.FormBeanWizard"; //$NON-NLS-1$

	public FormBeanWizard() {
		this(null, true);
	}

	public FormBeanWizard(String formBeanName, boolean allowCreateClass) {
		super(true);
		IFormBeanRegionData fbrd = getFormBeanRegionData();
		if (formBeanName != null)
			fbrd.setFormBeanName(formBeanName);
		fbrd.setAllowCreateFormBeanClass(allowCreateClass);
	}

	protected IWTRegionData createRegionData() {
		return new FormBeanRegionData();
	}

	/** All its pages come from its code generation models. */
	protected IWizardPage[] createRegionDataPages() {
		return new IWizardPage[0];
	}

	public IFormBeanRegionData getFormBeanRegionData() {
		return (IFormBeanRegionData) getRegionData();
	}

	public String getId() {
		return WIZARD_ID;
	}
}
