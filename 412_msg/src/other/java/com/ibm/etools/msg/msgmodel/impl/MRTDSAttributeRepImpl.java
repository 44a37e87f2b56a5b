package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRTDSAttributeRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Attribute Rep</b></em>'. <!-- end-user-doc -->
 *
 * @generated
 */
public class MRTDSAttributeRepImpl extends MRBaseTDSElementRepImpl implements MRTDSAttributeRep {
	protected MRTDSAttributeRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRTDS_ATTRIBUTE_REP;
	}

} // MRTDSAttributeRepImpl
