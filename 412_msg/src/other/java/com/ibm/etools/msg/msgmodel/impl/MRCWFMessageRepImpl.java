/*
 * Concrete model class with no attributes of its own; it only reports MRCWF_MESSAGE_REP as its
 * EClass and inherits everything else from MRMessageRepImpl.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRMessageRepImpl;
import com.ibm.etools.msg.msgmodel.MRCWFMessageRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.ecore.EClass;

public class MRCWFMessageRepImpl extends MRMessageRepImpl implements
		MRCWFMessageRep {

	protected MRCWFMessageRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRCWF_MESSAGE_REP;
	}
}
