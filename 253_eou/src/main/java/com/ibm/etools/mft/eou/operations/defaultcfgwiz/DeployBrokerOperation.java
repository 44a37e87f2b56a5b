/*
 * Creates the wizard's broker and execution group in the configuration manager's topology and
 * deploys the broker. deployBroker connects on the local host at the given port, through the queue
 * manager named in the wizard's resources. It creates the broker on that queue manager, adds the
 * execution group, then deploys. run adapts this to the Eclipse progress-runnable contract.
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

public class DeployBrokerOperation implements IRunnableWithProgress {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private EouWizard wizard;
	private String port;
	
	public DeployBrokerOperation(EouWizard wz, String port) {
		this.wizard = wz;
		this.port = port;
	}

	/**
	 * InterruptedException passes through; any other exception, including a NumberFormatException
	 * from a non-numeric port, is wrapped in InvocationTargetException, and done always runs.
	 */
	public void run(IProgressMonitor mon)
		throws InvocationTargetException, InterruptedException {
		if (mon == null) {
			// we'll create one in this case
			mon = new NullProgressMonitor();
		}
		mon.beginTask("", 1);

		try {
			deployBroker(mon);
		} catch (InterruptedException ie) {
			throw ie;
		} catch (Exception se) {
			throw new InvocationTargetException(se);
		} finally {
			mon.done();
		}
	}

	private void deployBroker(IProgressMonitor mon) throws Exception {

		String qm = this.wizard.getResourceString("DefaultCfgWizPgThree.qm");
		String broker =
			this.wizard.getResourceString("DefaultCfgWizPgThree.broker");
		String execgrp =
			this.wizard.getResourceString("DefaultCfgWizPgThree.execgrp");

		MQConfigManagerConnectionParameters connParms =
			new MQConfigManagerConnectionParameters(
				"localhost",
				Integer.parseInt(port),
				qm);

		try {
			ConfigManagerProxy cmp =
				ConfigManagerProxy.getInstance(connParms);
			// A proxy that has not been updated by the configuration manager is treated as a
			// failed connection, which stops the step before anything is created.
			if (!cmp.hasBeenUpdatedByConfigManager(true)) {
				throw new Exception(this.wizard.getResourceString("Win32SamplePrepWizPgThree.DeploySamplesOperation.configConnectFail"));
			}
			// A null broker or a null execution group ends the step with the matching wizard
			// resource message.
			BrokerProxy brkr =
				cmp.getTopology().createBroker(broker, qm);
			if (brkr == null) {
				throw new Exception(this.wizard.getResourceString("DefaultCfgWiz.brokerfailed"));
			}
			ExecutionGroupProxy eg = brkr.createExecutionGroup(execgrp);
			if (eg == null) {
				throw new Exception(this.wizard.getResourceString("DefaultCfgWiz.egfailed"));
			}
			// Deploy runs only after both the broker and its execution group were created.
			brkr.deploy();
		} catch (ConfigManagerProxyException e) {
			throw e;
		}
		return;
	}
}
