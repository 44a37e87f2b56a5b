package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRTDSElementRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>TDS Element Rep</b></em>'. <!-- end-user-doc -->
 *
 * @generated
 */
public class MRTDSElementRepImpl extends MRBaseTDSElementRepImpl implements MRTDSElementRep {

	protected MRTDSElementRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRTDS_ELEMENT_REP;
	}

} // MRTDSElementRepImpl
