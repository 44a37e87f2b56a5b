/*
 * Implements Connector with no fields of its own; eStaticClass reports
 * ServicePackage.Literals.CONNECTOR, so reflective calls fall through to the behaviour inherited
 * from EObjectImpl.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Connector;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'Connector'.
 */
public class ConnectorImpl extends EObjectImpl implements Connector {


	protected ConnectorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.CONNECTOR;
	}
}
