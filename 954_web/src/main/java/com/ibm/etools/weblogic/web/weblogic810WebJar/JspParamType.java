/*
 * One JSP parameter, held as a name and value pair of strings.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface JspParamType extends EObject {
	String getParamName();

	void setParamName(String value);

	String getParamValue();

	void setParamValue(String value);

}
