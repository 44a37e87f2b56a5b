package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.impl.FCMCompositeImpl;
import com.ibm.etools.eflow.seqflow.WhileNode;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;

import org.eclipse.emf.ecore.EClass;

public class WhileNodeImpl extends FCMCompositeImpl implements WhileNode {
	protected WhileNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getWhileNode();
	}
}
