package com.ibm.etools.iseries.dds.util;

import com.ibm.etools.iseries.util.PaddedStringBuffer;

/**
 * A padded string buffer whose characters can be replaced in place,
 * padding the contents as needed.
 */
public class ReplaceableStringBuffer extends PaddedStringBuffer {

	public ReplaceableStringBuffer(String wrapped) {
		super(wrapped);
	}
	/**
	 * Replace the characters in a substring of the contents
	 * of this sequence with characters in the specified
	 * String, padding out with a specified character as needed.
	 * @param start the beginning index, inclusive.
	 * @param end the ending index, exclusive.
	 */
	public void replaceAndPad(int start, int end, String newString, char paddingChar) {
		// Pads with paddingChar up to start+1 characters. For example, length 3 and start 5 gives
		// "abc" plus three pad characters, making length 6.
		if (length() < (start + 1)) {
			padRight(paddingChar, start + 1);
		}
		// A reversed range turns into a pure insertion at start.
		if (end < start) {
			end = start;
		}
		// The replacement can go past the padded end. StringBuffer.replace clamps end to the
		// length.
		toStringBuffer().replace(start, end, newString);
	}

	/**
	 * Replace the character at the specified index in
	 * the contents of this sequence with the specified
	 * character, padding out with a specified character as needed.
	 * @param index the index of the char to change.
	 * @param charToReplace is the character to be used to refit the 
	 *        string in question.
	 * @param paddingChar is the character to be used to pad the string in question.     
	 */
	public void replaceCharAt(int index, char charToReplace, char paddingChar) {
		// Pads so that index exists. For example, length 2 and index 4 pads to 5 characters before
		// the set.
		if (length() < (index + 1)) {
			padRight(paddingChar, index + 1);
		}
		toStringBuffer().setCharAt(index, charToReplace);
	}
	/**
	 * Replace the character at the specified index in
	 * the contents of this sequence with the specified
	 * character, padding out with a specified character as needed.
	 * The default padding character is a space.
	 * @param index the index of the char to change.
	 * @param charToReplace is the character to be used to refit the 
	 *        string in question.      
	 */
	public void replaceCharAt(int index, char charToReplace) {
		replaceCharAt(index, charToReplace, ' ');
	}
	public char charAt(int index){
		return toStringBuffer().charAt(index);
	}
}
