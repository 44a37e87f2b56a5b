/*
 * Vector node for a command block, always created with node type 0, that carries the block's WSDL
 * operation, its input message and its message qualifiers. The full constructor passes these
 * through three setters in order: operation, input message, then qualifiers. Each setter refuses
 * null by building a localized message that names the missing item, the node id and the method. It
 * logs that message as an error status and throws a SeqflowReaderException carrying the same
 * status.
 */
package com.ibm.etools.seqflow.reader;

import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.seqflow.serialization.SerializationPlugin;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;

public class VNCommandFC extends VectorNode{

	public final static String copyright = "Licensed Materials - Property of Acme AIMCSFM00 5724T07 (C) Copyright Acme Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	/**
	 * VNCommandFC constructor.
	 */
	public VNCommandFC() {
		super(0); /* command node type */
	}


	/*
	 * Command vector node constructor
	 */
	public VNCommandFC(String newId,
						SeqBlockImpl node,
						Operation operation,
						Message msgIn,
						MessageQualifier[] msgQualifiers)
						throws SeqflowReaderException
	{
		super(0, newId, node);

		// The order decides which error is raised: a null operation throws before the message or
		// qualifiers are checked, leaving those fields null.
		setOperation(operation);
		setInMessage(msgIn);
		setMsgQualifiers(msgQualifiers);
		return;
	}

	/**
	 * VNCommandFC constructor.
	 */
	public VNCommandFC(String newId, SeqBlockImpl inSeqBlock) throws SeqflowReaderException {
		super(0, newId, inSeqBlock);
	}

	/**
	 * VNCommandFC constructor.
	 */
	public VNCommandFC(String newId) {
		super(0, newId);
	}

	/**
	 * getInMessage.
	 */
	public Message getInMessage()
	{
		return commandInMessage;
	}

	/**
	 * getMsgQualifiers.
	 */
	public MessageQualifier[] getMsgQualifiers()
	{
		return commandMsgQualifiers;
	}

	/**
	 * getOperation.
	 */
	public Operation getOperation()
	{
		return operation;
	}

	/**
	 * @param cmdMsg
	 */
	public void setInMessage(Message cmdMsg) throws SeqflowReaderException {
		String thisMethod = "setInMessage(Message)";

		if (cmdMsg != null)
		{
			commandInMessage = cmdMsg;
		}
		else
		{
			// The message key is filled with three arguments: the item label, the inherited id and
			// this method's signature string.
			errorMsg = SerializationPlugin.getString(
				"SEQ_NULL_ELEMENT",
				new Object[] { "Input Message", id, thisMethod });
			// The status has ERROR severity, the serialization bundle's symbolic name as plugin
			// id, and code IStatus.OK.
			Status status =
				new Status(
					IStatus.ERROR,
					SerializationPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
			// Logged before the throw, so the error is recorded even if the caller catches the
			// exception.
			MsgsPlugin.getDefault().getLog().log(status);
			throw new SeqflowReaderException(status);			
		}
	}

	/**
	 * setMsgQualifiers.
	 */
	public void setMsgQualifiers(MessageQualifier[] newMsgQualifiers) throws SeqflowReaderException {
		String thisMethod = "setMsgQualifiers(MessageQualifier[])";

		if (newMsgQualifiers != null)
		{
			// The array itself is stored, so later changes the caller makes to it show through
			// this node.
			commandMsgQualifiers = newMsgQualifiers;
		}
		else
		{
			errorMsg = SerializationPlugin.getString(
				"SEQ_NULL_ELEMENT",
				new Object[] { "Message Qualifiers", id, thisMethod });
			Status status =
				new Status(
					IStatus.ERROR,
					SerializationPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new SeqflowReaderException(status);			
		}
	}

	/**
	 * setOperation.
	 */
	public void setOperation(Operation operation) throws SeqflowReaderException {
		String thisMethod = "setOperation(Operation)";

		if (operation != null)
		{
			this.operation = operation;
		}
		else
		{
			errorMsg =
				SerializationPlugin.getString(
					"SEQ_NULL_ELEMENT",
					new Object[] { "Operation", id, thisMethod });

			Status status =
				new Status(
					IStatus.ERROR,
					SerializationPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new SeqflowReaderException(status);			
		}
	}

	private Operation        operation        = null; /* operation for this command */
	private Message          commandInMessage    = null; /* input message for this operation */
	private MessageQualifier commandMsgQualifiers[]; /* message element qualifiers */
	/**
	 * Keeps the text of the last null that was rejected.
	 */
	private String               errorMsg         = ""; /* error message */
}
