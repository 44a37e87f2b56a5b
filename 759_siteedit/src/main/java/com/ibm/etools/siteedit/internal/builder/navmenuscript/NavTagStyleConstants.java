/*
 * Provides shared punctuation constants and commentFormat, which wraps text in a slash-star
 * comment block.
 */
package com.ibm.etools.siteedit.internal.builder.navmenuscript;

public class NavTagStyleConstants {
	public static final String UNDER 			= "_";
	public static final String DOT 				= ".";
	public static final String COM 				= ",";
	public static final String NO_CLASS			= "";
	public static final String EQ 				= "=";
	
	private static final String DEL 			= "\n";
	private static final String COMMENT_START 	= "/*";
	private static final String COMMENT_END 	= " */" + DEL;
	
	protected static final String AST 			= DEL + " * ";

	protected static String commentFormat(String comment) {
		return COMMENT_START + AST + comment + DEL + COMMENT_END;
		
	}

}
