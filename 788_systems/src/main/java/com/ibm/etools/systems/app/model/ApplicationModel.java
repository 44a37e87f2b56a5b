/*
 * Root of the core model as an EMF object. It holds a list of artifacts, a list of relationships
 * and a model version string.
 */
package com.ibm.etools.systems.app.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ApplicationModel extends EObject {
	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$

	EList getArtifacts();

	EList getRelationships();

	String getModelVersion();

	void setModelVersion(String value);
	
}
