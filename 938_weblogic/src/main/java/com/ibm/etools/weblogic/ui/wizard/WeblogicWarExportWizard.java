/*
 * Builds the WAR export operation for a web project, swapping in a Weblogic-specific operation
 * that carries the Weblogic version of the project's runtime target.
 */
package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.etools.weblogic.web.archive.WeblogicWarExportOperation;
import com.ibm.iwt.webproject.operations.WARExportDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.web.ui.wizard.WARExportWizard;

import org.eclipse.core.resources.IProject;

public class WeblogicWarExportWizard extends WARExportWizard {

	protected WTPOperation createOperation() {
		//	get the project model from our super class
		WARExportDataModel exportDm = (WARExportDataModel) getJ2EEExportDataModel();
		IProject webProject = exportDm.getTargetProject();
		WeblogicWarExportOperation op = new WeblogicWarExportOperation( exportDm );
		// Null when the project has no runtime target or it is not one of the three recognised
		// Weblogic runtime types; null is still passed to the operation.
		String version = WeblogicWizardUtil.getWeblogicVersion(webProject);
		op.setWeblogicVersion(version);
		//  finally return the operation to be run
		return op;
	}

}
