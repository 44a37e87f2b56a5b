// Written for the flow debugger (no part holds it): a debug message, the tree of nodes a paused flow carries.
package com.ibm.etools.vfd.mft.message;

import com.ibm.etools.mft.debug.message.INode;
import java.io.Serializable;

public class Message implements Serializable {
	static final long serialVersionUID = 1L;
	protected INode messageRoot;

	public Message(INode messageRoot) {
		this.messageRoot = messageRoot;
	}

	public INode getMessageRoot() { return messageRoot; }
	public void setMessageRoot(INode root) { this.messageRoot = root; }
}
