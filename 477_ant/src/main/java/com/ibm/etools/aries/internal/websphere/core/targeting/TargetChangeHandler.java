package com.ibm.etools.aries.internal.websphere.core.targeting;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.pde.core.target.ITargetDefinition;
import org.eclipse.pde.core.target.ITargetLocation;
import org.eclipse.pde.core.target.ITargetPlatformService;
import org.eclipse.pde.core.target.LoadTargetDefinitionJob;
import org.eclipse.wst.server.core.IRuntime;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

/**
 * Follows a change of target server runtime with the PDE target platform: the bundles of the
 * runtime's installation become a target definition, which is saved and, when asked, loaded as the
 * workspace's target platform (by a job of the "LoadTargetDefinitionJob" family).
 */
public class TargetChangeHandler {

	public static final String PLUGIN_ID = "com.ibm.etools.aries.websphere.core"; //$NON-NLS-1$

	private final boolean load;

	/**
	 * @param load whether the target made for the runtime becomes the active target platform
	 */
	public TargetChangeHandler(boolean load) {
		this.load = load;
	}

	/**
	 * @param runtime the server runtime now targeted
	 * @param targetName the name of the target definition, or null for the runtime's name
	 * @return OK, or an ERROR status saying why no target could be made
	 */
	public IStatus handleTargetChange(IRuntime runtime, String targetName, IProgressMonitor monitor) {
		IPath location = runtime.getLocation();
		if (location == null) {
			return new Status(IStatus.ERROR, PLUGIN_ID, "The runtime " + runtime.getName() + " has no installation location."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		ITargetPlatformService service = targetPlatformService();
		if (service == null) {
			return new Status(IStatus.ERROR, PLUGIN_ID, "No PDE target platform service is running."); //$NON-NLS-1$
		}
		try {
			ITargetDefinition target = service.newTarget();
			target.setName(targetName != null ? targetName : runtime.getName());
			target.setTargetLocations(new ITargetLocation[] { service.newDirectoryLocation(location.toOSString()) });
			service.saveTargetDefinition(target);
			if (load) {
				LoadTargetDefinitionJob.load(target);
			}
			return Status.OK_STATUS;
		} catch (CoreException e) {
			return e.getStatus();
		}
	}

	private static ITargetPlatformService targetPlatformService() {
		Bundle bundle = FrameworkUtil.getBundle(TargetChangeHandler.class);
		BundleContext context = bundle == null ? null : bundle.getBundleContext();
		if (context == null) {
			return null;
		}
		ServiceReference<ITargetPlatformService> ref = context.getServiceReference(ITargetPlatformService.class);
		return ref == null ? null : context.getService(ref);
	}
}
