/*
 * Writes an application descriptor for the target project, choosing the descriptor class from the
 * id of the runtime type. Runtimes with any other id get no descriptor, and execute returns
 * without saving anything.
 */
package com.ibm.etools.weblogic.ear.descriptor;

import com.ibm.etools.weblogic.common.descriptor.CreateDescriptorOperation;
import com.ibm.etools.weblogic.ear.descriptor.wls70.Weblogic70ApplicationDescriptor;
import com.ibm.etools.weblogic.ear.descriptor.wls81.Weblogic81ApplicationDescriptor;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Creates the Deployment Description for WEbLogic
 */
public class CreateEarDescriptorOperation extends CreateDescriptorOperation {
	
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		String runtimeTypeId = withRuntime.getRuntimeType().getId();
		WeblogicApplicationDescriptor d = null;			
		
		// Ids are compared exactly: an id ending in .81 picks the 81 descriptor, while an unlisted
		// id leaves d null.
		if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId))
			d = new Weblogic81ApplicationDescriptor(forProject);
		else if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId))
			d = new Weblogic70ApplicationDescriptor(forProject);
		
		if (d != null)
			d.save();
	}
}
