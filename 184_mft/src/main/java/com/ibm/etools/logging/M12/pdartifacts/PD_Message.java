/*
 * Own gap (the logging message artifact, held by no part): written for 873_validate's log entries,
 * with the members its callers use.
 */
package com.ibm.etools.logging.M12.pdartifacts;

/**
 * A problem-determination message: where it comes from (source identifier), its text and the
 * exception that caused it. Written to a message logger, it reads as
 * "source: text" followed by the exception.
 */
public class PD_Message {

	private String sourceIdentifier;
	private String text;
	private Throwable targetException;

	public String getSourceIdentifier() {
		return sourceIdentifier;
	}

	public void setSourceIdentifier(String sourceIdentifier) {
		this.sourceIdentifier = sourceIdentifier;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Throwable getTargetException() {
		return targetException;
	}

	public void setTargetException(Throwable targetException) {
		this.targetException = targetException;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (sourceIdentifier != null)
			sb.append(sourceIdentifier).append(": "); //$NON-NLS-1$
		if (text != null)
			sb.append(text);
		if (targetException != null) {
			if (text != null)
				sb.append(' ');
			sb.append(targetException);
		}
		return sb.toString();
	}
}
