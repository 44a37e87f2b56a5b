package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.impl.FCMCompositeImpl;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.Sequence;

import org.eclipse.emf.ecore.EClass;

public class SequenceImpl extends FCMCompositeImpl implements Sequence {
	protected SequenceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getSequence();
	}
}
