package com.ibm.etools.logging.parsers.utilities;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * An implementation of String Tokenizer that extends ArrayList to
 * enable fast access to tokens using their indices 
 *
 */

public class GStringTokenizer extends ArrayList{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Tokenizes a string using the given token 
	 * and maintains the tokens in the Arraylist (super class)
	 * @param string
	 * @param token
	 */
	public boolean tokenize(String string, String token) {
		try {
			StringTokenizer st = new StringTokenizer(string, token);
			// A string made only of delimiter characters yields no tokens and returns false,
			// leaving the list unchanged.
			if(st.countTokens() < 1) return false;
			int count = 0;
			while(st.hasMoreElements()) {
				Object tObj = st.nextElement(); 
				// Tokens are inserted from index 0, ahead of any entries left from an earlier
				// call.
				add(count, tObj);
				count++;
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * Get the value of a token based on its index
	 * @param index
	 */
	public Object getAt(int index) {
		try {
			// An index equal to size() still reaches get() and fails there; the catch turns that,
			// and any negative index, into null.
			if(this.size() < index) {
				return null;
			} else {
				return this.get(index);
			}
		} catch (Exception e) {
			return null;
		} 
	}
}
