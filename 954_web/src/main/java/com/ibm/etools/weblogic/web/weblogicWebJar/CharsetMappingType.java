package com.ibm.etools.weblogic.web.weblogicWebJar;

import org.eclipse.emf.ecore.EObject;

/**
 * Model type of weblogic-web-jar.xsd (weblogic.xml of a web module); features in schema order.
 */
public interface CharsetMappingType extends EObject {
	String getIanaCharsetName();

	void setIanaCharsetName(String newIanaCharsetName);

	String getJavaCharsetName();

	void setJavaCharsetName(String newJavaCharsetName);
}
