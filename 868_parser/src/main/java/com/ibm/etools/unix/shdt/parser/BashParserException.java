/*
 * Checked exception carrying only a message; declared by BashParser.parse.
 */
package com.ibm.etools.unix.shdt.parser;

/**
 * Parser exception
 * 
 *
 */
public class BashParserException extends Exception {
	public BashParserException(final String msg){
		super(msg);
	}

}
