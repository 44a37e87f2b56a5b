package com.ibm.etools.rad.common.model.verification;

import com.ibm.etools.rad.model.core.ActionDescriptor;

/**
 * Own gap (held by no part; written for ActionUtil)): what the verification of an
 * action against its descriptor found: whether its receiver, parameters and returned value are
 * legal (each legal until a check says otherwise).
 */
public class VerificationActionResult {

	protected ActionDescriptor actionDescriptor;
	protected boolean actionRecieverIsLegal = true;
	protected boolean actionParametersIsLegal = true;
	protected boolean actionReturnValueIsLegal = true;

	public VerificationActionResult(ActionDescriptor actionDescriptor) {
		this.actionDescriptor = actionDescriptor;
	}

	public ActionDescriptor getActionDescriptor() {
		return actionDescriptor;
	}

	public boolean isActionRecieverIsLegal() {
		return actionRecieverIsLegal;
	}

	public void setActionRecieverIsLegal(boolean legal) {
		actionRecieverIsLegal = legal;
	}

	public boolean isActionParametersIsLegal() {
		return actionParametersIsLegal;
	}

	public void setActionParametersIsLegal(boolean legal) {
		actionParametersIsLegal = legal;
	}

	public boolean isActionReturnValueIsLegal() {
		return actionReturnValueIsLegal;
	}

	public void setActionReturnValueIsLegal(boolean legal) {
		actionReturnValueIsLegal = legal;
	}
}
