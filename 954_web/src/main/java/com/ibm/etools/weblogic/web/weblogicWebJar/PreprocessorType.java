package com.ibm.etools.weblogic.web.weblogicWebJar;

import org.eclipse.emf.ecore.EObject;

/**
 * Model type of weblogic-web-jar.xsd (weblogic.xml of a web module); features in schema order.
 */
public interface PreprocessorType extends EObject {
	String getPreprocessorName();

	void setPreprocessorName(String newPreprocessorName);

	String getPreprocessorClass();

	void setPreprocessorClass(String newPreprocessorClass);
}
