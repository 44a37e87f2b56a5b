/*
 * Implements Connectors with no fields of its own; eStaticClass reports
 * ServicePackage.Literals.CONNECTORS, so reflective calls fall through to the behaviour inherited
 * from EObjectImpl.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Connectors;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'Connectors'.
 */
public class ConnectorsImpl extends EObjectImpl implements Connectors {


	protected ConnectorsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.CONNECTORS;
	}
}
