package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.Sequence;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Operation;

public class SequenceImpl extends ActivityImpl implements Sequence {
	protected Operation operation = null;

	protected SequenceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getSequence();
	}

	public Operation getOperation() {
		return operation;
	}

	public void setOperation(Operation value) {
		operation = value;
	}
}
