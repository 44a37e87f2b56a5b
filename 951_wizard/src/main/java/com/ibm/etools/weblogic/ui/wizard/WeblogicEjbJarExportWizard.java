/*
 * Builds the EJB JAR export operation tagged with the project's WebLogic version, and decides
 * whether the wizard's Finish is allowed. canFinish requires the target project to have one of
 * three WebLogic runtime types as its runtime target and a weblogic-ejb-jar.xml file under a
 * folder named by that version in the project location. When either check fails, it puts an error
 * message on the main page and returns false. Only then does it consult the superclass and the
 * data model's validity.
 */
package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.etools.ejb.operations.EJBExportDataModel;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjbJarExportOperation;
import com.ibm.etools.weblogic.ejb.internal.Translate;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.ejb.ui.wizard.EJBExportWizard;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class WeblogicEjbJarExportWizard extends EJBExportWizard {

	protected WTPOperation createOperation() {
		EJBExportDataModel dataModel = (EJBExportDataModel) getJ2EEExportDataModel();
		IProject project = dataModel.getTargetProject();
		WeblogicEjbJarExportOperation op = new WeblogicEjbJarExportOperation(dataModel);
		// The same version helper is used in canFinish to find the descriptor folder, so export
		// and validation read the same location.
		op.setWeblogicVersion(WeblogicWizardUtil.getWeblogicVersion(project));
		return op;
	}

	public boolean canFinish() {
		// verify this can create the weblogic-ejb-jar.xml file
		IProject project = model.getTargetProject();
		// A null target project skips both WebLogic checks and falls straight through to the
		// superclass test.
		if (project != null) {
			IProjectProperties properties = ServerCore.getProjectProperties(project);
			IRuntime runtime = properties.getRuntimeTarget();
			// With no runtime target the id is null, which matches none of the three ids, so the
			// project is rejected as non-WebLogic.
			String runtimeTypeId = runtime != null ? runtime.getRuntimeType().getId() : null;
			if (!"com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)
					&& !"com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)
					&& !"com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)) {
				// project does not have weblogic runtime target
				String errorMsg = Translate.getString("unableToExportNonWeblogicEJBJAR");
				getMainPage().setErrorMessage(errorMsg);
				return false;
			} else {
				// we can create the weblogic-ejb-jar.xml - now check to make
				// sure that it actually exists.
				String version = WeblogicWizardUtil.getWeblogicVersion(project);
				// Uses the project's file-system location, so for version "V" the checked file is
				// <location>/V/weblogic-ejb-jar.xml.
				IPath path = project.getLocation().append(version).append("weblogic-ejb-jar.xml"); 
				File file = new File(path.toOSString());
				if (!file.exists()) {
					String errorMsg;
					errorMsg = Translate.getString("unableToExportWeblogicEJBJAR", new String[]{
							"META-INF/weblogic-ejb-jar.xml"});
					getMainPage().setErrorMessage(errorMsg);
					return false;
				}
			}
		}
		// The data model is only asked for validity once the superclass allows finishing.
		if (super.canFinish()) {
			return model.isValid();
		} else
			return false;
	}
}
