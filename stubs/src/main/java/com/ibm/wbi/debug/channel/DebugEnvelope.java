// Stand-in for the broker's debug channel (com.ibm.wbi.debug, the maker's runtime library shipped with the
// integration broker and its toolkits), which no registry serves: one message on the debug channel
// with the descriptor of its sender; the sender's version must be readable.
package com.ibm.wbi.debug.channel;

import java.io.Serializable;

public class DebugEnvelope implements Serializable {
	private static final long serialVersionUID = 1L;

	private final WBIDebugDescriptor sender;
	private final Object message;

	public DebugEnvelope(WBIDebugDescriptor sender, Object message) throws WBIVersionNumberException {
		if (sender == null)
			throw new WBIVersionNumberException("A debug envelope needs its sender's descriptor"); //$NON-NLS-1$
		sender.getMajorVersion();
		this.sender = sender;
		this.message = message;
	}

	public WBIDebugDescriptor getSender() {
		return sender;
	}

	public Object getMessage() {
		return message;
	}

	public String toString() {
		return "DebugEnvelope[" + sender + ": " + message + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
