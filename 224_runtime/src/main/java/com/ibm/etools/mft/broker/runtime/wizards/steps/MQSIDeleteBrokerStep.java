/*
 * Deletes a broker by running the delete-broker script with its name, adding -q when automatic is
 * true. The broker name lets CommandStep find the runtime install. Rollback only logs a message.
 */
package com.ibm.etools.mft.broker.runtime.wizards.steps;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.CommandConstants;

public class MQSIDeleteBrokerStep extends CommandStep {
	private String brokerName;

	public MQSIDeleteBrokerStep(String brokerName, boolean automatic) {
		super (BrokerRuntimeMessages.progressDeleteBroker, CommandConstants.DELETE_BROKER);
		parameters.add(brokerName);
		if (automatic) parameters.add("-q");
		this.brokerName = brokerName;
	}

	protected void doRollback (boolean automatic) throws Exception {
		log(BrokerRuntimeMessages.rollbackFailedInMiddle);
	}

	protected String getBrokerName() {
		return brokerName;
	}	
}
