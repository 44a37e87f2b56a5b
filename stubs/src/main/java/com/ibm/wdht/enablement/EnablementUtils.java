// Stand-in for the maker's runtime enablement (licence) framework, not served. No licence can be had here:
// the installation has no master licence, and no licence is ever written into a resource, so every
// enablement is refused.
package com.ibm.wdht.enablement;

import org.eclipse.core.resources.IFile;

public class EnablementUtils {

	/** The installation's licence: none here, always null (then nothing can be enabled). */
	public static LicenseInfo getMasterLicenseInfo() {
		return null;
	}

	/** Writes a licence into a resource's runtime properties: refused here, always false and nothing written. */
	public static boolean updateLicenseInfo(IFile file, LicenseInfo licenseInfo) {
		return false;
	}
}
