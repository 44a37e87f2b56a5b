/*
 * EMF model object for per-servlet settings: a servlet name plus run-as, init-as and destroy-as
 * principal names and a dispatch policy. Each of these is held as a string.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.ecore.EObject;

public interface ServletDescriptorType extends EObject
{
	String getServletName();

	void setServletName(String aVal);

	String getRunAsPrincipalName();

	void setRunAsPrincipalName(String aVal);

	String getInitAsPrincipalName();

	void setInitAsPrincipalName(String aVal);

	String getDestroyAsPrincipalName();

	void setDestroyAsPrincipalName(String aVal);

	String getDispatchPolicy();

	void setDispatchPolicy(String aVal);

} // ServletDescriptorType
