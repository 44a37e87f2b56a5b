package com.ibm.etools.spellcheck;

/**
 * A manager of spell check selection events.
 */
public interface ISpellCheckSelectionManager {
	
	/**
	 * Adds a listener for selection events.
	 */
	public void addSpellCheckSelectionListener(ISpellCheckSelectionListener listener);
	
	/**
	 * Removes a listener for selection events.
	 */
	public void removeSpellCheckSelectionListener(ISpellCheckSelectionListener listener);
}
