package com.ibm.etools.mft.broker.runtime.wizards.steps;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.UIUtils;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeException;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;

/**
 * A step holding for a broker to start
 *
 */
public class WaitForBrokerStartStep extends Step {
	private String brokerName;
	private boolean isCancelled;

	public WaitForBrokerStartStep(String brokerName) {
		super(BrokerRuntimeMessages.progressWaitForBrokerStart);
		this.brokerName = brokerName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.broker.runtime.wizards.steps.Step#run()
	 * Monitor the broker start up process starting the broker
	 * before continuing with the process
	 */
	public void run() throws Exception {
		BrokerModel broker = null;
		// if the broker has been created successfully in the registry earlier, the broker model should be there already
		while (true) {
			// The broker is looked up again on each pass, because it may not be registered yet
			// when waiting starts.
			broker = (BrokerModel) BrokerRuntimeManager.getInstance().getLocalBrokers().get(
				brokerName
			);
			// Cancel is checked every half second, so cancel() ends the wait soon.
			if (isCancelled)
				return;

			if (broker != null)
				broker.refresh(true, false);

			// A link error means the broker cannot start; failing here stops an endless wait.
			if (broker != null && broker.isUnsatisfiedLinkError())
				throw new BrokerRuntimeException(
					ConfigManagerPlatform.isUnixPlatform()?BrokerRuntimeMessages.errorUnsatisfiedLinkErrorLinux:BrokerRuntimeMessages.errorUnsatisfiedLinkErrorWin);

			UIUtils.waitForHalfASecond();
			if (broker != null && broker.isRunning())
				break;
		}
		// An extra pause after the broker reports running, before the next step begins.
		UIUtils.waitForSeconds(5);
	}

	public void cancel() {
		isCancelled = true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.broker.runtime.wizards.steps.Step#rollback(boolean)
	 */
	public void rollback(boolean isCurrent) throws Exception {
		// Nothing to do
	}
	
	public String getRollbackName() {
		return BrokerRuntimeMessages.rollbackWaitForBrokerStart;
	}
}
