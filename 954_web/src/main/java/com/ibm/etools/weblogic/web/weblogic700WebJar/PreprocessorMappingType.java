/*
 * EMF model object pairing a preprocessor name with a single URL pattern, both held as strings.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.ecore.EObject;

public interface PreprocessorMappingType extends EObject
{
	String getPreprocessorName();

	void setPreprocessorName(String value);

	String getUrlPattern();

	void setUrlPattern(String value);

} // PreprocessorMappingType
