/*
 * Label and description are read from localized resource keys on each call. createOperation builds
 * a new RiWizardOperation and binds it to the wizard info it is passed.
 */
package com.ibm.etools.jsf.ri.wizard;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.wizard.AbstractJsfWebProjectFeature;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;

/**
 * Defines the reference implementation runtime feature on the web project wizard.
 */
public class RiProjectFeature extends AbstractJsfWebProjectFeature {

	public IWebProjectFeatureOperation createOperation(IWebProjectWizardInfo info) {
		// Each call returns a fresh operation, so no operation object is shared between calls.
		IWebProjectFeatureOperation operation = new RiWizardOperation();
		operation.setWebProjectInfo(info);
		return operation;
	}

	public String getLabel() {
		return ResourceHandler.getString("RiProjectFeature.Add_JSF_RI_1");	
	}

	public String getDescription() {
		return ResourceHandler.getString("RiProjectFeature.Add_JavaServer_Faces_reference_implementation_runtime_2");	
	}
}
