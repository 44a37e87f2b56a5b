package com.ibm.etools.emf.ecore.impl;

import com.ibm.etools.emf.ecore.EModelElement;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a model object that is a model
 * element; its inherited ecore features (isDeprecated, eDecorators, ...) are kept in the object's
 * feature table like any feature no subclass keeps.
 */
public abstract class EModelElementImpl extends RefObjectImpl implements EModelElement {

	protected EModelElementImpl() {
		super();
	}
}
