package com.ibm.etools.wdz.uml.naming;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits on runs of letters and digits; for example "orderID_v2" gives "order", "ID", "v2".
 */
public class BasicSplitter implements INameSplitter {

    /**
     * Convert a string to a list of words.
     * For this splitter:
     *  - a word is a run of letters or digits;
     *  - a new word also begins at an upper case character that follows
     *    a lower case character.
     * @param word String to be split.
     * @return Split list of words.
     */
	public List getWordList(String word) {
		List wordList = new ArrayList();
		// Starting with a space means the first character never counts as following a lower case
		// letter.
		char c = ' ';
		char prevC;
		final int IDLE = 0;
		final int WSPACE = 1;
		final int WORD = 2;
		int currentState = IDLE;
		int wordStart = 0;
		boolean charOK = false;
		int len = word.length();

		for (int vl = 0; vl < len; vl++) {
			prevC = c;
			c = word.charAt(vl);
			charOK = Character.isLetterOrDigit(c);

			switch (currentState) {
			case WORD :
				if (charOK) {
					// Only a lower-to-upper step starts a new word, so "XMLFile" stays one word
					// while "myFile" splits into "my" and "File".
					if (Character.isLowerCase(prevC)
							&& Character.isUpperCase(c)) {
						wordList.add(word.substring(wordStart, vl));
						wordStart = vl;
					}
				} else {
					// A non-alphanumeric character ends the word and is itself dropped.
					wordList.add(word.substring(wordStart, vl));
					currentState = WSPACE;
				}
				break;
			case IDLE :
				if (charOK) {
					wordStart = vl;
					currentState = WORD;
				} else {
					currentState = WSPACE;
				}
				break;
			case WSPACE :
				if (charOK) {
					wordStart = vl;
					currentState = WORD;
				}
				break;
			}
		}
		// Flushes the trailing word, which no separator followed; an empty or all-separator input
		// returns an empty list.
		if (currentState == WORD) {
			wordList.add(word.substring(wordStart));
		}
		return wordList;
	}
}
