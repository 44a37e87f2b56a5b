// Stand-in for the maker's z/OS product registration (com.ibm.ftt.configurations.registration),
// which is never fetched. Value Unit (VU) licence statuses come from z/OS hosts at connect time;
// no z/OS host can be reached here.
package com.ibm.ftt.configurations.registration;

import org.eclipse.rse.core.subsystems.IConnectorService;

/** Told by the registration store when a connection starts and ends checking the product's VU licence. */
public interface IProductRegistrationCallback {

	void onBegin(IConnectorService connectorService, IProductRegistrationInfo info);

	void onComplete(IConnectorService connectorService, IVUValidationStatus status);

	/** The user cancelled the check on that connection. */
	void onCancel(IConnectorService connectorService);
}
