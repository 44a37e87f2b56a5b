package com.ibm.etools.rpe.mobile.patterns.internal.wizards;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.mobile.patterns.core.MobilePattern;
import com.ibm.etools.rpe.mobile.patterns.core.MobilePatternApplicator;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;
import com.ibm.etools.rpe.mobile.patterns.internal.nls.Messages;

import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard to add and apply a Mobile Pattern to the current webpage.
 * <p>
 * The wizard contains one page with a Mobile Pattern Gallery View.
 */
public class MobilePatternWizard extends Wizard {

	private IEditorContext editorContext;

	private MobilePatternWizardPage mobilePatternWizardPage;

	/**
	 * Constructor
	 * 
	 * @param editorContext
	 *            A pre-populated editor context with information about the
	 *            active page.
	 */
	public MobilePatternWizard(IEditorContext editorContext) {
		this.editorContext = editorContext;
		// Help is switched off so the wizard dialog shows no help button.
		setWindowTitle(Messages.ADD_MOBILE_PATTERN_WIZARD_TITLE);
		setHelpAvailable(false);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addPages() {
		// The page is created here rather than in the constructor, so performFinish relies on
		// addPages having run.
		mobilePatternWizardPage = new MobilePatternWizardPage(editorContext);
		super.addPage(mobilePatternWizardPage);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean performFinish() {
		MobilePattern selectedPattern = mobilePatternWizardPage.getSelectedPattern();
		IFramework selectedFramework = mobilePatternWizardPage.getSelectedFramework();

		// With no selection the wizard still closes with success and applies nothing.
		if (selectedPattern != null) {
			MobilePatternApplicator mobilePatternApplicator = new MobilePatternApplicator(editorContext);
			mobilePatternApplicator.applyPattern(selectedPattern, selectedFramework);
		}
		return true;
	}
}
