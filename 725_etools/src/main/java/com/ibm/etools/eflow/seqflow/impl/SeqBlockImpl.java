package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.eflow.seqflow.SeqBlock;

/**
 * A sequence block of the sequence flow model: an FCM block node (SeqBlock) of a sequence flow.
 * The CIA generator's vector nodes (VNCommandFC, VNMapFC, VNDecisionFC, VNIterationFC) are built
 * on it. SeqFlowPackage has no SeqBlock class yet, so the block keeps the FCM block's EClass.
 */
public class SeqBlockImpl extends FCMBlockImpl implements SeqBlock {
	protected SeqBlockImpl() {
		super();
	}
}
