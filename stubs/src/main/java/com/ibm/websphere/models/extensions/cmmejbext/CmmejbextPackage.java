/*
 * Stand-in for the application server's programming model extensions deployment model
 * (com.ibm.websphere.models.extensions, the maker's, not served): the CMM extension of an EJB
 * module (ibm-ejb-jar-ext-pme.xmi) as a dynamic EMF model built in code.
 */
package com.ibm.websphere.models.extensions.cmmejbext;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import com.ibm.websphere.models.extensions.cmmejbext.impl.CmmejbextPackageImpl;

public interface CmmejbextPackage extends EPackage {
	String eNAME = "cmmejbext"; //$NON-NLS-1$
	String eNS_URI = "cmmejbext.xmi"; //$NON-NLS-1$
	String eNS_PREFIX = "cmmejbext"; //$NON-NLS-1$
	CmmejbextPackage eINSTANCE = CmmejbextPackageImpl.init();

	CmmejbextFactory getCmmejbextFactory();
	EClass getCMMEJBJarExtension();
	EReference getCMMEJBJarExtension_CmmEJBMethodPolicies();
	EReference getCMMEJBJarExtension_EjbJarExtension();
	EClass getCMMEJBMethodPolicy();
	EAttribute getCMMEJBMethodPolicy_Name();
	EAttribute getCMMEJBMethodPolicy_Description();
	EAttribute getCMMEJBMethodPolicy_HandleLateReplies();
	EAttribute getCMMEJBMethodPolicy_LateReplyHandlerListenerPortName();
	EAttribute getCMMEJBMethodPolicy_ReplyTimeout();
	EAttribute getCMMEJBMethodPolicy_MessageSelector();
	EReference getCMMEJBMethodPolicy_MethodElements();
}
