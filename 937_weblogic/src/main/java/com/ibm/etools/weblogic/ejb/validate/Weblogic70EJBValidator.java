/*
 * Specialises the WebLogic EJB validator for release 7.0. It supplies a deployable jar export
 * tagged "wls70", the 7.0 server jar location and a 7.0 label for error messages, and it runs the
 * base checks only for projects that have the 7.0 EJB nature runtime.
 */
package com.ibm.etools.weblogic.ejb.validate;

import com.ibm.etools.weblogic.ejb.archive.WeblogicDeployableEjb11JarExportOperation;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjb11JarExportOperation;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;
import com.ibm.etools.weblogic.wlsUtil.WeblogicCommand;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class Weblogic70EJBValidator extends WeblogicEJBValidator 
{
	protected WeblogicEjb11JarExportOperation getExportOperation(IProject project, IPath exportPath)
	{
		// The base validator casts this result to WeblogicDeployableEjb11JarExportOperation, so it
		// must stay that subtype.
		WeblogicEjb11JarExportOperation exportOperation = new WeblogicDeployableEjb11JarExportOperation(project, exportPath);
		exportOperation.setWeblogicVersion("wls70");
		return exportOperation;
	}

	protected String getWeblogicJarLocation()
	{
		return WeblogicCommand.getWeblogic70JarLocation();
	}

	protected String getWeblogicVersionString()
	{
		return ValidatorMessages.getString("weblogic.7.0");
	}

	protected boolean prevalidate(IProject project)
	{
		// A project without the 7.0 runtime is skipped silently, with no error reported and no
		// export run.
		if (WeblogicEJBNature70.hasRuntime(project))
		{
			return super.prevalidate(project);
		}

		return false;
	}
}
