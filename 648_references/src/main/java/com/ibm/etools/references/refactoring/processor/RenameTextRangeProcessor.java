package com.ibm.etools.references.refactoring.processor;

import org.eclipse.ltk.core.refactoring.participants.RenameProcessor;

/**
 * Base of the refactoring processors that rewrite ranges of text found through the links index
 * (link texts), such as converting links or renaming what they name: the range, its old text, the
 * new text the user gives, and whether the references to it are updated too.
 */
public abstract class RenameTextRangeProcessor extends RenameProcessor {
	private String oldText;
	private String newText;
	private FileTextRange textRange;
	private boolean updateReferences;

	public String getOldText() {
		return oldText;
	}

	public void setOldText(String oldText) {
		this.oldText = oldText;
	}

	/** The replacement text; until one is set, the old text. */
	public String getNewText() {
		return newText == null ? oldText : newText;
	}

	public void setNewText(String newText) {
		this.newText = newText;
	}

	public FileTextRange getTextRange() {
		return textRange;
	}

	public void setTextRange(FileTextRange textRange) {
		this.textRange = textRange;
	}

	public boolean getUpdateReferences() {
		return updateReferences;
	}

	public void setUpdateReferences(boolean updateReferences) {
		this.updateReferences = updateReferences;
	}
}
