/*
 * Vector node for a loop, created with node type 7, that carries an input message, a workspace
 * file and an iteration type. The WhileImpl constructor passes the loop element to the inherited
 * setTypeElement but sets neither the type nor the file, which come only from their setters.
 */
package com.ibm.etools.seqflow.reader;

import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.wsdl.Message;

public class VNIterationFC extends VectorNode
{
	public final static String copyright = "Licensed Materials - Property of Acme AIMCSFM00 5724T07 (C) Copyright Acme Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	/**
	 * Values meant for setIterationType; the setter itself does not check the range.
	 */
	public static final int ITER_UNTIL = 0;
	public static final int ITER_WHILE = 1;
	/**
	 * VNIterationFC constructor.
	 */
	public VNIterationFC()
	{
		super(7); /* iteration node type */
	}

	/**
	 * VNIterationFC constructor.
	 */
	public VNIterationFC(String newId, SeqBlockImpl inSeqBlock) throws SeqflowReaderException 
	{
		super(7, newId, inSeqBlock);
	}

	/**
	 * VNIterationFC constructor.
	 */
	public VNIterationFC(String newId)
	{
		super(7, newId);
	}

	public VNIterationFC(String newId, SeqBlockImpl node, WhileImpl newWhile) throws SeqflowReaderException 
	{
		super(7, newId, node);
		setTypeElement(newWhile);
	}

	/**
	 * getFile
	 */
	public IFile getFile()
	{
		return file;
	}

	/**
	 * getInMessage
	 */
	public Message getInMessage()
	{
		return inMessage;
	}

	/**
	 * getIterationType.
	 */
	public int getIterationType()
	{
		return iterationType;
	}

	/**
	 * setFile
	 */
	public void setFile(IFile file)
	{
		this.file = file;
	}

	/**
	 * setInMessage.
	 */
	public void setInMessage(Message newInMessage)
	{
		inMessage = newInMessage;
	}

	/**
	 * setIterationType.
	 */
	public void setIterationType(int newIterationType)
	{
		iterationType = newIterationType;
	}

	private Message inMessage = null; /* input message for this iteration node */
	private IFile file = null;
	/**
	 * -1 marks a type not yet set, distinct from ITER_UNTIL (0) and ITER_WHILE (1).
	 */
	private int    iterationType = -1; /* can be ITER_UNTIL or ITER_WHILE */
}
