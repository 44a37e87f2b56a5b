package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.seqflow.Empty;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;

import org.eclipse.emf.ecore.EClass;

/** An Empty activity of the sequence flow model. */
public class EmptyImpl extends ActivityImpl implements Empty {
	protected EmptyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getEmpty();
	}
}
