package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.impl.FCMSourceImpl;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Message;

/**
 * A receive node of the sequence flow model: an FCM source (Receive) of a sequence flow, with the
 * WSDL message that enters the flow through it.
 */
public class ReceiveImpl extends FCMSourceImpl implements Receive {
	protected Message message = null;

	protected ReceiveImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getReceive();
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message value) {
		message = value;
	}
}
