/*
 * Creates the default weblogic-application descriptor for forProject, choosing the model from the
 * id of withRuntime's runtime type: the 8.1 id goes to WeblogicApplication20Util and the 7.0 id to
 * WeblogicApplication10Util.
 */
package com.ibm.etools.weblogic.ear.descriptor;

import com.ibm.etools.weblogic.common.descriptor.CreateDescriptorOperation;
import com.ibm.etools.weblogic.ear.weblogicApplication10.util.WeblogicApplication10Util;
import com.ibm.etools.weblogic.ear.weblogicApplication20.util.WeblogicApplication20Util;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CreateEarDescriptorOperation extends CreateDescriptorOperation {
	
	/**
	 * Creates the default weblogic-application descriptor matching the
	 * runtime's WebLogic version (8.1 or 7.0).
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		String runtimeTypeId = withRuntime.getRuntimeType().getId();
		
		// Any other runtime type id matches neither branch, so the operation finishes without
		// creating or changing a descriptor.
		if("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)){
			WeblogicApplication20Util.createDefaultWeblogicApplication(forProject);
		}else if("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)){
			WeblogicApplication10Util.createDefaultWeblogicApplication(forProject);
		}
		
	}
}
