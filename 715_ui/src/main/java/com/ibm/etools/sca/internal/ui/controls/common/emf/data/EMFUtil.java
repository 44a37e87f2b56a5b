/*
 * Builds GMF SetRequests that carry only an editing domain, with no element, feature or value, for
 * commands that make their own model changes.
 */
package com.ibm.etools.sca.internal.ui.controls.common.emf.data;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class EMFUtil {


	public static SetRequest createRequest(TransactionalEditingDomain domain) {
			return new SetRequest(domain, null, null, null);
	}
	
	public static SetRequest createRequest(EMFContainer container) {
		return createRequest(container.getDomain());
	}
}
