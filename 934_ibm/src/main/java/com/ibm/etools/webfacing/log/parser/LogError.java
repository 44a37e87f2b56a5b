/*
 * Plain mutable record of one parsed log message, with every string field starting empty.
 */
package com.ibm.etools.webfacing.log.parser;

public class LogError {
	
	public static String GOOD = "0";
	public static String INFO = "1";
	public static String ERROR = "2";
	
	public String id="", lineNum="", firstLvl="", secondLvl="", severity="";
	public boolean infoNotError = true;
	/**
	 * Starts as the GOOD code; INFO and ERROR are the other codes.
	 */
	public String state = GOOD;
}
