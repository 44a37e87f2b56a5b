package com.ibm.etools.mft.refactor.ui.pages;

import org.eclipse.ltk.ui.refactoring.RefactoringWizardPage;

/**
 * Base of the pages of the broker refactoring wizards (on Eclipse LTK's refactoring wizard page).
 */
public abstract class MBRefactoringWizardPage extends RefactoringWizardPage {

	protected MBRefactoringWizardPage(String name) {
		super(name);
	}
}
