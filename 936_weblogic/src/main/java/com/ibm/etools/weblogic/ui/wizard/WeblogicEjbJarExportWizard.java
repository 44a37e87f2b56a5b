/*
 * EJB export wizard variant whose operation is a WeblogicEjbJarExportOperation built from the
 * wizard's export data model.
 */
package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.etools.ejb.operations.EJBExportDataModel;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjbJarExportOperation;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.ejb.ui.wizard.EJBExportWizard;

import org.eclipse.core.resources.IProject;

public class WeblogicEjbJarExportWizard extends EJBExportWizard {

	protected WTPOperation createOperation() {
		EJBExportDataModel dataModel = (EJBExportDataModel) getJ2EEExportDataModel();
		IProject project = dataModel.getTargetProject();
		WeblogicEjbJarExportOperation op = new WeblogicEjbJarExportOperation(dataModel);
		// The WebLogic version is derived from the model's target project, so the export follows
		// that project's server setup.
		op.setWeblogicVersion(WeblogicWizardUtil.getWeblogicVersion(project));
		return op;
	}

}
