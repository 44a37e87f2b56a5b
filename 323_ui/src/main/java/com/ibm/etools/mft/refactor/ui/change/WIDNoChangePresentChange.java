package com.ibm.etools.mft.refactor.ui.change;

import org.eclipse.ltk.internal.ui.refactoring.RefactoringUIMessages;

/**
 * The placeholder node shown under a refactoring argument that has no primary or secondary
 * changes, so that the argument stays visible in the preview. It has no children and is labelled
 * with LTK's own text for a refactoring without changes.
 */
public class WIDNoChangePresentChange extends WIDBaseChangeCategory {

	public WIDNoChangePresentChange(WIDChangeElement parent) {
		super(parent);
		setChildren(new WIDChangeElement[0]);
	}

	public String getName() {
		return RefactoringUIMessages.PreviewWizardPage_description_z;
	}
}
