package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * A sequence block of the sequence flow model: an FCM block node (SeqBlock) of a sequence flow.
 * The CIA generator's vector nodes (VNCommandFC, VNMapFC, VNDecisionFC, VNIterationFC) are built
 * on it. Its static class is the package's SeqBlock class (an FCMBlock).
 */
public class SeqBlockImpl extends FCMBlockImpl implements SeqBlock {
	protected SeqBlockImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getSeqBlock();
	}
}
