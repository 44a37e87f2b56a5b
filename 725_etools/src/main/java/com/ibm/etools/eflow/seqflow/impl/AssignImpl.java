package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;

import org.eclipse.emf.ecore.EClass;

/** An Assign activity of the sequence flow model. */
public class AssignImpl extends ActivityImpl implements Assign {
	protected AssignImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getAssign();
	}
}
