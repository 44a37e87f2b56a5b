/*
 * Immutable record of one parsed build diagnostic: source line, message id, one-letter severity,
 * message text and file name, set once in the constructor and read through getters.
 */
package com.ibm.etools.unix.cobol.errors;

public class Error {

	private final int _line;
	private final String _messageId;
	private final char _severity;
	private final String _message;
	private final String _file;

	public Error(int line, String messageID, char severity, String message, String file) {
		_line = line;
		_messageId = messageID;
		_message = message;
		_severity = severity;
		_file = file;
	}

	public char getSeverity() {
		return _severity;
	}

	public int getLine() {
		return _line;
	}
	
	public String getFile() {
		return _file;
	}

	public String getMessageId() {
		return _messageId;
	}

	public String getMessage() {
		return _message;
	}

	/**
	 * Combines message id, line, message and severity; the message id is dereferenced without a
	 * null check, so it must be non-null here.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + _messageId.hashCode();
		result = PRIME * result + _line;
		result = PRIME * result + ((_message == null) ? 0 : _message.hashCode());
		result = PRIME * result + _severity;
		return result;
	}

	/**
	 * Two records are equal when line, message (null-safe) and severity match; message id and file
	 * are not compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final Error other = (Error) obj;
		if (_line != other._line)
			return false;
		if (_message == null) {
			if (other._message != null)
				return false;
		} else if (!_message.equals(other._message))
			return false;
		if (_severity != other._severity)
			return false;
		return true;
	}

	/**
	 * Renders an XML-like tag with id, line, severity and message; the file is not included.
	 */
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("<error");
		buff.append(" id=");
		buff.append(_messageId);
		buff.append(" line=");
		buff.append(_line);
		buff.append(" severity =");
		buff.append(_severity);
		buff.append(" message=");
		buff.append(_message);
		buff.append("/>");
		return buff.toString();
	}

}
