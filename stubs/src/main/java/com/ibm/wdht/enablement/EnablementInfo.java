// Stand-in for the maker's runtime enablement (licence) framework, not served.
package com.ibm.wdht.enablement;

public class EnablementInfo implements IEnablementInfo {
	private final String resourceName;
	private final LicenseInfo licenseInfo;

	public EnablementInfo(String resourceName, LicenseInfo licenseInfo) {
		this.resourceName = resourceName;
		this.licenseInfo = licenseInfo;
	}

	public String getResourceName() {
		return resourceName;
	}
}
