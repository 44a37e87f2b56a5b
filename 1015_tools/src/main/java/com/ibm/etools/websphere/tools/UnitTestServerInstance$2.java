/*
 * Thread that refreshes a modified server configuration resource and everything beneath it. A null
 * resource does nothing, and a CoreException from the refresh is ignored.
 */
package com.ibm.etools.websphere.tools;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

final class UnitTestServerInstance$2 extends Thread {
	private final IResource modifiedServerCfgResource;

	UnitTestServerInstance$2(final IResource modifiedServerCfgResource) {
		this.modifiedServerCfgResource = modifiedServerCfgResource;
	}

	public void run() {
		if (modifiedServerCfgResource != null) {
			try {
				modifiedServerCfgResource.refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch (CoreException ce) {
			}
		}
	}
}
