package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.impl.FCMCompositeImpl;
import com.ibm.etools.eflow.seqflow.SwitchNode;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;

import org.eclipse.emf.ecore.EClass;

public class SwitchNodeImpl extends FCMCompositeImpl implements SwitchNode {
	protected SwitchNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getSwitchNode();
	}
}
