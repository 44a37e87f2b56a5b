package com.ibm.etools.webedit.editor.internal.spellcheck;

/**
 * Makes the spell check actions of the page editors.
 */
public interface SpellCheckProvider {
	public SpellCheckAction createSpellCheckAction();
}
