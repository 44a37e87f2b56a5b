/*
 * EMF model object pairing a servlet name with a principal name, both held as strings.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.ecore.EObject;

public interface InitAsType extends EObject
{
	String getServletName();

	void setServletName(String value);

	String getPrincipalName();

	void setPrincipalName(String value);

} // InitAsType
