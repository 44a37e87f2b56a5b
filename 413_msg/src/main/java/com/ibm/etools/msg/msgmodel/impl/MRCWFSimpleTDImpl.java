/*
 * Abstract EMF model object whose only added behavior binds it to the MRCWFSimpleTD metaclass from
 * the package singleton, so reflective calls resolve against that class.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class MRCWFSimpleTDImpl extends EObjectImpl implements MRCWFSimpleTD {
	protected MRCWFSimpleTDImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCWFSimpleTD();
	}

} //MRCWFSimpleTDImpl
