/*
 * Model object for a component type reference; it adds no features, inherits everything from
 * ComponentReferenceImpl, and only reports its own metaclass.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.ComponentTypeReference;
import com.ibm.etools.sca.ScaPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of the model object '<em><b>ComponentTypeReference</b></em>'.
 */
public class ComponentTypeReferenceImpl extends ComponentReferenceImpl implements ComponentTypeReference {


	protected ComponentTypeReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.COMPONENT_TYPE_REFERENCE;
	}

}
