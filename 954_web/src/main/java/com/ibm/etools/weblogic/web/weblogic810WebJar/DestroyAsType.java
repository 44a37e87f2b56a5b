/*
 * Pairs a servlet name with a principal name, both held as plain strings.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface DestroyAsType extends EObject {
	String getServletName();

	void setServletName(String value);

	String getPrincipalName();

	void setPrincipalName(String value);

}
