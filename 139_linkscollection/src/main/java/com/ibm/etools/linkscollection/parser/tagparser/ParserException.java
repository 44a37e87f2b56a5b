/*
 * Checked exception for parser failures that can carry the line number where parsing failed and
 * the offending text; the line number defaults to 0 and the text to null when not supplied.
 */
package com.ibm.etools.linkscollection.parser.tagparser;

public class ParserException extends Exception {

	protected String fFaultyString;
	protected int fLineNo = 0;

	public ParserException() {
		super();
	}

	public ParserException(String prob) {
		super(prob);
	}

	public ParserException(String prob, int lineNumber) {

		super(prob);
		fLineNo = lineNumber;
	}

 public ParserException(String prob, int lineNumber, String faultyString) {

  super(prob);
  fLineNo = lineNumber;
  fFaultyString = faultyString;
 }
 
 public String getFaultyString(){
  return fFaultyString;
 }
 
	public int getLineNo() {
		return fLineNo;
	}
}
