package com.ibm.etools.systems.app.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A directed link from a source artifact to a target artifact, with free-form type and subtype
 * strings.
 */
public interface Relationship extends EObject {
	
	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$
	
	Artifact getSource();

	void setSource(Artifact value);

	Artifact getTarget();

	void setTarget(Artifact value);

	String getType();

	void setType(String value);

	String getSubtype();

	void setSubtype(String value);
	
}
