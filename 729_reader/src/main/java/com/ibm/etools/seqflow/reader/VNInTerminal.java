/*
 * Vector node for an inbound terminal, created with node type 2 from a ReceiveImpl block, that
 * carries the message received at that terminal. The three-argument constructor sets it right
 * after the superclass call, and the setter accepts null.
 */
package com.ibm.etools.seqflow.reader;

import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;

import org.eclipse.wst.wsdl.Message;

public class VNInTerminal extends VectorNode {
	public final static String copyright = "Licensed Materials - Property of Acme AIMCSFM00 5724T07 (C) Copyright Acme Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	/**
	 * VNInTerminal constructor.
	 */
	public VNInTerminal() {
		super(2); /* in terminal node type */
	}

	/**
	 * VNInTerminal constructor.
	 */
	public VNInTerminal(String newId, ReceiveImpl inSeqBlock) throws SeqflowReaderException{
		super(2, newId, inSeqBlock);
	}

	/**
	 * VNInTerminal constructor.
	 */
	public VNInTerminal(String newId) {
		super(2, newId);
	}

	public VNInTerminal(String newId, ReceiveImpl node, Message message) throws SeqflowReaderException{
		super(2, newId, node);
		setInTerminalMessage(message);
	}

	/**
	 * getInTerminalMessage.
	 */
	public Message getInTerminalMessage()
	{
		return inTerminalMessage;
	}

	/**
	 * setInTerminalMessage.
	 */
	public void setInTerminalMessage(Message newInTerminalMessage)
	{
		inTerminalMessage = newInTerminalMessage;
	}

	/**
	 * Null until a message is supplied by the constructor or the setter.
	 */
	private Message inTerminalMessage = null; /* message for this in terminal */
}
