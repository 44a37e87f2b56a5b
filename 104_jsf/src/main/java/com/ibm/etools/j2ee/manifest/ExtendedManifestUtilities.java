package com.ibm.etools.j2ee.manifest;

import org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveManifest;

/**
 * WebSphere manifest settings of a module: the archives the server does not scan for
 * annotations ("Ignore-Scanning-Archives", a comma-separated list of jar names).
 * (Written for the build: in no part; only the members its callers use.)
 */
public class ExtendedManifestUtilities {

	public static final String IGNORE_SCANNING_ARCHIVES = "Ignore-Scanning-Archives"; //$NON-NLS-1$

	private ExtendedManifestUtilities() {
	}

	public static String getIgnoreScanningArchives(ArchiveManifest manifest) {
		return manifest.getMainAttributes().getValue(IGNORE_SCANNING_ARCHIVES);
	}

	public static void setIgnoreScanningArchives(ArchiveManifest manifest, String archives) {
		manifest.getMainAttributes().putValue(IGNORE_SCANNING_ARCHIVES, archives);
	}
}
