/*
 * Abstract EMF model class for the XsInteger data type, inheriting behaviour from DataTypeImpl.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.DataTypeImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.XsInteger;

import org.eclipse.emf.ecore.EClass;

public abstract class XsIntegerImpl extends DataTypeImpl implements
		XsInteger {

	protected XsIntegerImpl() {
		super();
	}

	/**
	 * Returns the XsInteger EClass from the shared MsgPackage instance, which EMF uses for
	 * reflective access.
	 */
	protected EClass eStaticClass() {
		return MsgPackage.eINSTANCE.getXsInteger();
	}

} //XsIntegerImpl
