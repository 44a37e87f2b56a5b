package com.ibm.etools.multicore.tuning.tools;

/**
 * Carries a message key that doubles as the exception message.
 */
public class ToolException extends Exception {
	private static final long serialVersionUID = 6129301448797342753L;

	private String key;

	/**
	 * Get the message key.
	 *
	 * @return the message key
	 */
	public String getMessageKey() {
		return key;
	}

	/**
	 * Construct a ToolException.
	 *
	 * @param key
	 *            the message key
	 */
	public ToolException(String key) {
		super(key);
		this.key = key;
	}

	/**
	 * Construct a ToolException with a nested exception.
	 *
	 * @param key
	 *            the message key
	 * @param cause
	 *            the nested exception
	 */
	public ToolException(String key, Exception cause) {
		super(key, cause);
		this.key = key;

	}
}
