/*
 * Asks each registered migration framework descriptor whether it applies to a given project. It
 * answers true as soon as one does and reports one unit of progress for each descriptor it checks.
 */
package com.ibm.etools.references.web.internal.triggers;

import com.ibm.etools.common.internal.migration.framework.MigrationFrameworkDescriptor;
import com.ibm.etools.common.internal.migration.framework.MigrationFrameworkRegistry;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class MigrationHelper {

	public boolean isEnabled(IProject p, IProgressMonitor monitor) {
		List<MigrationFrameworkDescriptor> descriptors = MigrationFrameworkRegistry.INSTANCE.getMigrationFrameworkDescriptors();
		SubMonitor progress = SubMonitor.convert(monitor, descriptors.size());
		// The loop also stops once the caller's monitor is cancelled, and the method then returns
		// false.
		for(int i = 0; i < descriptors.size() && !monitor.isCanceled(); i++) {
			final MigrationFrameworkDescriptor descriptor = descriptors.get(i);
			if(descriptor.isEnabledForProject(p)) {
				return true;
			}
			progress.worked(1);
		}
		return false;
	}

}
