/*
 * Removes the deployed object named PubSub from the wizard's broker execution group through the
 * configuration manager proxy. deletePubSub connects to the configuration manager on the local
 * host at the given port, through the queue manager named in the wizard's resources. It then looks
 * up the broker and the execution group by their resource names. run wraps failures for the
 * Eclipse progress-runnable contract.
 */
package com.ibm.etools.mft.eou.operations.defaultcfgwiz;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.etools.mft.eou.wizards.EouWizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class DeletePubSubOperation implements IRunnableWithProgress {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private EouWizard wizard;
	private String port;
	
	public DeletePubSubOperation(EouWizard wz, String port) {
		this.wizard = wz;
		this.port = port;
	}

	/**
	 * InterruptedException passes through; any other exception, including a NumberFormatException
	 * from a non-numeric port, reaches the caller wrapped in InvocationTargetException.
	 */
	public void run(IProgressMonitor mon)
		throws InvocationTargetException, InterruptedException {
		if (mon == null) {
			// we'll create one in this case
			mon = new NullProgressMonitor();
		}
		mon.beginTask("", 1);

		try {
			deletePubSub(mon);
		} catch (InterruptedException ie) {
			throw ie;
		} catch (Exception se) {
			throw new InvocationTargetException(se);
		} finally {
			mon.done();
		}
	}

	private void deletePubSub(IProgressMonitor mon) throws Exception {
		String qm = this.wizard.getResourceString("DefaultCfgWizPgThree.qm");
		String broker =
			this.wizard.getResourceString("DefaultCfgWizPgThree.broker");
		String execgrp =
			this.wizard.getResourceString("DefaultCfgWizPgThree.execgrp");

		// port must parse as a decimal int; for example "1414" becomes 1414.
		MQConfigManagerConnectionParameters connParms =
			new MQConfigManagerConnectionParameters(
				"localhost",
				Integer.parseInt(port),
				qm);

		try {
			ConfigManagerProxy cmp =
				ConfigManagerProxy.getInstance(connParms);
			// If the proxy reports it has not been updated by the configuration manager, the
			// connection counts as failed before any topology lookup.
			if (!cmp.hasBeenUpdatedByConfigManager(true)) {
				throw new Exception(this.wizard.getResourceString("Win32SamplePrepWizPgThree.DeploySamplesOperation.configConnectFail"));
			}
			BrokerProxy brkr = cmp.getTopology().getBrokerByName(broker);
			if (brkr == null) {
				throw new Exception(this.wizard.getResourceString("Win32SamplePrepWizPgThree.DeploySamplesOperation.brokerConnectFail"));
			}
			ExecutionGroupProxy eg = brkr.getExecutionGroupByName(execgrp);
			if (eg == null) {
				throw new Exception("failed to find eg");
			}
			String[] todelete = {"PubSub"};
			// The 60000 ms argument is the time allowed to wait for the deletion, 60 seconds.
			eg.deleteDeployedObjectsByName(todelete, 60000L);
		} catch (ConfigManagerProxyException e) {
			throw e;
		}
		return;
	}
}
