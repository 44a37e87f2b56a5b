/*
 * Writes a WebLogic web descriptor for a project, picking the descriptor class from the target
 * runtime's type id and saving it unless an existing one must be kept.
 */
package com.ibm.etools.weblogic.web.descriptor;

import com.ibm.etools.weblogic.common.descriptor.CreateDescriptorOperation;
import com.ibm.etools.weblogic.web.descriptor.wls61.Weblogic61WebDescriptor;
import com.ibm.etools.weblogic.web.descriptor.wls70.Weblogic70WebDescriptor;
import com.ibm.etools.weblogic.web.descriptor.wls81.Weblogic81WebDescriptor;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CreateWebDescriptorOperation extends CreateDescriptorOperation {

	/**
	 * Defaults to true, so an existing descriptor is replaced unless the setter turns this off
	 * before execute runs.
	 */
	private boolean overwriteExisting = true;

	public void setShouldOverwriteExistingDescriptor(boolean overwriteExisting) {
		this.overwriteExisting = overwriteExisting;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		WeblogicWebDescriptor descriptor = null;
		String runtimeTypeId = withRuntime.getRuntimeType().getId();
		// Any runtime id other than these three leaves descriptor null, so nothing is saved.
		if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
			descriptor = new Weblogic81WebDescriptor(forProject);
		} else if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
			descriptor = new Weblogic70WebDescriptor(forProject);
		} else if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)) {
			descriptor = new Weblogic61WebDescriptor(forProject);
		}
		// With overwriting on, save runs without checking exists(); with it off, only a missing
		// descriptor is written.
		if (descriptor != null && (overwriteExisting || !descriptor.exists())) {
			descriptor.save();
		}
	}
}
