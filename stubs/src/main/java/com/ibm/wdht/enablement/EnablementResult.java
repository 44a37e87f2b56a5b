// Stand-in for the maker's runtime enablement (licence) framework, not served: the outcome of enabling one resource.
package com.ibm.wdht.enablement;

import org.eclipse.core.runtime.IStatus;

public class EnablementResult {
	private final String resourceName;
	private final IStatus status;

	public EnablementResult(String resourceName, IStatus status) {
		this.resourceName = resourceName;
		this.status = status;
	}
}
