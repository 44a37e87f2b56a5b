// Stand-in for the maker's runtime enablement (licence) framework, not served: a resource and its licence.
package com.ibm.wdht.enablement;

public interface IEnablementInfo {
	String getResourceName();
}
