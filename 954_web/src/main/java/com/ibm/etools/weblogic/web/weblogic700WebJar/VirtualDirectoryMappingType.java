/*
 * EMF model object pairing one local path string with a live list of URL patterns.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface VirtualDirectoryMappingType extends EObject
{
	String getLocalPath();

	void setLocalPath(String value);

	/**
	 * There is no setter, so patterns are added or removed on the returned list itself.
	 */
	EList getUrlPattern();

} // VirtualDirectoryMappingType
