package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.While;

import org.eclipse.emf.ecore.EClass;

public class WhileImpl extends ActivityImpl implements While {
	protected WhileImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getWhile();
	}
}
