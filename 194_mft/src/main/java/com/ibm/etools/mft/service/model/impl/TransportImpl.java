/*
 * Plain EMF object for the service model's Transport class; it declares no features and only
 * reports its EClass, ServicePackage.Literals.TRANSPORT.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.ServicePackage;
import com.ibm.etools.mft.service.model.Transport;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'Transport'.
 */
public class TransportImpl extends EObjectImpl implements Transport {


	protected TransportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.TRANSPORT;
	}
}
