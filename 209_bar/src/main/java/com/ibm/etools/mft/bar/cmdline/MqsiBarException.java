/*
 * Checked exception for this command-line package, with or without a message.
 */
package com.ibm.etools.mft.bar.cmdline;

public class MqsiBarException extends Exception {

	public MqsiBarException () {}
	
	public MqsiBarException(String message) {
		super(message);
	}
}
