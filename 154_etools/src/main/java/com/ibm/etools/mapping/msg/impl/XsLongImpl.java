/*
 * Abstract EMF model class for the XsLong data type, inheriting behaviour from DataTypeImpl.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.DataTypeImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.XsLong;

import org.eclipse.emf.ecore.EClass;

public abstract class XsLongImpl extends DataTypeImpl implements XsLong {

	protected XsLongImpl() {
		super();
	}

	/**
	 * Returns the XsLong EClass from the shared MsgPackage instance, used by EMF for reflective
	 * access.
	 */
	protected EClass eStaticClass() {
		return MsgPackage.eINSTANCE.getXsLong();
	}

} //XsLongImpl
