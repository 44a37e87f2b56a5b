/*
 * Adapts the inherited API resource operation to JSF 1.2 projects: it fixes its runtime version
 * and accepts a project with the JSF 1.2 facet or passing the server-project check.
 */
package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.constants.JsfContextParams;
import com.ibm.etools.jsf.wizard.ApiWizardOperation;

/**
 * 
 * Wizard operation to install WAS API resources for JSF 1.2
 * 
 */
public class ApiJsf12WizardOperation extends ApiWizardOperation {

    public ApiJsf12WizardOperation() {
        super(new Object());
        setRuntimeVersion("7.5.0.0");
    }

    public boolean isCorrectOperation() {
        if (JsfProjectUtil.hasJsf12Facet(getTargetProject()) || JsfProjectUtil.isWAS7ServerProject(getTargetProject())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false at the first context parameter that isDuplicateContextParam rejects; only when
     * all pass, or the array is empty, does the inherited resource check decide.
     */
    protected boolean checkExistingResources() {
        JsfContextParams.ContextParam[] params = JsfContextParams.API_CONTEXT_PARAMS;
        for (int i = 0; i < params.length; i++) {
            if (!isDuplicateContextParam(params[i].getName())) {
                return false;
            }
        }
        return super.checkExistingResources();
    }

}
