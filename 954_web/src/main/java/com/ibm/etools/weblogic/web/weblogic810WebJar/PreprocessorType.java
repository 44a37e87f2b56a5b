/*
 * Names a preprocessor and its class, and the class name is stored as text only.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface PreprocessorType extends EObject {
	String getPreprocessorName();

	void setPreprocessorName(String value);

	String getPreprocessorClass();

	void setPreprocessorClass(String value);

}
