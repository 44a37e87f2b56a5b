// Stand-in for the maker's runtime enablement (licence) framework, not served: a product's handler that lists and enables its resources.
package com.ibm.wdht.enablement;

import org.eclipse.core.runtime.IExecutableExtension;

public interface IEnablementHandler extends IExecutableExtension {
	IEnablementInfo[] getEnablementInfo();
	IEnablementInfo getEnablementInfo(String resourceName);
	String getProductShortName();
	EnablementResult[] performEnablement(int resourceType, LicenseInfo licenseInfo);
	EnablementResult performEnablement(String resourceName, LicenseInfo licenseInfo);
	IEnablementResourceTypeDescriptor[] getResourceTypeDescriptors();
}
