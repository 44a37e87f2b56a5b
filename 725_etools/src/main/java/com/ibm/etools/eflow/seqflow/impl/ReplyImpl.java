/*
 * Reply node of an invoke: an eflow sink that holds one WSDL message and reports the package's
 * Reply EClass.
 */
package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.impl.FCMSinkImpl;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Message;

public class ReplyImpl extends FCMSinkImpl implements Reply {
	/**
	 * A plain field, null until set, read and written directly.
	 */
	protected Message message = null;

	protected ReplyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getReply();
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message value) {
		message = value;
	}
}
