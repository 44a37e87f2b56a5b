/*
 * Abstract base for generic descriptor nodes that adds no features of its own and only reports its
 * model class, leaving all feature handling to PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.GenericDescriptor;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>GenericDescriptor</b></em>'.
 */
public abstract class GenericDescriptorImpl extends PLINodeImpl implements GenericDescriptor {

	protected GenericDescriptorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.GENERIC_DESCRIPTOR;
	}

} //GenericDescriptorImpl
