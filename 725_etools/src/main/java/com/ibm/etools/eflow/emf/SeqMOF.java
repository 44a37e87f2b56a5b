package com.ibm.etools.eflow.emf;

import com.ibm.etools.eflow.seqflow.SeqFlowFactory;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;

/** Access to the sequence flow model, as MOF gives access to the eflow model. */
public final class SeqMOF {
	public final static SeqFlowPackage seqFlowPackage = SeqFlowPackage.eINSTANCE;
	public final static SeqFlowFactory seqFlowFactory = seqFlowPackage.getSeqFlowFactory();

	private SeqMOF() {
	}
}
