/*
 * Model object for the Policy class; it declares no features, so all reflective access falls
 * through to EObjectImpl.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Policy;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'Policy'.
 */
public class PolicyImpl extends EObjectImpl implements Policy {


	protected PolicyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.POLICY;
	}
}
