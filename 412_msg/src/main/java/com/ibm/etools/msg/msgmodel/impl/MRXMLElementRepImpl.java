package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRXMLElementRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>XML Element Rep</b></em>'.
 */
public class MRXMLElementRepImpl extends MRBaseXMLElementRepImpl implements
		MRXMLElementRep {
	/**
	 * Built through the package factory; all its state comes from MRBaseXMLElementRepImpl.
	 */
	protected MRXMLElementRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reports the XML element EClass.
		return MSGModelPackage.Literals.MRXML_ELEMENT_REP;
	}

} // MRXMLElementRepImpl
