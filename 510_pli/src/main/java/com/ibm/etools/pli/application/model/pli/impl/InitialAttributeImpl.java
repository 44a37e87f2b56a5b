/*
 * Abstract attribute layer between AttributeImpl and the concrete initial-attribute classes; it
 * declares no state and only returns the INITIAL_ATTRIBUTE EClass for reflective lookups.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.InitialAttribute;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>InitialAttribute</b></em>'.
 */
public abstract class InitialAttributeImpl extends AttributeImpl implements InitialAttribute {

	protected InitialAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.INITIAL_ATTRIBUTE;
	}

} //InitialAttributeImpl
