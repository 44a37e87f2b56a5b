/*
 * EMF model class for an XML attribute representation; it keeps no state beyond its base class and
 * only reports its own metaclass.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRXMLAttributeRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>XML Attribute Rep</b></em>'.
 */
public class MRXMLAttributeRepImpl extends MRBaseXMLElementRepImpl implements
		MRXMLAttributeRep {
	protected MRXMLAttributeRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// EMF uses this metaclass literal to look up features for reflective get and set calls.
		return MSGModelPackage.Literals.MRXML_ATTRIBUTE_REP;
	}

} // MRXMLAttributeRepImpl
