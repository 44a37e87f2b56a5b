package com.ibm.etools.mft.refactor.ui.wizards;

import com.ibm.etools.mft.refactor.ui.pages.WIDPreviewWizardPage;
import com.ibm.wbit.refactor.Refactoring;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ltk.internal.ui.refactoring.IPreviewWizardPage;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * Base of the broker refactoring wizards (on Eclipse LTK's refactoring wizard). Its preview is the
 * impact analysis preview page (WIDPreviewWizardPage): the wizard answers it for the preview page
 * name, which is how LTK's wizard finds the page it hands the change to and shows. The wizard also
 * knows the dialog it is shown in, whose extra buttons the preview page uses.
 */
public abstract class MBRefactoringWizard extends RefactoringWizard {

	private final WIDPreviewWizardPage fPreviewPage;

	private WizardDialog fRefactoringDialog;

	public MBRefactoringWizard(Refactoring refactoring, int flags) {
		super(refactoring, flags);
		fPreviewPage = new WIDPreviewWizardPage();
		fPreviewPage.setWizard(this);
	}

	public IWizardPage getPage(String name) {
		if (IPreviewWizardPage.PAGE_NAME.equals(name))
			return fPreviewPage;
		return super.getPage(name);
	}

	public WizardDialog getRefactoringDialog() {
		return fRefactoringDialog;
	}

	public void setRefactoringDialog(WizardDialog dialog) {
		fRefactoringDialog = dialog;
	}

	public void dispose() {
		super.dispose();
		fPreviewPage.dispose();
	}
}
