/*
 * Per-servlet settings keyed by servlet name: the run-as, init-as and destroy-as principals and a
 * dispatch policy, all held as strings.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface ServletDescriptorType extends EObject {
	String getServletName();

	void setServletName(String value);

	String getRunAsPrincipalName();

	void setRunAsPrincipalName(String value);

	String getInitAsPrincipalName();

	void setInitAsPrincipalName(String value);

	String getDestroyAsPrincipalName();

	void setDestroyAsPrincipalName(String value);

	String getDispatchPolicy();

	void setDispatchPolicy(String value);

}
