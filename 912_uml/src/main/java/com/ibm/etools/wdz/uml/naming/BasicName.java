package com.ibm.etools.wdz.uml.naming;

import com.ibm.etools.wdz.uml.util.Debug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds an ordered word list and renders it through the formatter, then lets the subclass make the
 * result a legal identifier.
 */
public abstract class BasicName {

	/**
     * The formatter.
     */
    private INameFormatter formatter = null;

    /**
     * The list of words.
     */
	private List words = new ArrayList();

    /**
     * Add a name word to the name.
     * @param newWord New word to add.
     */
	public void addWord(String newWord) {
		words.add(newWord);
	}

    /**
     * Add a name word to the beginning of the name.
     * @param newWord New word to add.
     */
	public void addPrefix(String newWord) {
		// Inserting at index 0 shifts the existing words, so prefixes added later end up in front
		// of earlier prefixes.
		words.add(0, newWord);
	}

    /**
     * Add name words to the name.
     * @param newWords Collection of new words to add.
     */
	public void addWords(Collection newWords) {
		words.addAll(newWords);
	}

    /**
     * Format the name.
     * @return Formatted name.
     */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// The formatter must be set before toString is called; with none set this throws
		// NullPointerException.
		formatter.format(buffer, words);
		String before = buffer.toString();
		// The text from before legalizing is kept, so the trace fires only when makeLegal actually
		// changed something.
		makeLegal(buffer);
		String result = buffer.toString();
		if (!result.equals(before))
			Debug.trace(this, "Name converted: '" + before + "' -> '" + result.toString() + "'");
		return result;
	}

    /**
     * Make a string identifier-legal in place.
     * @parameter candidate Candidate string to be legal-izad in place;
     *                      length and state may change.
     */
	public abstract void makeLegal(StringBuffer candidate);

    /**
     * Get the formatter.
     * @return The formatter.
     * @see #setFormatter(INameFormatter)
     */
	public INameFormatter getFormatter() {
		return formatter;
	}

    /**
     * Set the formatter.
     * @param formatter New formatter.
     * @see #getFormatter()
     */
	public void setFormatter(INameFormatter formatter) {
		this.formatter = formatter;
	}

}
