// Stand-in for the maker's Installation Manager install information (com.ibm.cic.install.info),
// which is never fetched. No Installation Manager installation can be had here.
package com.ibm.cic.install.info;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Reads what Installation Manager installed. There is no Installation Manager data here, so both
 * calls fail with a CoreException saying so.
 */
public class InstallInfoUtils {

	public static Object getInstallInfo() throws CoreException {
		throw noData();
	}

	/** The installation location the running product was installed into. */
	public static ILocation getCurrentLocation() throws CoreException {
		throw noData();
	}

	private static CoreException noData() {
		return new CoreException(new Status(IStatus.ERROR, "com.ibm.cic.install.info", //$NON-NLS-1$
				"No Installation Manager data is available")); //$NON-NLS-1$
	}
}
