package com.ibm.etools.umlx.udp.log.data;

/**
 * This class represents information events generated when udp is running. 
 * By default, all tracing activity is inactive
 * 
 *
 */
public class Info extends Trace {

	/**
	 * The message is stored as given and may be null.
	 */
	public Info(String _message) {
		this.type = LogDataType.info;
		this.message = _message;
	}
}
