/*
 * Sets the JVM debug port of one execution group on a local broker and then confirms that the
 * broker now reports that port. An empty port or "0" skips the step entirely. Rollback only logs a
 * message and leaves the port as it was set.
 */
package com.ibm.etools.mft.broker.runtime.wizards.steps;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeException;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;

import org.eclipse.osgi.util.NLS;

public class ConfigureDebugPortStep extends Step {
	private String brokerName;
	private String egName;
	private String debugPort;

	public ConfigureDebugPortStep(String brokerName, String egName, String port) {
		super (BrokerRuntimeMessages.progressConfigureDebugPort);
		this.brokerName = brokerName;
		this.egName = egName;
		this.debugPort = port;
	}

	public void run() throws Exception {
		if (debugPort.length() == 0 || debugPort.equals("0")) {//$NON-NLS-1$
			return;
		}
		BrokerModel bm = (BrokerModel) BrokerRuntimeManager.getInstance().getLocalBrokers().get(brokerName);
		ExecutionGroupModel theEG = bm.getExecutionGroupByName(egName);
		// join waits for the update started by setJVMDebugPort to finish before the group is read
		// again.
		theEG.setJVMDebugPort(debugPort, false).join();
		// The group is looked up again and its reported port compared with the requested string;
		// any difference throws.
		ExecutionGroupModel eg = bm.getExecutionGroupByName(egName);
		String sPort = eg.getJVMDebugPort();
		if (!debugPort.equals(sPort)) {
			System.err.println("error: "+this);
			throw new BrokerRuntimeException(NLS.bind(BrokerRuntimeMessages.errorJVMDebugPortIsNotEffective, egName, debugPort));
		}
	}

	protected void doRollback (boolean automatic) throws Exception {
		log(BrokerRuntimeMessages.rollbackFailedInMiddle);
	}

	public String getRollbackName () {
		return BrokerRuntimeMessages.rollbackConfigureDebugPort;
	}
}
