/*
 * Implements DataType with no fields of its own; eStaticClass reports
 * ServicePackage.Literals.DATA_TYPE, so reflective calls fall through to the behaviour inherited
 * from EObjectImpl.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.DataType;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'DataType'.
 */
public class DataTypeImpl extends EObjectImpl implements DataType {


	protected DataTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.DATA_TYPE;
	}
}
