package com.ibm.etools.umlx.udp.log.data;

/**
 * This class represents warnings generated when monitoring udp
 * 
 *
 */
public class Warning extends Trace {

	/**
	 * The message is stored as given and may be null.
	 */
	public Warning(String _message) {
		this.type = LogDataType.warning;
		this.message = _message;
	}
}
