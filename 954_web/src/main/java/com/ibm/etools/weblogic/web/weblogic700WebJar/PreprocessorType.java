/*
 * EMF model object pairing a preprocessor name with a preprocessor class name, both held as
 * strings.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.ecore.EObject;

public interface PreprocessorType extends EObject
{
	String getPreprocessorName();

	void setPreprocessorName(String value);

	String getPreprocessorClass();

	void setPreprocessorClass(String value);

} // PreprocessorType
