package com.ibm.etools.weblogic.web.weblogicWebJar;

import org.eclipse.emf.ecore.EObject;

/**
 * Model type of weblogic-web-jar.xsd (weblogic.xml of a web module); features in schema order.
 */
public interface SessionParamType extends EObject {
	String getParamName();

	void setParamName(String newParamName);

	String getParamValue();

	void setParamValue(String newParamValue);
}
