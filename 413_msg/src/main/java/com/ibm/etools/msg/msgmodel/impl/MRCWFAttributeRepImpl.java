package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRAttributeRepImpl;
import com.ibm.etools.msg.msgmodel.MRCWFAttributeRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of MRCWFAttributeRep (written for the build: no own features, made by the factory).
 */
public class MRCWFAttributeRepImpl extends MRAttributeRepImpl implements MRCWFAttributeRep {

	protected MRCWFAttributeRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCWFAttributeRep();
	}

} //MRCWFAttributeRepImpl
