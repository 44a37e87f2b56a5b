/*
 * Abstract model class with no attributes of its own; it only overrides eStaticClass to return
 * MRCWF_NUMBER_REP and inherits everything else from MRCWFBaseNumberRepImpl.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFNumberRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.ecore.EClass;

public abstract class MRCWFNumberRepImpl extends MRCWFBaseNumberRepImpl
		implements MRCWFNumberRep {

	protected MRCWFNumberRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRCWF_NUMBER_REP;
	}
}
