/*
 * Lets the user pick Dojo source metadata for a project through a one-page wizard and saves the
 * result. run builds a fresh data model from ProjectSetupWizardModelProvider and stores the
 * marker's project under the existing-project key. It then opens DojoProjectSetupQuickFixWizard in
 * a dialog. Only when the dialog returns OK does it persist the model through
 * DojoProjectSetupQuickFixHelper and delete the marker.
 */
package com.ibm.etools.webtools.dojo.ui.internal.validation.quickfix;

import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.validation.quickfix.pages.DojoProjectSetupQuickFixWizard;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ProjectMetaDataQuickFix implements IMarkerResolution {

	private String label;

	/**
	 * Package-private; ProjectMetaDataQuickFixGenerator creates the instance in this package.
	 */
	ProjectMetaDataQuickFix(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void run(IMarker marker) {
		// get model
		IDataModel wizardDataModel = DataModelFactory.createDataModel(new ProjectSetupWizardModelProvider());

		IProject project = marker.getResource().getProject(); 

		// This must be set before the dialog opens, because the wizard reads this key to load the
		// project's stored preferences into the model.
		wizardDataModel.setProperty("PropjectSetupProperties.existing.project", project);
		DojoProjectSetupQuickFixWizard wiz = new DojoProjectSetupQuickFixWizard(wizardDataModel);
		WizardDialog quickFixDialog = new WizardDialog(Display.getDefault().getActiveShell(), wiz);
		quickFixDialog.setHelpAvailable(false);
		int result = quickFixDialog.open();

		// 0 is Window.OK; Cancel returns 1 and leaves both the preferences and the marker
		// unchanged.
		if (result == 0) {
			DojoProjectSetupQuickFixHelper.persistAllDojoPreferencesFromDataModel(project, wizardDataModel);
			//delete marker
			try {
				marker.delete();
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

}
