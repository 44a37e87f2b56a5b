package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import org.eclipse.jem.java.Method;
import org.eclipse.jface.wizard.WizardPage;

public abstract class MethodSelectionPage extends WizardPage {

	protected MethodInvokingJBData fWizardData;

	protected MethodSelectionPage(MethodInvokingJBData data) {
		super("1"); //$NON-NLS-1$
		fWizardData = data;
	}

	
	/**
	 * Hook for initializing the page contents. Individual pages should
	 * override this method, but should call super.initialize()
	 */
	protected void initialize() {
		// nothing to do - but need to override this for subclass
	}

	/**
	 * Subclasses need to override this method, calling super first. -- subclass
	 * checks below super
	 */
	public boolean canFlipToNextPage() {
		// Next is possible only when UI is generated, because otherwise there is no following
		// page.
		if (super.canFlipToNextPage() && fWizardData.isGenerateUI())
			return true;
		return false;
	}

	/**
	 * Subclasses need to override this method, calling super first. -- subclass
	 * checks below super
	 */
	public boolean isPageComplete() {
		// Completion depends only on a method being selected, so Finish is allowed as soon as one
		// is picked.
		if (fWizardData.getSelectedMethod() != null) {
			return true;
		} 
		return false;
	}

	/**
	 * Method selected - generate code.
	 * @param method
	 */
	public void setMethod(Method method) {

		// The controller rebuilds the cg model, and then the wizard pages get refreshed from it.
		fWizardData.getController().setSelectedMethod(method);

		// refresh page info based on beanData
		updatePages();
	}
	
    protected void updatePages() {
    	((MethodInvokingJBWizard)getWizard()).updatePages();
    	setPageComplete(isPageComplete());
    }
}
