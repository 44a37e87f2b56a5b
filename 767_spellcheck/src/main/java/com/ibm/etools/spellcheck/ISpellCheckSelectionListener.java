package com.ibm.etools.spellcheck;

/**
 * A listener for spell check selection events.
 */
public interface ISpellCheckSelectionListener {
	
	/**
	 * The selection has changed.
	 */
	public void selectionChanged();
}
