// Stand-in for com.ibm.etools.lum.utils.LUMManager, the maker's License Use Management runtime
// that plug-ins ask at start for their product licence; it is never fetched. There is no licence
// use management service here, so no licence is ever granted: each request is refused with a
// CoreException.
package com.ibm.etools.lum.utils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class LUMManager {

	private final int product;
	private final String version;

	private LUMManager(int product, String version) {
		this.product = product;
		this.version = version;
	}

	/** The manager of one licensed product (a product number and its version). */
	public static LUMManager getManager(int product, String version) {
		return new LUMManager(product, version);
	}

	/** Asks the licence use management service for the plug-in's licence: refused here, with a CoreException. */
	public void runLUMEngine(Plugin plugin) throws CoreException {
		throw new CoreException(new Status(IStatus.ERROR, plugin == null || plugin.getBundle() == null ? "com.ibm.etools.lum" //$NON-NLS-1$
				: plugin.getBundle().getSymbolicName(),
				"No licence use management service: the licence of product " + product + " " + version //$NON-NLS-1$ //$NON-NLS-2$
						+ " is not granted.")); //$NON-NLS-1$
	}
}
