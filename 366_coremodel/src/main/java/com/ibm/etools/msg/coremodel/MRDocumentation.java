package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.ecore.EObject;

/**
 * An alternate description of a message model object (written for the build: the core model's
 * package registers the class MRDocumentation with one attribute, description).
 */
public interface MRDocumentation extends EObject {

	String getDescription();

	void setDescription(String value);

	void unsetDescription();

	boolean isSetDescription();

} // MRDocumentation
