package com.ibm.etools.webedit.editor.internal.spellcheck;

/**
 * A spell checking engine of the page editors: checks text, suggests words, and keeps the user's
 * own words.
 */
public interface SpellChecker {
	/** The words of the text the checker looked at that it reports (misspelt ones flagged). */
	public SpellCheckElement[] checkSpelling(String text) throws SpellCheckException;

	/** Suggested replacements for a misspelt element; null when there are none. */
	public String[] getCandidates(SpellCheckElement element);

	public void addWord(String text);

	public void deleteWord(String text);

	/** The user's own words; null when there are none. */
	public String[] getUserWords();
}
