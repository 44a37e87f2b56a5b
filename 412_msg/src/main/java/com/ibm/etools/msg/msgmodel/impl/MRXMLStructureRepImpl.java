/*
 * Concrete model class for the XML structure representation that adds no state of its own and only
 * names its own EClass.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl;
import com.ibm.etools.msg.msgmodel.MRXMLStructureRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.ecore.EClass;

public class MRXMLStructureRepImpl extends MRStructureRepImpl implements MRXMLStructureRep {

	protected MRXMLStructureRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Without this override, eClass() and reflective feature lookups would report the class
		// inherited from the parent.
		return MSGModelPackage.Literals.MRXML_STRUCTURE_REP;
	}
}
