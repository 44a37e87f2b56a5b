/*
 * Specialises the WebLogic EJB validator for release 6.1. It supplies a deployable jar export
 * tagged "wls61", the 6.1 server jar location and a 6.1 label for error messages, and it runs the
 * base checks only for projects that have the 6.1 EJB nature runtime.
 */
package com.ibm.etools.weblogic.ejb.validate;

import com.ibm.etools.weblogic.ejb.archive.WeblogicDeployableEjb11JarExportOperation;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjb11JarExportOperation;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;
import com.ibm.etools.weblogic.wlsUtil.WeblogicCommand;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class Weblogic61EJBValidator extends WeblogicEJBValidator 
{
	protected WeblogicEjb11JarExportOperation getExportOperation(IProject project, IPath exportPath)
	{
		// The base validator casts this result to WeblogicDeployableEjb11JarExportOperation, so it
		// must stay that subtype.
		WeblogicEjb11JarExportOperation exportOperation = new WeblogicDeployableEjb11JarExportOperation(project, exportPath);
		exportOperation.setWeblogicVersion("wls61");
		return exportOperation;
	}

	protected String getWeblogicJarLocation()
	{
		return WeblogicCommand.getWeblogic61JarLocation();
	}

	protected String getWeblogicVersionString()
	{
		return ValidatorMessages.getString("weblogic.6.1");
	}

	protected boolean prevalidate(IProject project)
	{
		// A project without the 6.1 runtime is skipped silently, with no error reported and no
		// export run.
		if (WeblogicEJBNature61.hasRuntime(project))
		{
			return super.prevalidate(project);
		}

		return false;
	}
	
}
