/*
 * Own gap (the CICS adapter model's implementation classes other than AdapterTypeRepImpl are held by no part):
 * the message set representation of the CICS adapter wire format; it adds nothing to the core model's.
 */
package com.ibm.etools.sfm.cia.model.cicsadapter.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.msg.coremodel.impl.MRMessageSetRepImpl;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageSetRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterPackage;

public class AdapterMessageSetRepImpl extends MRMessageSetRepImpl implements AdapterMessageSetRep {
	protected AdapterMessageSetRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CICSAdapterPackage.eINSTANCE.getAdapterMessageSetRep();
	}
}
