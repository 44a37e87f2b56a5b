/*
 * Builds a rename refactoring wizard around a text-range rename processor: the constructor gives
 * the processor the old label, the file text range and reference updating, and the wizard's one
 * input page then collects the new text into that same processor.
 */
package com.ibm.etools.references.ui.refactoring;

import com.ibm.etools.references.refactoring.processor.FileTextRange;
import com.ibm.etools.references.refactoring.processor.RenameTextRangeProcessor;
import com.ibm.etools.references.ui.internal.nls.Messages;

import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

public class RenameTextWizard extends RefactoringWizard {

	public RenameTextWizard(String label, FileTextRange fileTextRange, RenameTextRangeProcessor processor) {
		super(new RenameRefactoring(processor), 4);
		setDefaultPageTitle(Messages.rename);
		processor.setOldText(label);
		processor.setTextRange(fileTextRange);
		processor.setUpdateReferences(true);
	}

	@Override
	protected void addUserInputPages() {
		// The processor from the constructor is recovered through the refactoring's adapter, so
		// the page edits the configured instance.
		RenameTextRangeProcessor processor = (RenameTextRangeProcessor)getRefactoring().getAdapter(RenameTextRangeProcessor.class);
		NewTextPage renameLinkPage = new NewTextPage(Messages.newText, processor);
		addPage(renameLinkPage);
	}
}
