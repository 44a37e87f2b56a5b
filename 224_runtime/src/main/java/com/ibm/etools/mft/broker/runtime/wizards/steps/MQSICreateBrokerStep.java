/*
 * Creates a broker by running the create-broker script against a given install location. It also
 * registers that location with the manager under the broker name, so later steps find the same
 * runtime.
 */
package com.ibm.etools.mft.broker.runtime.wizards.steps;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.CommandConstants;
import com.ibm.etools.mft.broker.runtime.model.InstallLocation;

public class MQSICreateBrokerStep extends CommandStep {
	private InstallLocation runtimeLocation;
	private String brokerName;

	public MQSICreateBrokerStep(String brokerName, String queueManager, String userName, String password, boolean automatic, InstallLocation runtimeLocation) {
		super (BrokerRuntimeMessages.progressCreateBroker, CommandConstants.CREATE_BROKER);
		parameters.add(brokerName);
		parameters.add("-q");
		parameters.add(queueManager);
		// Windows also gets the service user and password, plus a start mode unless
		// isBrokerRuntimePriorTo7001 is true for the runtime id; e.g. B1, QM1 and automatic on
		// such a runtime give [B1, -q, QM1, -i, user, -a, password, auto].
		if (ConfigManagerPlatform.isWindowsPlatform()) {
			parameters.add("-i");
			parameters.add(userName);
			parameters.add("-a");
			parameters.add(password);
			if (!BrokerRuntimeManager.getInstance().isBrokerRuntimePriorTo7001(runtimeLocation.id)) {
				parameters.add(automatic ? "auto" : "normal");
			}
		}
		this.brokerName = brokerName;
		this.runtimeLocation = runtimeLocation;
		BrokerRuntimeManager.getInstance().setRuntimeToUse(brokerName, runtimeLocation);
	}

	public void doRollback (boolean automatic) throws Exception {
		// A manual rollback reuses this step as a delete: command, parameters and displayed name
		// are replaced and run executes again. An automatic rollback only logs.
		if (!automatic) {
			command = CommandConstants.DELETE_BROKER;
			parameters.clear();
			parameters.add(brokerName);
			parameters.add("-q");
			name = BrokerRuntimeMessages.progressDeleteBroker;
			run();
		}
		else {
			log(BrokerRuntimeMessages.rollbackFailedInMiddle);
		}
	}

	public String getRollbackName () {
		return BrokerRuntimeMessages.rollbackCreateBroker;
	}

	protected String getBrokerName() {
		return brokerName;
	}

	protected String getRuntimeLocation () {
		return runtimeLocation.path;
	}
}
