package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.impl.FCMSinkImpl;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.Throw;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Message;

public class ThrowImpl extends FCMSinkImpl implements Throw {
	protected Message message = null;

	protected ThrowImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getThrow();
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message value) {
		message = value;
	}
}
