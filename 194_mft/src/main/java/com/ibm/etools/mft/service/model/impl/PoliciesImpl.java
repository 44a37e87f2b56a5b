/*
 * Model object for the Policies class; it declares no features, so all reflective access falls
 * through to EObjectImpl.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Policies;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'Policies'.
 */
public class PoliciesImpl extends EObjectImpl implements Policies {


	protected PoliciesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.POLICIES;
	}
}
