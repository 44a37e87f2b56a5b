/*
 * Waits until a named local broker appears and is running, creates an execution group on it, then
 * waits until that group is reported as running. cancel may be called to stop the initial wait.
 * Rollback deletes the group by name.
 */
package com.ibm.etools.mft.broker.runtime.wizards.steps;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.ICompletionCondition;
import com.ibm.etools.mft.broker.runtime.UIUtils;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;

import org.eclipse.osgi.util.NLS;

/**
Creates the default execution group
 */
public class CreateDefaultExecGroupStep extends Step {
	private String brokerName, egName;
	private boolean isCancelled;

	public CreateDefaultExecGroupStep(String brokerName, String egName) {
		super (BrokerRuntimeMessages.progressCreateExectionGroup);
		this.brokerName = brokerName;
		this.egName = egName;
	}

	public void run () throws Exception {
		BrokerModel broker = null;
		// Polls every half second; cancellation is checked after each lookup, so run returns
		// without creating anything once cancel has been called.
		while (true) {
			broker = (BrokerModel) BrokerRuntimeManager.getInstance().getLocalBrokers().get(brokerName);
			if (isCancelled)
				return;
			UIUtils.waitForHalfASecond();
			if (broker != null && broker.isRunning()) {
				break;
			}
		}
		final BrokerModel finalBroker = broker;
		broker.createExecGroupBlocking(egName);

		// Each check refreshes the broker model before looking for the group; 360 is the limit
		// passed to waitForCompletion, and the timeout message names both the group and the
		// broker.
		UIUtils.waitForCompletion(new ICompletionCondition() {
			public boolean isCompleted() {
				finalBroker.refresh(true, false);
				if (finalBroker.getExecutionGroupByName(egName) != null && 
					finalBroker.getExecutionGroupByName(egName).isRunning()) {
					return true;
				}
				return false;
			}
		}, 360, NLS.bind(BrokerRuntimeMessages.errorEGCreationTimeOut, egName, brokerName));
		// The manager is notified of the change only after the group is running.
		BrokerRuntimeManager.getInstance().notifyModelChange(broker);
		// wait an additional 5 seconds before finishing
		UIUtils.waitForSeconds(5);
	}

	public void cancel () {
		isCancelled = true;
	}

	protected void doRollback (boolean automatic) throws Exception  {
		BrokerModel broker = (BrokerModel) BrokerRuntimeManager.getInstance().getLocalBrokers().get(brokerName);
		broker.deleteExecutionGroup(egName);
	}

	public String getRollbackName () {
		return BrokerRuntimeMessages.rollbackCreateDefaultExecGroup;
	}
}
