/*
 * Marks the Windows service of a broker to start automatically, using the service name
 * MQSeriesBroker followed by the broker name, e.g. MQSeriesBrokerB1 for broker B1. The class
 * extends CommandStep with a command and the broker name as parameter, but run is overridden
 * without calling super.run, so no script is launched here.
 */
package com.ibm.etools.mft.broker.runtime.wizards.steps;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeException;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.CommandConstants;
import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.wizards.EouRunnable;

import org.eclipse.osgi.util.NLS;

public class ConfigureWindowsServiceStep extends CommandStep {
	private String brokerName;
	
	public ConfigureWindowsServiceStep(String brokerName) {
		super (BrokerRuntimeMessages.progressConfigureWindowsService, CommandConstants.CONFIGURE_WINDOWS_SERVICE);
		parameters.add(brokerName);
		this.brokerName = brokerName;
	}

	public void run () throws Exception {
		try {
			try {
				final EouRunnable eour = 
					(EouRunnable) EouPlugin.getEouInstance().getInstanceOf("eourunnable", EouRunnable.class);
				String serviceName = "MQSeriesBroker" + brokerName;
				long result = eour.makeServiceAutomatic(serviceName);
				if (result != 0) {
					throw new BrokerRuntimeException (NLS.bind(BrokerRuntimeMessages.errorMakingServiceAutomatic,
						serviceName, result));
				}
			}
			catch (Throwable e) {
				BrokerRuntimeManager.getInstance().showError(e);
			}
		}
		catch (Throwable e) {
			throw new Exception(e.getLocalizedMessage(), e);
		}
		finally {
			// The refresher is asked for one status check whether or not the change worked.
			BrokerRuntimeManager.getInstance().getRefresher().checkOnce();
		}
	}

	public void doRollback (boolean automatic) throws Exception {
	}

	public String getRollbackName () {
		return BrokerRuntimeMessages.rollbackConfigureWindowsService;
	}

	protected String getBrokerName() {
		return brokerName;
	}
}
