/*
 * Implements DataTypes with no fields of its own; eStaticClass reports
 * ServicePackage.Literals.DATA_TYPES, so reflective calls fall through to the behaviour inherited
 * from EObjectImpl.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.DataTypes;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'DataTypes'.
 */
public class DataTypesImpl extends EObjectImpl implements DataTypes {


	protected DataTypesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.DATA_TYPES;
	}
}
