package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.impl.FCMSinkImpl;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.wsdl.Message;

/**
 *	Out-terminal: OutTerminalVectorElement (in the sense that subflows may exist in the flow) |
 *	    VectorElement | NodeVectorElement | Out-terminal <br>
 *	Name | Out-terminal message
 * <p>
 */
public class VNOutTerminal extends VectorNode
{
	private static final String copyright =
		"Licensed Material - Property of ExampleVendor \n"
		+ "ExampleVendor MQSeries Integrator Agent for CICS TS "
		+ "Version 1.0 - 5655-F25 \n"
		+ "(C) Copyright ExampleVendor. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or "
		+ "disclosure \n"
		+ "restricted by GSA ADP Schedule Contract with ExampleVendor."; 

	/**
	 * Null until given through the three-argument constructor or the setter; no null check is made
	 * here.
	 */
	private Message outTerminalMessage = null;
	 /**
	  * Constructor to build the OutTerminalVectorElement
	  */
	public VNOutTerminal()
	{
		super(NODE_OUT_TERM);
	}
	 /**
	  * Constructor to build the OutTerminalVectorElement
	  *
	  * @param id the node id
	  */
	public VNOutTerminal(String id)
	{
		super(NODE_OUT_TERM, id);
	}
	 /**
	  * Constructor to build the OutTerminalVectorElement
	  *
	  * @param id the node id
	  * @param node FCMSinkImpl
	  */
	public VNOutTerminal(String id, FCMSinkImpl node)
		throws CiaCobolGenerationException
	{
		super(NODE_OUT_TERM, id, node);
	}
	 /**
	  * Constructor to build the OutTerminalVectorElement
	  *
	  * @param id the node id
	  * @param node The FCMSinkImpl representing the OutTerminal.
	  * @param message The message for the outTerminal.
	  */
	public VNOutTerminal(String id, FCMSinkImpl node, Message message)
		throws CiaCobolGenerationException
	{
		super(NODE_OUT_TERM, id, node);
		// Runs after super, so a null node throws before the message is stored.
		setOutTerminalMessage(message);
		
	}

	 /**
	  * Get the message which is output from the out terminal.
	  *
	  * @return Message. This is an output message.
	  */
	public Message getOutTerminalMessage()
	{
		return outTerminalMessage;
	}
	 /**
	  * Set the out terminal message.
	  *
	  * @param outTerminalMessage 
	  */
	public void setOutTerminalMessage(Message outTerminalMessage)
	{
		// Null is accepted, unlike the node and operation setters, so callers must allow for a
		// missing message.
		this.outTerminalMessage = outTerminalMessage;
	}
}
