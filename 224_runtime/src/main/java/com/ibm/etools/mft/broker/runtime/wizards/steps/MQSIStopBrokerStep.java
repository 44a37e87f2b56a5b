/*
 * Stops a broker by running the stop script with its name, then asks the refresher for one status
 * check even if the script failed.
 */
package com.ibm.etools.mft.broker.runtime.wizards.steps;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.CommandConstants;

public class MQSIStopBrokerStep extends CommandStep {
	private String brokerName;

	public MQSIStopBrokerStep (String brokerName) {
		super (BrokerRuntimeMessages.progressStopBroker, CommandConstants.STOP_BROKER);
		parameters.add(brokerName);
		this.brokerName = brokerName;
	}

	protected String getBrokerName() {
		return brokerName;
	}

	public void run () throws Exception {
		try {
			super.run();
		}
		finally {
			BrokerRuntimeManager.getInstance().getRefresher().checkOnce();
		}
	}
	
	public void doRollback (boolean automatic) throws Exception {
		// A manual rollback turns this step into a start of the same broker and runs it, refresher
		// check included; an automatic one only logs.
		if (!automatic) {
			command = CommandConstants.START_BROKER;
			name = BrokerRuntimeMessages.progressStartBroker;
			run();
		}
		else {
			log(BrokerRuntimeMessages.rollbackFailedInMiddle);
		}
	}

	public String getRollbackName () {
		return BrokerRuntimeMessages.rollbackStopBroker;
	}
}
