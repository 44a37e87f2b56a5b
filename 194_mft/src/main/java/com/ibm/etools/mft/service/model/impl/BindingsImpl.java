/*
 * Implements Bindings with no fields of its own; eStaticClass returns
 * ServicePackage.Literals.BINDINGS, so all reflective access uses the handling it inherits from
 * EObjectImpl.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Bindings;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'Bindings'.
 */
public class BindingsImpl extends EObjectImpl implements Bindings {


	protected BindingsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.BINDINGS;
	}
}
