package com.ibm.etools.systems.core.messages;

/**
 * An error the remote systems tools report to the user: it carries the message to show, whose
 * first-level text is the exception's message.
 */
public class SystemMessageException extends Exception {

	private final SystemMessage message;

	public SystemMessageException(SystemMessage message) {
		super(message.getLevelOneText());
		this.message = message;
	}

	/** The message to show for this error. */
	public SystemMessage getSystemMessage() {
		return message;
	}

	/** An error of the given text, with the exception that caused it (or null). */
	public SystemMessageException(String text, Throwable cause) {
		this(new SystemMessage(null, 'E', text, null));
		if (cause != null)
			initCause(cause);
	}
}
