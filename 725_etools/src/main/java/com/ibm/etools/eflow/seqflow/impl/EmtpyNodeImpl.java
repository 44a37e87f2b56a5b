package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.impl.FCMCompositeImpl;
import com.ibm.etools.eflow.seqflow.EmtpyNode;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;

import org.eclipse.emf.ecore.EClass;

public class EmtpyNodeImpl extends FCMCompositeImpl implements EmtpyNode {
	protected EmtpyNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getEmtpyNode();
	}
}
