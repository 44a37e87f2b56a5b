/*
 * Abstract EMF model class for the XsTime data type, inheriting behaviour from DataTypeImpl.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.DataTypeImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.XsTime;

import org.eclipse.emf.ecore.EClass;

public abstract class XsTimeImpl extends DataTypeImpl implements XsTime {

	protected XsTimeImpl() {
		super();
	}

	/**
	 * Returns the XsTime EClass from the shared MsgPackage instance, used by EMF for reflective
	 * access.
	 */
	protected EClass eStaticClass() {
		return MsgPackage.eINSTANCE.getXsTime();
	}

} //XsTimeImpl
