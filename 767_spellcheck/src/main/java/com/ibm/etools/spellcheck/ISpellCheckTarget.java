package com.ibm.etools.spellcheck;

import org.eclipse.swt.widgets.Shell;

/**
 * What a part offers to the spell check dialog (parts adapt to it): walking its misspelt words,
 * changing the selected one, and undo recording around changes.
 */
public interface ISpellCheckTarget {
	public void setSpellChecker(ISpellChecker checker);

	public boolean canPerformSpellCheck();

	public boolean canPerformIgnore();

	public boolean canPerformIgnoreAll();

	public boolean canPerformChangeAll();

	/** Selects and returns the next misspelt word; null when there is none. */
	public IElement getAndSelectNextMisspelledElement(boolean init) throws SpellCheckException;

	public void replaceSelection(String text, Shell shell) throws SpellCheckException;

	/** Selects the next occurrence of find at or after startColumn; its column, or -1. */
	public int findAndSelect(int startColumn, String find);

	public ISpellCheckOptionDialog getOptionDialog();

	public void beginRecording(Object requester, String label);

	public void endRecording(Object requester);

	public ISpellCheckSelectionManager getSpellCheckSelectionManager();
}
