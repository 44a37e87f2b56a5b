/*
 * EMF factory of the sequence flow model, which turns a seqflow EClass into a new instance of its
 * implementation class.
 */
package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqFlowFactory;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class SeqFlowFactoryImpl extends EFactoryImpl implements SeqFlowFactory {
	public SeqFlowFactoryImpl() {
		super();
	}

	/**
	 * Switches on the classifier ID. The IDs match the package's EXPRESSION to SWITCH constants
	 * because SeqFlowPackageImpl.init creates each class under its constant. For example, the
	 * Invoke class with ID 2 gives a new InvokeImpl. Any other ID throws IllegalArgumentException.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case SeqFlowPackage.EXPRESSION: return createExpression();
		case SeqFlowPackage.REPLY: return createReply();
		case SeqFlowPackage.INVOKE: return new InvokeImpl();
		case SeqFlowPackage.SWITCH: return new SwitchImpl();
		default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public Expression createExpression() {
		return new ExpressionImpl();
	}

	public Reply createReply() {
		return new ReplyImpl();
	}
}
