/*
 * Wizard that picks its pages from a code-generation model and, on finish, saves dialog settings
 * and stores the chosen Struts action on the model. A license request runs first in addPages. The
 * wizard then uses the supplied pages, or else a list page or an object page depending on whether
 * the model is a list.
 */
package com.ibm.etools.struts.pagedataview.formbean.databind;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenUtil;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.wizards.List_WizardPage;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public class StrutsInsertData_Wizard extends Wizard {
	ICodeGenModel fModel;
	IWizardPage[] fPages;
	
	public StrutsInsertData_Wizard(ICodeGenModel model) {
		super();
		setWindowTitle(ResourceHandler.ui_pdv_wizard_title);
		fModel = model;
	}
	/**
	 * Supplied pages take precedence over the model-based page choice in addPages.
	 */
	public StrutsInsertData_Wizard(ICodeGenModel model, String title, IWizardPage[] pages ) {
		super();
		setWindowTitle(ResourceHandler.ui_pdv_wizard_title);
		fModel = model;
		fPages = pages;
	}

	public void addPages() {
		// check license
		boolean licenseCheckResult = false;
		try {
			licenseCheckResult = LicenseCheck.requestLicense(com.ibm.etools.struts.StrutsPlugin.getDefault(),"com.ibm.etools.webtools.core.feature","7.0.0");
		}catch (CoreException ce) {
		}
		// If the request returns false or throws CoreException, the wizard gets no pages.
		if (!licenseCheckResult)
		    return;
		
		if( fPages != null )
		{
			for( int i = 0; i < fPages.length; i++ )
				addPage(fPages[i]); 
		}
		else if (fModel.isList())
			addPage(new List_WizardPage(fModel));
		else {
			addPage(new StrutsObject_WizardPage(fModel));
		}
	}

	/**
	 * Drops the model reference and always lets the dialog close.
	 */
	public boolean performCancel() {
		fModel = null;
		return true;
	}

	public boolean performFinish() {
		
		CodeGenUtil.saveDialogSettings(fModel);
	
		// Only the first page is inspected, so the action is recorded only when an object page
		// comes first.
		if (getPageCount() > 0 && getPages()[0] instanceof StrutsObject_WizardPage) {
			String actionText = ((StrutsObject_WizardPage)getPages()[0]).getSelectedActionText();
			fModel.addCustomProperty("StrutsAction", actionText);
		}
		return true;
	}

}
