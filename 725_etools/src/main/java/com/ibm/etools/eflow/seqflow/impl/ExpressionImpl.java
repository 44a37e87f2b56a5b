/*
 * Expression node of the sequence flow model: an eflow sink that reports the package's Expression
 * EClass as its own.
 */
package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.impl.FCMSinkImpl;
import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;

import org.eclipse.emf.ecore.EClass;

public class ExpressionImpl extends FCMSinkImpl implements Expression {
	protected ExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getExpression();
	}
}
