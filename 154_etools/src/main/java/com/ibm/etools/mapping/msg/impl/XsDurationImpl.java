/*
 * Abstract EMF model class for the XsDuration data type, inheriting behaviour from DataTypeImpl.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.DataTypeImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.XsDuration;

import org.eclipse.emf.ecore.EClass;

public abstract class XsDurationImpl extends DataTypeImpl implements
		XsDuration {

	protected XsDurationImpl() {
		super();
	}

	/**
	 * Returns the XsDuration EClass from the shared MsgPackage instance, which EMF uses for
	 * reflective access.
	 */
	protected EClass eStaticClass() {
		return MsgPackage.eINSTANCE.getXsDuration();
	}

} //XsDurationImpl
