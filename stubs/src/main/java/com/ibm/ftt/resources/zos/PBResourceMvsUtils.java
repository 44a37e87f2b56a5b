/*
 * Stand-in for IBM's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos;

import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

/** z/OS resource helpers. */
public class PBResourceMvsUtils {
	/** The system with that short name, or null when no data set of it is registered. */
	public static IZOSSystemImage findSystem(String shortName) {
		return ZOSResourceIdentifierUtility.REGISTRY.findSystem(shortName);
	}

	/**
	 * A handle of the data set at the path (its name) on the system, listed in the system's
	 * catalog; it exists on the system once allocated. Null without a system.
	 */
	public static Object getResource(IZOSSystemImage system, org.eclipse.core.runtime.IPath path, boolean partitioned) {
		if (system == null || path == null)
			return null;
		return com.ibm.ftt.resources.zos.zosphysical.impl.ZOSCatalog.of(system).handle(path.toString(), partitioned);
	}

	/**
	 * The data set at the path on the system: its catalog handle, or null when the data set is not
	 * on the system.
	 */
	public static Object findResource(IZOSSystemImage system, org.eclipse.core.runtime.IPath path) {
		if (system == null || path == null)
			return null;
		com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSet ds = com.ibm.ftt.resources.zos.zosphysical.impl.ZOSCatalog.of(system).find(path.toString());
		return ds != null && ds.exists() ? ds : null;
	}

	/**
	 * Copies the member from the host into a local file. There is no z/OS host here to copy from:
	 * fails (IllegalStateException).
	 */
	public static org.eclipse.core.resources.IFile copyToLocal(com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember member,
			org.eclipse.core.runtime.IProgressMonitor monitor) {
		throw new IllegalStateException("No z/OS host: cannot copy " + member); //$NON-NLS-1$
	}
}
