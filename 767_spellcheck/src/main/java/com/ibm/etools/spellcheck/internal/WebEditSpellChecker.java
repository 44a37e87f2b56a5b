/*
 * Adapts the page editors' SpellChecker to the dialog's ISpellChecker. Dictionary calls pass
 * straight through to the engine. For checking, the engine runs over the text first, then the text
 * is split into words here and each word is wrapped as a dialog element. The check helper maps the
 * engine's exception to the dialog's SpellCheckException and turns a null result into an empty
 * array.
 */
package com.ibm.etools.spellcheck.internal;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.spellcheck.IElement;
import com.ibm.etools.spellcheck.ISpellChecker;
import com.ibm.etools.spellcheck.SpellCheckException;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckElement;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellChecker;

/**
 * The page editors' spell checker (JFrost) as the spell check dialog's checker.
 */
public class WebEditSpellChecker implements ISpellChecker {
	/** A page editor element as a dialog element. */
	static class Element implements IElement {
		final SpellCheckElement element;

		Element(SpellCheckElement element) {
			this.element = element;
		}

		public boolean isSpellError() {
			return element.isSpellError();
		}

		public String getString() {
			return element.getString();
		}
	}

	private final SpellChecker checker;

	public WebEditSpellChecker(SpellChecker checker) {
		this.checker = checker;
	}

	public SpellChecker getChecker() {
		return checker;
	}

	public void addWord(String word) {
		checker.addWord(word);
	}

	public void deleteWord(String word) {
		checker.deleteWord(word);
	}

	public String[] getUserWords() {
		return checker.getUserWords();
	}

	/**
	 * The words of the text (runs of letters, digits, apostrophes), each flagged when the checker
	 * finds it misspelt.
	 */
	public IElement[] createSingleWords(String data) throws SpellCheckException {
		// Holds the text of each misspelt element the engine reported, repeats included, so that
		// each report can be matched to one word below.
		List errors = new ArrayList();
		SpellCheckElement[] checked = check(data);
		for (int i = 0; i < checked.length; i++) {
			if (checked[i] != null && checked[i].isSpellError()) {
				errors.add(checked[i].getString());
			}
		}
		List words = new ArrayList();
		int i = 0;
		while (i < data.length()) {
			if (!Character.isLetterOrDigit(data.charAt(i))) {
				i++;
				continue;
			}
			int start = i;
			// An apostrophe only continues a word and never starts one: "it's ok" gives "it's" (0
			// to 4) and "ok" (5 to 7), while "'tis" gives "tis" from 1.
			while (i < data.length() && (Character.isLetterOrDigit(data.charAt(i)) || data.charAt(i) == '\'')) {
				i++;
			}
			String word = data.substring(start, i);
			// remove takes out one matching report and returns true only if one was there. So if
			// the engine reports "teh" once for "teh teh", only the first word is flagged.
			words.add(JFrostSpellCheckElement.getInstance(word, start, i, errors.remove(word)));
		}
		IElement[] result = new IElement[words.size()];
		for (int w = 0; w < result.length; w++) {
			result[w] = new Element((SpellCheckElement) words.get(w));
		}
		return result;
	}

	/** The word, checked again. */
	public IElement verifySpell(IElement word) throws SpellCheckException {
		String text = word.getString();
		SpellCheckElement[] checked = check(text);
		boolean error = false;
		// The loop stops at the first flagged piece, and any flagged piece marks the whole text,
		// which becomes one element from 0 to its length.
		for (int i = 0; i < checked.length && !error; i++) {
			error = checked[i] != null && checked[i].isSpellError();
		}
		return new Element(JFrostSpellCheckElement.getInstance(text, 0, text.length(), error));
	}

	public String[] getCandidates(IElement elementToCheck) {
		// An element made here hands over the engine's own element; any other is rebuilt from its
		// text and flag.
		SpellCheckElement element = elementToCheck instanceof Element ? ((Element) elementToCheck).element
				: JFrostSpellCheckElement.getInstance(elementToCheck.getString(), 0, elementToCheck.getString().length(), elementToCheck.isSpellError());
		return checker.getCandidates(element);
	}

	private SpellCheckElement[] check(String text) throws SpellCheckException {
		try {
			SpellCheckElement[] checked = checker.checkSpelling(text);
			// A null result counts as no words, so callers can loop without a null check.
			return checked == null ? new SpellCheckElement[0] : checked;
		}
		catch (com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckException e) {
			throw new SpellCheckException(e.getMessage());
		}
	}
}
