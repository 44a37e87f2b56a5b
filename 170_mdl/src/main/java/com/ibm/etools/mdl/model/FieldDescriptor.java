package com.ibm.etools.mdl.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Field Descriptor</b></em>'.
 */
public interface FieldDescriptor extends EObject {
}
