package com.ibm.etools.siteedit.extensions.wizards.parts;

/**
 * The result of a navigation check: a message and its kind, an IMessageProvider type
 * (written: no part holds this class; only the members its callers use).
 */
public class ValidateStateItem {
	private final String message;
	private final int messageType;

	public ValidateStateItem(String message, int messageType) {
		this.message = message;
		this.messageType = messageType;
	}

	public String getMessage() {
		return message;
	}

	/** IMessageProvider.NONE, INFORMATION, WARNING or ERROR. */
	public int getMessageType() {
		return messageType;
	}
}
