/*
 * Stand-in for the application server's programming model extensions deployment model
 * (com.ibm.websphere.models.extensions, the maker's, not served): the CMM extension of an EJB
 * module (ibm-ejb-jar-ext-pme.xmi) as a dynamic EMF model built in code.
 */
package com.ibm.websphere.models.extensions.cmmejbext.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBMethodPolicy;
import com.ibm.websphere.models.extensions.cmmejbext.CmmejbextPackage;

public class CMMEJBMethodPolicyImpl extends DynamicEObjectImpl implements CMMEJBMethodPolicy {

	private static CmmejbextPackage p() {
		return CmmejbextPackage.eINSTANCE;
	}

	public CMMEJBMethodPolicyImpl() {
		super(CmmejbextPackage.eINSTANCE.getCMMEJBMethodPolicy());
	}

	public String getName() { return (String) eGet(p().getCMMEJBMethodPolicy_Name()); }
	public void setName(String value) { eSet(p().getCMMEJBMethodPolicy_Name(), value); }
	public String getDescription() { return (String) eGet(p().getCMMEJBMethodPolicy_Description()); }
	public void setDescription(String value) { eSet(p().getCMMEJBMethodPolicy_Description(), value); }
	public boolean isHandleLateReplies() { return Boolean.TRUE.equals(eGet(p().getCMMEJBMethodPolicy_HandleLateReplies())); }
	public void setHandleLateReplies(boolean value) { eSet(p().getCMMEJBMethodPolicy_HandleLateReplies(), Boolean.valueOf(value)); }
	public String getLateReplyHandlerListenerPortName() { return (String) eGet(p().getCMMEJBMethodPolicy_LateReplyHandlerListenerPortName()); }
	public void setLateReplyHandlerListenerPortName(String value) { eSet(p().getCMMEJBMethodPolicy_LateReplyHandlerListenerPortName(), value); }
	public int getReplyTimeout() { Object v = eGet(p().getCMMEJBMethodPolicy_ReplyTimeout()); return v == null ? 0 : ((Integer) v).intValue(); }
	public void setReplyTimeout(int value) { eSet(p().getCMMEJBMethodPolicy_ReplyTimeout(), Integer.valueOf(value)); }
	public String getMessageSelector() { return (String) eGet(p().getCMMEJBMethodPolicy_MessageSelector()); }
	public void setMessageSelector(String value) { eSet(p().getCMMEJBMethodPolicy_MessageSelector(), value); }
	public EList getMethodElements() { return (EList) eGet(p().getCMMEJBMethodPolicy_MethodElements()); }
}
