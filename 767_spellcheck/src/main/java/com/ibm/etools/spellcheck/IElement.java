package com.ibm.etools.spellcheck;

/**
 * An IElement consists of a String and its status (misspelled word, word used
 * to split other misspelled words or simple word).
 */

public interface IElement {
	/**
	 * @return true, if it is a misspelled word. false, otherwise.
	 */
	public boolean isSpellError();
	/**
	 * @return the String value
	 */
	public String getString();
}
