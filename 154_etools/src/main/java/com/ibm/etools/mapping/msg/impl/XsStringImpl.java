/*
 * Abstract EMF model class for the XsString data type, inheriting behaviour from DataTypeImpl.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.DataTypeImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.XsString;

import org.eclipse.emf.ecore.EClass;

public abstract class XsStringImpl extends DataTypeImpl implements XsString {

	protected XsStringImpl() {
		super();
	}

	/**
	 * Returns the XsString EClass from the shared MsgPackage instance, used by EMF for reflective
	 * access.
	 */
	protected EClass eStaticClass() {
		return MsgPackage.eINSTANCE.getXsString();
	}

} //XsStringImpl
