/*
 * Variant of the API operation limited to WebSphere 6.0 and 6.1 server projects that also requires
 * the API context parameters to already exist.
 */
package com.ibm.etools.jsf.wizard;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.constants.JsfContextParams;

public class ApiWizardOperationWAS6 extends ApiWizardOperation {

	public ApiWizardOperationWAS6() {
		super(new Object());
		setRuntimeVersion(VERSION_STRING);
	}
	
	/**
	 * Returns true only when the target project is a WAS 6.0 or WAS 6.1 server project.
	 */
	public boolean isCorrectOperation() {
		if ((!JsfProjectUtil.isWAS60ServerProject(getTargetProject()) && !JsfProjectUtil.isWAS61ServerProject(getTargetProject()))) {
			return false;
		}
		return true;
	}

	/**
	 * Fails at the first API context parameter not already defined; only when all are present, or
	 * the array is empty, does the superclass check decide.
	 */
	protected boolean checkExistingResources() {
		JsfContextParams.ContextParam[] params = JsfContextParams.API_CONTEXT_PARAMS;
		for (int i = 0; i < params.length; i++) {
			if (!isDuplicateContextParam(params[i].getName()))
				return false;
		}
		return super.checkExistingResources();
	}
}
