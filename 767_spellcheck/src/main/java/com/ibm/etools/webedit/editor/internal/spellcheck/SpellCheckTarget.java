package com.ibm.etools.webedit.editor.internal.spellcheck;

import org.eclipse.swt.widgets.Shell;

/**
 * What an editor page offers to the spell check dialog: walking its misspelt words, changing the
 * selected one, and undo recording around changes.
 */
public interface SpellCheckTarget {
	public void setSpellChecker(SpellChecker checker);

	public boolean canPerformSpellCheck();

	public boolean canPerformIgnore();

	public boolean canPerformIgnoreAll();

	public boolean canPerformChange();

	public boolean canPerformChangeAll();

	/** Selects and returns the next misspelt word; null when there is none. */
	public SpellCheckElement getAndSelectNextMisspelledElement(boolean init) throws SpellCheckException;

	public void replaceSelection(String text, Shell shell) throws SpellCheckException;

	/** Selects the next occurrence of find at or after pos; its position, or -1. */
	public int findAndSelect(int pos, String find);

	public SpellCheckOptionDialog getOptionDialog();

	public void beginRecording(Object requester, String label);

	public void endRecording(Object requester);

	public SpellCheckSelectionManager getSpellCheckSelectionManager();
}
