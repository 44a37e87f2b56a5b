/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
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

	/** The known z/OS systems (those registered with the "zos" finder). */
	public static com.ibm.ftt.resources.zos.zosphysical.ZOSSystemImage[] getAllMVSSubSystems() {
		String[] names = ZOSResourceIdentifierUtility.REGISTRY.systemNames();
		com.ibm.ftt.resources.zos.zosphysical.ZOSSystemImage[] systems = new com.ibm.ftt.resources.zos.zosphysical.ZOSSystemImage[names.length];
		for (int i = 0; i < names.length; i++)
			systems[i] = new com.ibm.ftt.resources.zos.zosphysical.ZOSSystemImage(names[i]);
		return systems;
	}

	/**
	 * The MVS files subsystem of the system: null when the system is not connected. Its one filter
	 * is RSE's default "My Data Sets": the data sets under the user id.
	 */
	public static org.eclipse.rse.core.subsystems.ISubSystem getFileSubSystem(final IZOSSystemImage system) {
		if (system == null || system.getUserId() == null)
			return null;
		return new org.eclipse.rse.core.subsystems.ISubSystem() {
			public String getSystemProfileName() {
				return system.getUserId();
			}

			public String getHostAliasName() {
				return system.getName();
			}

			public String getConfigurationId() {
				return "ibm.mvs.files"; //$NON-NLS-1$
			}
		};
	}

	/** The filters of a files subsystem from {@link #getFileSubSystem}. */
	public static org.eclipse.rse.core.filters.ISystemFilter[] getFilters(org.eclipse.rse.core.subsystems.ISubSystem subSystem) {
		if (subSystem == null || subSystem.getSystemProfileName() == null)
			return new org.eclipse.rse.core.filters.ISystemFilter[0];
		org.eclipse.rse.internal.core.filters.SystemFilterSimple filter = new org.eclipse.rse.internal.core.filters.SystemFilterSimple("My Data Sets"); //$NON-NLS-1$
		filter.addFilterString(subSystem.getSystemProfileName().toUpperCase() + ".**"); //$NON-NLS-1$
		return new org.eclipse.rse.core.filters.ISystemFilter[] { filter };
	}

	/**
	 * The high-level qualifiers of a data set filter string: its qualifiers up to the first one with
	 * a wildcard, e.g. "USER1.**" gives "USER1" and "USER1.TEST.C*" gives "USER1.TEST".
	 */
	public static String hlq(String filterString) {
		if (filterString == null)
			return ""; //$NON-NLS-1$
		StringBuffer hlq = new StringBuffer();
		for (String qualifier : filterString.trim().split("\\.")) { //$NON-NLS-1$
			if (qualifier.length() == 0 || qualifier.indexOf('*') >= 0 || qualifier.indexOf('%') >= 0)
				break;
			if (hlq.length() > 0)
				hlq.append('.');
			hlq.append(qualifier);
		}
		return hlq.toString();
	}

	/** The shell of the active workbench window; null without a workbench or outside the UI thread. */
	public static org.eclipse.swt.widgets.Shell getShell() {
		org.eclipse.swt.widgets.Display display = org.eclipse.swt.widgets.Display.getCurrent();
		return display == null ? null : display.getActiveShell();
	}
}
