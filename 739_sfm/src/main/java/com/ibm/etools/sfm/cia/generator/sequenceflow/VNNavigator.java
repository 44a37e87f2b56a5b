package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Navigator stuff: Navigator | VectorElement | NavigatorVectorElement | Navigator
 * Step <br> Name | In-line navigator message
 * <p>
 */
 public class VNNavigator extends VectorNode
{
	private static final String copyright =
		"Licensed Material - Property of ExampleVendor \n"
		+ "ExampleVendor MQSeries Integrator Agent for CICS TS "
		+ "Version 1.0 - 5655-F25 \n"
		+ "(C) Copyright ExampleVendor. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or "
		+ "disclosure \n"
		+ "restricted by GSA ADP Schedule Contract with ExampleVendor."; 


	private Operation operation = null;
	private Message navigatorInMessage = null;
	private MessageQualifier[] navigatorMsgQualifiers = null;
	private String errorMsg = "";
	 /**
	  * Constructor to build the NavigatorVectorElement
	  */
	public VNNavigator()
	{
		super(NODE_NAV);	
	}
	 /**
	  * Constructor to build the NavigatorVectorElement
	  *
	  * @param id the node id
	  */
	public VNNavigator(String id)
	{
		super(NODE_NAV, id);	
	}
	 /**
	  * Constructor to build the NavigatorVectorElement
	  *
	  * @param id the node id
	  * @param node FCMBlockImpl
	  */
	public VNNavigator(String id, FCMBlockImpl node)
		throws CiaCobolGenerationException
	{
		super(NODE_NAV,id, node);
	}
	 /**
	  * Constructor to build the NavigatorVectorElement
	  *
	  * @param id the node id
	  * @param node FCMBlockImpl
	  * @param operation The operation; must not be null.
	  * @param message The navigator input message.
	  * @param qualifiers MessageQualifier[] for the navigator inMessage.
	  */
	public VNNavigator(
		String id,
		FCMBlockImpl node,
		Operation operation,
		Message message,
		MessageQualifier[] qualifiers)
		throws CiaCobolGenerationException
	{
		// The node check in super runs first, so a null node fails before the operation is
		// checked.
		super(NODE_NAV,id, node);
		setNavigatorInMessage(message);
		setNavigatorMsgQualifiers(qualifiers);
		// Set last, so when this throws the message and qualifiers are already assigned to an
		// object the caller never receives.
		setOperation(operation);	
	}


	 /**
	  * Get the message which is input to the Navigator.
	  *
	  * @return Message. This is an input message.
	  */
	public Message getNavigatorInMessage()
	{
		return navigatorInMessage;
	}
	 /**
	  * Get the qualifiers for the navigator inMessage.
	  *
	  * @return MessageQualifier[] The qualifiers.
	  */
	public MessageQualifier[] getNavigatorMsgQualifiers()
	{
		return navigatorMsgQualifiers;
	}
	 /**
	  * Get the operation for this vector element.
	  *
	  * @return operation.
	  */
	public Operation getOperation()
	{
		return operation;
	}
	 /**
	  * Set the inMessage associated with the navigator.
	  *
	  * @param navigatorInMessage 
	  */
	public void setNavigatorInMessage(Message navigatorInMessage)
	{
		this.navigatorInMessage = navigatorInMessage;
	}
	 /**
	  * Set the qualifiers for the navigator inMessage.
	  *
	  * @param navigatorMsgQualifiers The qualifiers.
	  */
	public void setNavigatorMsgQualifiers(MessageQualifier[] navigatorMsgQualifiers)
	{
		this.navigatorMsgQualifiers = navigatorMsgQualifiers;
	}
	 /**
	  * Set operation for this element; logs and throws if it is null.
	  *
	  * @param operation
	  */
	public void setOperation(Operation operation) throws CiaCobolGenerationException

	{
		String methodName = "setOperation(Operation)";
		
		// Null is refused here but accepted by the message and qualifier setters, so an operation
		// is the one value this element must always hold once set.
		if(operation != null)
		{
			this.operation = operation;
		}
		else
		{

			// The message names the missing field, the element id and this method, so the logged
			// entry shows which node failed.
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Operation",this.id,methodName});			
			Status status = new Status(
				IStatus.ERROR,
				CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
				0,
				errorMsg, null);
					// The status is logged before being thrown, so the error is recorded even if
					// the caller catches the exception quietly.
					MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
        }

	}



}
