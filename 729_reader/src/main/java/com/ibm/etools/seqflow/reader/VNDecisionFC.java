/*
 * Vector node for a decision, created with node type 6, that holds a Vector of condition
 * expressions and an input message. The constructor taking a SwitchImpl hands it to the inherited
 * setTypeElement after the superclass has set up the id and block. Both setters store what they
 * are given, null included, so the getters return null until they are set.
 */
package com.ibm.etools.seqflow.reader;

import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.eflow.seqflow.impl.SwitchImpl;

import java.util.Vector;

import org.eclipse.wst.wsdl.Message;

public class VNDecisionFC extends VectorNode {
	public final static String copyright = "Licensed Materials - Property of Acme AIMCSFM00 5724T07 (C) Copyright Acme Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	/**
	 * VNDecisionFC constructor.
	 */
	public VNDecisionFC() {
		super(6); /* decision node type */
	}

	/**
	 * VNDecisionFC constructor.
	 */
	public VNDecisionFC(String newId, SeqBlockImpl inSeqBlock) throws SeqflowReaderException{
		super(6, newId, inSeqBlock);
	}

	/**
	 * VNDecisionFC constructor.
	 */
	public VNDecisionFC(String newId) {
		super(6, newId);
	}

	public VNDecisionFC(String newId, SeqBlockImpl node, SwitchImpl newSwitch) throws SeqflowReaderException{
		super(6, newId, node);
		setTypeElement(newSwitch);
	}

	/**
	 * getConditionExpression.
	 */
	public Vector getConditionExpression()
	{
		return conditionExpressions;
	}

	/**
	 * getInMessage.
	 */
	public Message getInMessage()
	{
		return inMessage;
	}

	/**
	 * setConditionExpression.
	 */
	public void setConditionExpression(Vector newConditionExpression)
	{
		// The caller's Vector itself is stored, so entries added to it later appear here too.
		conditionExpressions = newConditionExpression;
	}

	/**
	 * setInMessage.
	 */
	public void setInMessage(Message newInMessage)
	{
		inMessage = newInMessage;
	}

	private Vector conditionExpressions = null; /* decision node condition expressions */
	private Message inMessage           = null; /* input message for this decision node */
}
