package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.Switch;

import org.eclipse.emf.ecore.EClass;

public class SwitchImpl extends ActivityImpl implements Switch {
	protected SwitchImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getSwitch();
	}
}
