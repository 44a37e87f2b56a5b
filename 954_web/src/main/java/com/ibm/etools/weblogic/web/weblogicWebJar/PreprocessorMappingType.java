package com.ibm.etools.weblogic.web.weblogicWebJar;

import org.eclipse.emf.ecore.EObject;

/**
 * Model type of weblogic-web-jar.xsd (weblogic.xml of a web module); features in schema order.
 */
public interface PreprocessorMappingType extends EObject {
	String getPreprocessorName();

	void setPreprocessorName(String newPreprocessorName);

	String getUrlPattern();

	void setUrlPattern(String newUrlPattern);
}
