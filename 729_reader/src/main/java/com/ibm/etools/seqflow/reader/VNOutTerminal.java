package com.ibm.etools.seqflow.reader;

import com.ibm.etools.eflow.model.eflow.impl.FCMSinkImpl;

import org.eclipse.wst.wsdl.Message;

/**
 * Output Terminal Node
 *
 */
public class VNOutTerminal extends VectorNode {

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
	    
	private Message outTerminalMessage = null;

/**
 * VNOutTerminal constructor comment.
 */
public VNOutTerminal() {
	super(VectorElement.NODE_OUT_TERM);
}

/**
 * VNOutTerminal constructor comment.
 * @param newId java.lang.String
 */
public VNOutTerminal(String newId) {
	super(VectorElement.NODE_OUT_TERM, newId);
}

/**
 * VNOutTerminal constructor comment.
 * @param newId java.lang.String
 */
public VNOutTerminal(
	String newId,
	FCMSinkImpl node)
	throws SeqflowReaderException {
	super(VectorElement.NODE_OUT_TERM, newId, node);
	}

/**
 * VNOutTerminal constructor comment.
 * @param newId java.lang.String
 */
public VNOutTerminal(String newId, FCMSinkImpl node, Message outMsg) throws SeqflowReaderException {
	// A null message is accepted and stored as is; only the node is checked for null.
	super(VectorElement.NODE_OUT_TERM, newId, node);
	setOutTerminalMessage(outMsg);
}

/**
 * Get the output terminal message
 * @return org.eclipse.wst.wsdl.Message
 */
public Message getOutTerminalMessage() {
	return outTerminalMessage;
}

/**
 * Set the output terminal message
 * @param newOutTerminalMessage org.eclipse.wst.wsdl.Message
 */
public void setOutTerminalMessage(Message newOutTerminalMessage) {
	// No null check here, unlike setNode and setOperation.
	outTerminalMessage = newOutTerminalMessage;
}

}
