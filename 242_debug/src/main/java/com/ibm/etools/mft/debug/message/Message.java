package com.ibm.etools.mft.debug.message;

import java.io.Serializable;

/**
 * A debug message carried in a flow stack frame's data: the tree of nodes whose root is read by the
 * flow debugger's stack frame (248's FlowUIStackFrame.getVariables).
 */
public class Message implements Serializable {
	static final long serialVersionUID = 1L;

	protected INode messageRoot;

	public Message(INode messageRoot) {
		this.messageRoot = messageRoot;
	}

	/** The root node of the message tree. */
	public INode getMessageRoot() {
		return messageRoot;
	}
}
