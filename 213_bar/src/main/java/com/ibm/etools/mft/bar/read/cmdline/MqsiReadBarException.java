/*
 * Written for this build: the read-BAR command's failure (its message has been posted already
 * when it is thrown).
 */
package com.ibm.etools.mft.bar.read.cmdline;

public class MqsiReadBarException extends Exception {

	private static final long serialVersionUID = 1L;

	public MqsiReadBarException() {
	}

	public MqsiReadBarException(String message) {
		super(message);
	}
}
