/*
 * EMF model object holding one session parameter as a name string and a value string.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.ecore.EObject;

public interface SessionParamType extends EObject
{
	String getParamName();

	void setParamName(String value);

	String getParamValue();

	void setParamValue(String value);

} // SessionParamType
