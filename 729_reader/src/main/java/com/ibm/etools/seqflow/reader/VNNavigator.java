package com.ibm.etools.seqflow.reader;

import com.ibm.etools.eflow.model.eflow.impl.FCMBlockImpl;
import com.ibm.etools.seqflow.serialization.SerializationPlugin;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;

/**
 * Navigator Node
 *
 */
public class VNNavigator extends VectorNode {

	   /**
	    * The following entry is a copyright notice that can be retrieved at runtime.
	    */
	    public static final String copyright = "Licensed Materials - Property of IBM " +  //$NON-NLS-1$
	            "AIMCSFM00 " +  //$NON-NLS-1$
	            "5724T07 (C) Copyright IBM Corp. 2005, 2008 " +  //$NON-NLS-1$
	            "All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
	            "Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
	            "by GSA ADP " + //$NON-NLS-1$
	            "Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Once set through setOperation this is never null; it stays null only when a constructor that
	 * does not set it was used.
	 */
	private org.eclipse.wst.wsdl.Operation operation = null;
	private Message navigatorInMessage = null;
	private MessageQualifier [] navigatorMsgQualifiers = null;
	private String errorMsg = ""; 

/**
 * VNNavigator constructor comment.
 */
public VNNavigator() {
	super(VectorElement.NODE_NAV);
}

/**
 * VNNavigator constructor comment.
 * @param newId java.lang.String
 */
public VNNavigator(String newId) {
	super(VectorElement.NODE_NAV, newId);
}

/**
 * VNNavigator constructor comment.
 * @param newId java.lang.String
 */
public VNNavigator(
	String newId,
	FCMBlockImpl node)
	throws SeqflowReaderException {
	super(VectorElement.NODE_NAV, newId, node);
	}

/**
 * VNNavigator constructor comment.
 * @param newId java.lang.String
 */
public VNNavigator(String newId,
		FCMBlockImpl node,
		org.eclipse.wst.wsdl.Operation operation,
		Message inMsg,
		MessageQualifier[] msgQualifiers)
		throws SeqflowReaderException {
	// The node is checked first, so a null node fails before any message or operation is set.
	super(VectorElement.NODE_NAV, newId, node);
	setNavigatorInMessage(inMsg) ;
	setNavigatorMsgQualifiers(msgQualifiers);
	// Called last, after the message and qualifiers are already stored, so a null operation throws
	// with those fields set but the exception still ends construction.
	setOperation(operation);
}

/**
 * Get the navigator input message
 * @return org.eclipse.wst.wsdl.Message
 */
public Message getNavigatorInMessage() {
	return navigatorInMessage;
}

/**
 * Get the navigator message qualifiers
 * @return MessageQualifier[]
 */
public MessageQualifier[] getNavigatorMsgQualifiers() {
	return navigatorMsgQualifiers;
}

/**
 * Get Operation
 *
 * @returns org.eclipse.wst.wsdl.Operation
 */
public org.eclipse.wst.wsdl.Operation getOperation() {
	return operation;
}

/**
 * Set the navigator input message
 * @param newNavigatorInMessage org.eclipse.wst.wsdl.Message
 */
public void setNavigatorInMessage(Message newNavigatorInMessage) {
	navigatorInMessage = newNavigatorInMessage;
}
/**
 * Set the navigator message qualifiers
 * @param newNavigatorMsgQualifiers MessageQualifier[]
 */
public void setNavigatorMsgQualifiers(MessageQualifier[] newNavigatorMsgQualifiers) {
	navigatorMsgQualifiers = newNavigatorMsgQualifiers;
}

/**
 *
 * @param operation org.eclipse.wst.wsdl.Operation
 */
public void setOperation(org.eclipse.wst.wsdl.Operation operation) throws SeqflowReaderException {
	final String thisMethod = "setOperation(Operation)"; //$NON-NLS-1$
	// A null operation is rejected rather than stored: the error is logged and then thrown as a
	// SeqflowReaderException carrying the same status.
	if(operation != null) {
		this.operation = operation ;
	} else {
		// The message arguments are the element kind, this element's id and the method name; id
		// may still be null if it was never set.
		errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[]{"Operation",id,thisMethod}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
		MsgsPlugin.getDefault().getLog().log(status);
		throw new SeqflowReaderException(status);
	}
}

}
