// Stand-in for the maker's linguistic toolkit DLT for Java (com.ibm.dltj), which no registry serves:
// checks text against master dictionaries; the last one(s) after the given count are the
// addenda (user dictionaries), to which words are added.
package com.ibm.dltj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SpellCheckerSession {
	private final Dictionary[] dictionaries;
	private final int systemCount;
	private final String language;
	private boolean open;

	public SpellCheckerSession(Dictionary[] dictionaries, int systemCount, String language) {
		this.dictionaries = dictionaries;
		this.systemCount = systemCount;
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

	public void open() {
		open = true;
	}

	public void close() {
		open = false;
	}

	public void dispose() {
		open = false;
	}

	public boolean isOpen() {
		return open;
	}

	/** Whether any dictionary holds the word. */
	public boolean isKnown(String word) {
		for (int i = 0; i < dictionaries.length; i++) {
			if (dictionaries[i] != null && dictionaries[i].contains(word)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The unknown words of the text, in order (MisspeltWord). Words are runs of letters (with
	 * inner apostrophes or hyphens); runs holding digits are not checked.
	 */
	public List checkSpelling(String text) throws DLTException {
		List result = new ArrayList();
		int i = 0;
		int n = text.length();
		while (i < n) {
			if (!Character.isLetterOrDigit(text.charAt(i))) {
				i++;
				continue;
			}
			int start = i;
			boolean digit = false;
			while (i < n) {
				char c = text.charAt(i);
				if (Character.isLetterOrDigit(c)) {
					digit |= Character.isDigit(c);
					i++;
				}
				else if ((c == '\'' || c == '-') && i + 1 < n && Character.isLetter(text.charAt(i + 1)) && i > start) {
					i++;
				}
				else {
					break;
				}
			}
			String word = text.substring(start, i);
			if (!digit && !isKnown(word)) {
				result.add(new MisspeltWord(MisspeltWord.UNKNOWN, start, i));
			}
		}
		return result;
	}

	private Dictionary addendum() {
		return dictionaries.length > systemCount ? dictionaries[dictionaries.length - 1] : null;
	}

	public void addWordToAddenda(String word) {
		Dictionary addendum = addendum();
		if (addendum != null) {
			addendum.add(word);
		}
	}

	public void removeWordFromAdenda(String word) {
		Dictionary addendum = addendum();
		if (addendum != null) {
			addendum.remove(word);
		}
	}

	/** Writes the addendum to its file. */
	public void saveAddenda() throws IOException, DLTException {
		Dictionary addendum = addendum();
		if (addendum != null) {
			addendum.save();
		}
	}
}
