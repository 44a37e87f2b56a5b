/*
 * Filters tree items against a composite service's promote URI, so an item whose relative path
 * equals that URI is rejected.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.mixed;

import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.core.model.ISCAFilter;

/** Leaves out the component service that the composite service promotes already. */
public class HasSamePromoteFilter implements ISCAFilter<MixedItem> {

	private final Service service;

	public HasSamePromoteFilter(Service service) {
		this.service = service;
	}

	public boolean accept(MixedItem item) {
		String promoted = service == null ? null : service.getPromoteURI();
		// If the service is null or has no promote URI, every item is accepted. Otherwise the
		// match must be exact: with a promote URI of "CompA/Svc", an item whose relative path is
		// "CompA/Svc" is rejected and one with "CompA/Svc2" is kept.
		return promoted == null || !promoted.equals(item.getRelativePath());
	}
}
