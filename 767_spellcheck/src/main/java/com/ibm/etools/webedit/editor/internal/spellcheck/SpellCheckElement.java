package com.ibm.etools.webedit.editor.internal.spellcheck;

/**
 * A word a spell checker looked at: its text and whether it is misspelt.
 */
public interface SpellCheckElement {
	public boolean isSpellError();

	public String getString();
}
