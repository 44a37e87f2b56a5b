/*
 * Maps one local path to a list of URL patterns, and the patterns are changed through that list.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface VirtualDirectoryMappingType extends EObject {
	String getLocalPath();

	void setLocalPath(String value);

	EList getUrlPattern();

}
