/*
 * Creates a default version-specific server descriptor for the project in the inherited forProject
 * field. The generator is chosen from the id of the runtime type of the inherited withRuntime
 * field.
 */
package com.ibm.etools.weblogic.web.descriptor;

import com.ibm.etools.weblogic.common.descriptor.CreateDescriptorOperation;
import com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarUtil;
import com.ibm.etools.weblogic.web.weblogic810WebJar.util.Weblogic810WebJarUtil;
import com.ibm.etools.weblogic.web.weblogicWebJar.util.WeblogicWebJarUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CreateWebDescriptorOperation extends CreateDescriptorOperation {

	/**
	 * @see CreateDescriptorOperation#execute(IProgressMonitor)
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		String runtimeTypeId = withRuntime.getRuntimeType().getId();
		// Ids are compared by calling equals on the constant, so an unknown or null id creates
		// nothing and raises no error.
		if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) { //$NON-NLS-1$
			Weblogic810WebJarUtil.createDefaultWeblogicWebApp(forProject);
		} else if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) { //$NON-NLS-1$
			Weblogic700WebJarUtil.createDefaultWeblogicWebApp(forProject);
		} else if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)) { //$NON-NLS-1$
			WeblogicWebJarUtil.createDefaultWeblogicWebApp(forProject);
		} 
	}
}
