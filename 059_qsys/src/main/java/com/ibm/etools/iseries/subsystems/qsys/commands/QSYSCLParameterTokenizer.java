/*
 * Splits a CL parameter string into tokens at spaces, but keeps spaces that fall inside quotes or
 * brackets within one token. The constructor does all the work up front, and the tokens are then
 * read once, in input order, through an iterator. For example, LIB(MYLIB) TEXT('a b') yields
 * LIB(MYLIB) and TEXT('a b').
 */
package com.ibm.etools.iseries.subsystems.qsys.commands;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Tokenize a parameter
 */
public class QSYSCLParameterTokenizer {
	
	public static final String Copyright =
		"(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
	
	ArrayList parameterArrayList;
	Iterator iterator;
	
 	
 	
	private static final char SPACE = ' ';
	private static final char OPEN_BRACKET = '(';
	private static final char CLOSE_BRACKET = ')';
	private static final char SINGLE_QUOTE = 39;
	private static final char DOUBLE_QUOTE = '"';
	
	/**
	 * parameterString must not be null; an empty or all-blank string yields no tokens, and each
	 * token is trimmed with empty pieces dropped.
	 */
	public QSYSCLParameterTokenizer(String parameterString, boolean userData) {
					
		boolean openBracketPending = false;
		boolean singleQuotePending = false;
		boolean doubleQuotePending = false;  
		boolean addToArray = false;
					
		StringBuffer currentPortion = new StringBuffer();
		parameterArrayList = new ArrayList();
					
		for (int idx=0; idx<parameterString.length(); idx++) {
			
			currentPortion.append(parameterString.charAt(idx));
			
			// Inside quotes every character, spaces and brackets included, is copied without
			// changing state until the matching quote closes.
			if (singleQuotePending) 
			{
				if (parameterString.charAt(idx) == SINGLE_QUOTE) 
				{
					singleQuotePending = false;
				}
			}					
			else if (doubleQuotePending) 
			{					
				if (parameterString.charAt(idx) == DOUBLE_QUOTE) {					
					doubleQuotePending = false;
				}					
			}												
			else if (parameterString.charAt(idx) == SINGLE_QUOTE) 
			{
				singleQuotePending = true;
			}
			else if (parameterString.charAt(idx) == DOUBLE_QUOTE) 
			{
				doubleQuotePending = true;
			}
			else if (parameterString.charAt(idx) == OPEN_BRACKET)
			{
				openBracketPending = true;
			}
			else if (parameterString.charAt(idx) == CLOSE_BRACKET) 
			{
				// A close bracket on the last character ends the token at once; anywhere else it
				// only lifts the bracket guard, so the next space splits.
				if ((idx+1) == parameterString.length() ) 
				{					
					addToArray = true;
				}
				else 
				{
					openBracketPending = false;
				}
			}
			else if (parameterString.charAt(idx) == SPACE) 
			{
				if (openBracketPending == false ) 
				{
					if (currentPortion.length() > 0){
						addToArray = true;
					}						
				}
			}
			
			if (addToArray) 
			{
				String currentPortionStr = currentPortion.toString();
				currentPortionStr = currentPortionStr.trim();
				
				if (currentPortionStr.length() > 0){							
					parameterArrayList.add(currentPortionStr);
				}
				currentPortion = new StringBuffer();
				addToArray = false;
			}						
			
		}

		// Whatever is left after the last split becomes the final token.
		String currentPortionStr = currentPortion.toString();
		currentPortionStr = currentPortionStr.trim();
				
		if (currentPortionStr.length() > 0){							
			parameterArrayList.add(currentPortionStr);
		}		
		
		iterator = parameterArrayList.iterator();
		
	}

	
	public boolean hasMoreTokens() {
		return iterator.hasNext();
	}


	/**
	 * Throws NoSuchElementException once all tokens are read, so check hasMoreTokens first.
	 */
	public String nextToken() {
		return (String)iterator.next();
	}

}
