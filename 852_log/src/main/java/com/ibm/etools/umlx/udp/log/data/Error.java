package com.ibm.etools.umlx.udp.log.data;

/**
 * This class represents errors that did happen when monitoring udp
 * 
 *
 */
public class Error extends Trace {

	/**
	 * The message is stored as given, and may be null.
	 */
	public Error(String _message) {
		this.type = LogDataType.error;
		this.message = _message;
	}
}
