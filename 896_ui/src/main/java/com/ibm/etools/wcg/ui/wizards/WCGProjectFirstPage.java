/*
 * The first page of the project wizard. It sets the title, description and help context id, and
 * reports the module type "wcg". It keeps the parent's validation properties unchanged and stores
 * dialog settings in the UI plug-in's settings.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.ui.Messages;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.web.ui.internal.wizards.DataModelFacetCreationWizardPage;

/**
 * Project wizard initial page
 */
public class WCGProjectFirstPage extends DataModelFacetCreationWizardPage {

	

	public WCGProjectFirstPage(IDataModel dataModel, String pageName) {
		super(dataModel, pageName);
		setTitle(Messages.ProjectWizard_TITLE);
		setDescription(Messages.PAGE_DESCRIPTION);
		setInfopopID("com.ibm.etools.wcg.ui.WCG_PROJECT_FIRSTPAGE"); //$NON-NLS-1$
	}

	protected String getModuleTypeID() {
		return "wcg";
	}

	protected String[] getValidationPropertyNames() {	
		return super.getValidationPropertyNames();		
	}

	protected IDialogSettings getDialogSettings() {
		return WCGUIPlugin.getDefault().getDialogSettings();
	}
}
