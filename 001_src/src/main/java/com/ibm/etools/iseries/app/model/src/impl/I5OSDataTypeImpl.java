/*
 * Implements the i5/OS data type as a bare EObjectImpl whose EMF class comes from SrcPackage.
 */
package com.ibm.etools.iseries.app.model.src.impl;

import com.ibm.etools.iseries.app.model.src.I5OSDataType;
import com.ibm.etools.iseries.app.model.src.SrcPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An i5/OS data type; its features are held reflectively.
 */
public class I5OSDataTypeImpl extends EObjectImpl implements I5OSDataType {

	protected I5OSDataTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SrcPackage.eINSTANCE.getI5OSDataType();
	}

	/**
	 * Returns zero because no feature has a field or accessor in this class.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

}
