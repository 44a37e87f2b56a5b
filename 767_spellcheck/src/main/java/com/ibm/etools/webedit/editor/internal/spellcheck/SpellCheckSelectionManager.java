package com.ibm.etools.webedit.editor.internal.spellcheck;

/**
 * Tells listeners when the selection of a spell check target changes.
 */
public interface SpellCheckSelectionManager {
	public void addSpellCheckSelectionListener(SpellCheckSelectionListener listener);

	public void removeSpellCheckSelectionListener(SpellCheckSelectionListener listener);
}
