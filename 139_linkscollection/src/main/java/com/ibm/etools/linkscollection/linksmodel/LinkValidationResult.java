package com.ibm.etools.linkscollection.linksmodel;

import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;

/**
 * This class contains the information about a validation error
 */
public class LinkValidationResult implements ILinkValidationResult {
	
	/* Result text of validation message */
	String   validationMessage;
	int      result;
	int      lineOffset;
	int      colStart;
	int      colEnd;
	int      severity;


/**
 * Starts with result 0 and an empty message; location and severity keep Java's default of 0 until
 * set.
 */
public LinkValidationResult() {
	super();
	result = 0;
	validationMessage = ""; //$NON-NLS-1$
}

public LinkValidationResult(int res, String mes) {
	super();
	result = res; 
	validationMessage = mes;
}

/**
 *	Returns the validation message text.
 */
public String getValidationMessage() { 
	return validationMessage;
}

/**
 *  Returns the result code.
 */
public int getResult() {
	return result;
}

public void setResult(int res) {
	result = res;
}

/**
 *  Getter for validation error severity level.
 */
public int getSeverity() {
	return severity;
}

public void setSeverity(int sev) {
	severity = sev;
}


public void setValidationMessage(String message) {
	this.validationMessage = message;
}

public int getLineOffset() {
	return lineOffset;
}

public int getColumnStart() {
	return colStart;
}

public int getColumnEnd() {
	return colEnd;
}

/**
 * Argument order is column start, column end, then line, unlike the getters; column end is treated
 * as inclusive by callers.
 */
public void setLocation(int colStart, int colEnd, int lineOffset){
	this.colStart	  =  colStart;
	this.colEnd		  =  colEnd;
	this.lineOffset   =  lineOffset;
}
}
