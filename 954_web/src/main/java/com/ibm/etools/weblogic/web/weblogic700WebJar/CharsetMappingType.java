/*
 * EMF model object holding two string properties: an IANA charset name and a Java charset name.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.ecore.EObject;

public interface CharsetMappingType extends EObject
{
	String getIanaCharsetName();

	void setIanaCharsetName(String value);

	String getJavaCharsetName();

	void setJavaCharsetName(String value);
}
