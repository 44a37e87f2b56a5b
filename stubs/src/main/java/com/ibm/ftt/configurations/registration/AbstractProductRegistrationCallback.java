// Stand-in for the maker's z/OS product registration (com.ibm.ftt.configurations.registration),
// which is never fetched. Value Unit (VU) licence statuses come from z/OS hosts at connect time;
// no z/OS host can be reached here.
package com.ibm.ftt.configurations.registration;

import org.eclipse.rse.core.subsystems.IConnectorService;

/** A callback that ignores the start of a check and hands a cancel to handleCancel. */
public abstract class AbstractProductRegistrationCallback implements IProductRegistrationCallback {

	public void onBegin(IConnectorService connectorService, IProductRegistrationInfo info) {
	}

	public final void onCancel(IConnectorService connectorService) {
		handleCancel(connectorService);
	}

	protected void handleCancel(IConnectorService connectorService) {
	}
}
