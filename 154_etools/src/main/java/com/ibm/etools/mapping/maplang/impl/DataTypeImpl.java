/*
 * Abstract EMF model object for data types, which reports its metaclass from the mapping-language
 * package singleton.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.DataType;
import com.ibm.etools.mapping.maplang.MaplangPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'Data Type'.
 */
public abstract class DataTypeImpl extends EObjectImpl implements DataType {
	protected DataTypeImpl() {
		super();
	}

	/**
	 * Subclasses that don't override this are reflected as the package's DataType class.
	 */
	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getDataType();
	}

} //DataTypeImpl
