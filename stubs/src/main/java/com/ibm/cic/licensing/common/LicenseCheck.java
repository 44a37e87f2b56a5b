// Stand-in for com.ibm.cic.licensing.common.LicenseCheck, the maker's product licensing
// (Installation Manager), which is never fetched. There is no licensing service here, so no
// licence is ever granted: a request is refused with a CoreException, as the callers expect.
package com.ibm.cic.licensing.common;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class LicenseCheck {

	/**
	 * Asks for the licence of a feature; callers read true as granted. Refused here (no licensing
	 * service): always throws the CoreException, never returns.
	 */
	public static boolean requestLicense(Plugin plugin, String featureId, String version) throws CoreException {
		throw new CoreException(new Status(IStatus.ERROR, plugin == null ? "com.ibm.cic.licensing" : plugin.getBundle().getSymbolicName(), //$NON-NLS-1$
				"No licensing service: the licence of " + featureId + " " + version + " is not granted.")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Asks for the licence of a feature; quiet asks show no dialog. There is no licensing service
	 * here, so the answer is always no (logged on the plug-in's log when a plug-in asks).
	 */
	public static boolean requestLicense(Plugin plugin, String featureId, String version, boolean quiet) {
		if (plugin != null && plugin.getBundle() != null)
			plugin.getLog().log(new Status(IStatus.WARNING, plugin.getBundle().getSymbolicName(),
					"No licensing service: the licence of " + featureId + " " + version + " is not granted.")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return false;
	}
}
