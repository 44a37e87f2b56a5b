package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.IMessage;

/**
 * A message as a catalog returns it: its text and severity indicator.
 */
public class Message implements IMessage {

	private String _message;
	private char _indicator = ' ';

	public String getMessage() {
		return _message;
	}

	public void setMessage(String message) {
		_message = message;
	}

	public char getIndicator() {
		return _indicator;
	}

	public void setIndicator(char indicator) {
		_indicator = indicator;
	}
}
