/*
 * Narrows the shared WebLogic EJB validation to the 6.1 server runtime. It supplies an export
 * operation tagged wls61 and a translated display name for the version. Its prevalidate lets the
 * inherited checks run only for projects whose runtime target has the 6.1 runtime type id.
 */
package com.ibm.etools.weblogic.ejb.validate;

import com.ibm.etools.application.operations.J2EEExportDataModel;
import com.ibm.etools.weblogic.ejb.archive.WeblogicDeployableEjbJarExportOperation;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjbJarExportOperation;
import com.ibm.etools.weblogic.ejb.internal.Translate;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import org.eclipse.core.resources.IProject;

public class Weblogic61EJBValidator extends WeblogicEJBValidator {
	
	protected WeblogicEjbJarExportOperation getExportOperation(J2EEExportDataModel model) {
		// The version tag set on the deployable export operation is what ties the export to 6.1.
		WeblogicDeployableEjbJarExportOperation exportop = new  WeblogicDeployableEjbJarExportOperation(model);
		exportop.setWeblogicVersion("wls61");
		return exportop;
	} 
	
	protected String getWeblogicVersionString() {
		return Translate.getString("weblogic.6.1");
	}
	
	/*
	 * Test if this is a weblogic 6.1 runtime
	 */
	protected boolean prevalidate(IProject project) {
		IProjectProperties properties = ServerCore.getProjectProperties(project);
		IRuntime runtime = properties.getRuntimeTarget();
		String runtimeTypeId = runtime.getRuntimeType().getId();
		// Any other runtime type id, including another WebLogic version, returns false without
		// consulting the superclass. Only a matching id defers to the inherited prevalidate.
		if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)){ //$NON-NLS-1$
			return super.prevalidate(project);
		}
		return false;
	}
}
