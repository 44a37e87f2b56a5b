package com.ibm.etools.struts.wizards.forms;

import org.eclipse.jface.wizard.IWizardPage;

import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.wizards.wrf.AbstractStrutsWizard;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * The new action form wizard: an ActionForm subclass with its fields and method stubs, and (when
 * allowed) its form bean entry.
 */
public class ActionFormWizard extends AbstractStrutsWizard {

	protected static final String WIZARD_ID = "com.ibm.etools.struts.ActionFormWizard"; //$NON-NLS-1$

	public ActionFormWizard() {
		this(true);
	}

	public ActionFormWizard(boolean allowCreateMapping) {
		IActionFormRegionData afrd = getActionFormRegionData();
		// the form bean entry the pages fill in
		afrd.setMapping(StrutsconfigFactory.eINSTANCE.createFormBean());
		afrd.setAllowCreateFormBeanMapping(allowCreateMapping);
	}

	protected IWTRegionData createRegionData() {
		return new ActionFormRegionData();
	}

	/** The class page of the action form. */
	protected IWizardPage[] createRegionDataPages() {
		return new IWizardPage[] { new ActionFormRegionDataPage() };
	}

	public IActionFormRegionData getActionFormRegionData() {
		return (IActionFormRegionData) getRegionData();
	}

	public String getId() {
		return WIZARD_ID;
	}

	protected void init(IStrutsRegionData srd) {
		super.init(srd);
		IActionFormRegionData afrd = (IActionFormRegionData) srd;
		afrd.setIAMs(true);
	}
}
