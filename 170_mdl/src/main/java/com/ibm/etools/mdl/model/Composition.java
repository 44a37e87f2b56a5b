package com.ibm.etools.mdl.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Composition</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.CompositionImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface Composition extends EObject {
	String getName();

	void setName(String newName);

	String getDescription();

	void setDescription(String newDescription);

	EList getVolatileFields();

}
