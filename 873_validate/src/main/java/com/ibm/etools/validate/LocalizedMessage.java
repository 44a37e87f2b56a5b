package com.ibm.etools.validate;

import com.ibm.etools.validation.Message;

/**
 * A validation message whose text is already localized (no bundle lookup), about a target
 * object, with the offset and the one-based line in that object it points at.
 */
public class LocalizedMessage extends Message {
	private final String messageText;
	private int offset;
	private int lineNo;

	public LocalizedMessage(int severity, String messageText, Object targetObject) {
		super(null, severity, messageText, null, targetObject);
		this.messageText = messageText;
	}

	public String getText(ClassLoader classLoader) {
		return messageText;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getLineNo() {
		return lineNo;
	}

	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
	}
}
