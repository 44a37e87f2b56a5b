/*
 * Associates a resource path with a Java charset name, both held as strings.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface InputCharsetType extends EObject {
	String getResourcePath();

	void setResourcePath(String value);

	String getJavaCharsetName();

	void setJavaCharsetName(String value);

}
