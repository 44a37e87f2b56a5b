/*
 * Maps a URL pattern to a preprocessor by its name, both plain strings.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface PreprocessorMappingType extends EObject {
	String getPreprocessorName();

	void setPreprocessorName(String value);

	String getUrlPattern();

	void setUrlPattern(String value);

}
