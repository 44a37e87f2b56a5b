// Stand-in for the broker's debug channel (com.ibm.wbi.debug, the maker's runtime library shipped with the
// integration broker and its toolkits), which no registry serves: a version number of a debug
// descriptor that can't be read or doesn't match.
package com.ibm.wbi.debug.channel;

public class WBIVersionNumberException extends Exception {
	private static final long serialVersionUID = 1L;

	public WBIVersionNumberException(String message) {
		super(message);
	}
}
