/*
 * Model object pairing an IANA charset name with a Java charset name, both held as strings.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface CharsetMappingType extends EObject {
	String getIanaCharsetName();

	void setIanaCharsetName(String value);

	String getJavaCharsetName();

	void setJavaCharsetName(String value);

}
