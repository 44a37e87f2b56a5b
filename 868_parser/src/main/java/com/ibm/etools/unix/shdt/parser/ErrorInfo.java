package com.ibm.etools.unix.shdt.parser;

/**
 * A diagnostic found while parsing: its number, severity and the token position it points at.
 * The editor keeps its problem marker in the details slot so it can delete it later.
 */
public class ErrorInfo {
	private final int number;
	private final Position position;
	private final Msg.Severity severity;
	private Object details;

	public ErrorInfo(int number, Position position) {
		this(number, position, Msg.Severity.Error);
	}

	public ErrorInfo(int number, Position position, Msg.Severity severity) {
		this.number = number;
		this.position = position;
		this.severity = severity;
	}

	public int getErrorNumber() {
		return number;
	}

	public Msg.Severity getSeverity() {
		return severity;
	}

	public Position getPosition() {
		return position;
	}

	/** Zero-based offset of the first character in error (the shared EOF/SOF tokens give 0). */
	public int getStartOffset() {
		return Math.max(0, position.start() - 1);
	}

	/** Zero-based offset just past the last character in error. */
	public int getEndOffset() {
		return Math.max(getStartOffset(), position.end());
	}

	public String getErrorMessage() {
		return Msg.longMessage(number);
	}

	public String getShortErrorMessage() {
		return Msg.shortMessage(number);
	}

	public Object getDetails() {
		return details;
	}

	public void setDetails(Object details) {
		this.details = details;
	}

	public String toString() {
		return severity + " " + number + " " + position + ": " + getErrorMessage(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
