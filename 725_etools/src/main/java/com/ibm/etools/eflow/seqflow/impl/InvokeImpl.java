package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Operation;

public class InvokeImpl extends ActivityImpl implements Invoke {
	protected Operation operation = null;

	protected InvokeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getInvoke();
	}

	public Operation getOperation() {
		return operation;
	}

	public void setOperation(Operation value) {
		operation = value;
	}
}
