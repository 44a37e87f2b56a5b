package com.ibm.etools.linksmanagement.collection;

/** The outcome of checking a link, and where the problem marker goes. */
public interface ILinkValidationResult {

	/** 1 when the link is valid, 0 when it is broken. */
	int getResult();

	/** The marker severity (IMarker.SEVERITY_*). */
	int getSeverity();

	String getValidationMessage();

	int getLineOffset();

	int getColumnStart();

	int getColumnEnd();
}
