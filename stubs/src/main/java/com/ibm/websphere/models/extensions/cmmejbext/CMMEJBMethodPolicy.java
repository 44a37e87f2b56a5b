/*
 * Stand-in for the application server's programming model extensions deployment model
 * (com.ibm.websphere.models.extensions, the maker's, not served): the CMM extension of an EJB
 * module (ibm-ejb-jar-ext-pme.xmi) as a dynamic EMF model built in code.
 */
package com.ibm.websphere.models.extensions.cmmejbext;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** How CMM handles the replies of a group of bean methods. */
public interface CMMEJBMethodPolicy extends EObject {
	String getName();
	void setName(String value);
	String getDescription();
	void setDescription(String value);
	boolean isHandleLateReplies();
	void setHandleLateReplies(boolean value);
	String getLateReplyHandlerListenerPortName();
	void setLateReplyHandlerListenerPortName(String value);
	int getReplyTimeout();
	void setReplyTimeout(int value);
	String getMessageSelector();
	void setMessageSelector(String value);
	/** The methods the policy applies to (method elements of the EJB model; not written to the file). */
	EList getMethodElements();
}
