// Stand-in for the broker's debug channel (com.ibm.wbi.debug, the maker's runtime library shipped with the
// integration broker and its toolkits), which no registry serves: a message that can't be
// written to or read from bytes.
package com.ibm.wbi.debug.channel.serializers;

public class VFDCommException extends Exception {
	private static final long serialVersionUID = 1L;

	public VFDCommException(String message, Throwable cause) {
		super(message, cause);
	}
}
