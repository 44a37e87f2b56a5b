/* Own gap (see AdapterMessageSetRepImpl): the inclusion representation of the CICS adapter wire format. */
package com.ibm.etools.sfm.cia.model.cicsadapter.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterInclusionRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterPackage;

public class AdapterInclusionRepImpl extends MRInclusionRepImpl implements AdapterInclusionRep {
	protected AdapterInclusionRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CICSAdapterPackage.eINSTANCE.getAdapterInclusionRep();
	}
}
