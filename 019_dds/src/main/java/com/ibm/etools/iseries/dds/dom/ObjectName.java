package com.ibm.etools.iseries.dds.dom;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'ObjectName' model object of the DDS model; ObjectNameImpl is its implementation.
 */
public interface ObjectName extends EObject {

	String getLibrary();

	void setLibrary(String newLibrary);

	String getObject();

	void setObject(String newObject);

	String getQualifier();

	String getUnqualifiedName();

}
