package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.impl.FCMSourceImpl;
import com.ibm.etools.eflow.seqflow.Receive;

/**
 * A receive node of the sequence flow model: an FCM source (Receive) of a sequence flow.
 * SeqFlowPackage has no Receive class yet, so the node keeps the FCM source's EClass.
 */
public class ReceiveImpl extends FCMSourceImpl implements Receive {
	protected ReceiveImpl() {
		super();
	}
}
