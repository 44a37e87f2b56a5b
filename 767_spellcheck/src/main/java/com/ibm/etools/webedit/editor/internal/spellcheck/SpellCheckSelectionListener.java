package com.ibm.etools.webedit.editor.internal.spellcheck;

/**
 * Told when the selection of a spell check target changes.
 */
public interface SpellCheckSelectionListener {
	public void selectionChanged();
}
