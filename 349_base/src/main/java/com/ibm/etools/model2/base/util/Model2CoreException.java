package com.ibm.etools.model2.base.util;

/**
 * Model2 plug-in exception: carries the text that may be shown (okayToPrintInfo), a message
 * identifier, a category and a level besides the exception it wraps.
 */
public class Model2CoreException extends Exception {

	protected String messageIdentifier;
	protected String category;
	protected String level;

	public Model2CoreException(Exception exc) {
		super(exc);
	}

	public Model2CoreException(String okayToPrintInfo, Exception exParam) {
		super(okayToPrintInfo, exParam);
	}

	public Model2CoreException(String okayToPrintInfo, String messageIdentifier, Exception exParam) {
		this(okayToPrintInfo, exParam);
		this.messageIdentifier = messageIdentifier;
	}

	public Model2CoreException(String okayToPrintInfo, String messageIdentifier, String category, Exception exParam) {
		this(okayToPrintInfo, messageIdentifier, exParam);
		this.category = category;
	}

	public Model2CoreException(String okayToPrintInfo, String category, String level, String messageIdentifier, Exception exParam) {
		this(okayToPrintInfo, messageIdentifier, category, exParam);
		this.level = level;
	}
}
