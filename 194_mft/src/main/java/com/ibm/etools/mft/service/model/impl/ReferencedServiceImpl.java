/*
 * Model object for the ReferencedService class; it has no features of its own, so all reflective
 * access falls through to EObjectImpl.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.ReferencedService;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'ReferencedService'.
 */
public class ReferencedServiceImpl extends EObjectImpl implements ReferencedService {


	protected ReferencedServiceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.REFERENCED_SERVICE;
	}
}
