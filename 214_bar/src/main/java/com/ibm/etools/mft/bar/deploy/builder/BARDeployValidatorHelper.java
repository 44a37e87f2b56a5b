/*
 * Written for this build: checks a deployable before it is built into an archive: it must name a
 * workspace resource, and that resource must exist and be open.
 */
package com.ibm.etools.mft.bar.deploy.builder;

import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.util.StatusUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

public class BARDeployValidatorHelper {

	public static IStatus isValidWorkspaceResource(Deployable deployable) {
		String path = deployable == null ? null : deployable.getWorkspaceResource();
		if (path == null || path.length() == 0) {
			return StatusUtil.createErrorStatus(BARMessages.Deployable_noWorkspaceResource, null);
		}
		IResource resource = deployable.getWorkspaceResourceFile();
		if (resource == null || !resource.isAccessible()) {
			return StatusUtil.createErrorStatus(NLS.bind(BARMessages.Deployable_workspaceResourceMissing, path), null);
		}
		return StatusUtil.createOkStatus(""); //$NON-NLS-1$
	}
}
