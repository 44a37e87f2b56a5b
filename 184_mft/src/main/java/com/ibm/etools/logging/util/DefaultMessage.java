package com.ibm.etools.logging.util;

/**
 * A message handed to a message logger: a text and its parameters. An entry can be reused;
 * reset() clears it for the next message.
 */
public class DefaultMessage {

	private String text;
	private Object[] parameters;

	public DefaultMessage() {
		reset();
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Object[] getParameters() {
		return parameters;
	}

	public void setParameters(Object[] parameters) {
		this.parameters = parameters;
	}

	/** Clears the text and parameters. */
	public void reset() {
		text = null;
		parameters = null;
	}

	public String toString() {
		return text == null ? "" : text; //$NON-NLS-1$
	}
}
