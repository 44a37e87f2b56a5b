/*
 * Removes the configured execution group from the local broker. The broker name comes from the
 * wizard's resources, and its web admin port is looked up so a proxy can be opened on localhost.
 * The proxy must be non-null and populated by the broker before deletion is attempted. The
 * connection is always released once obtained. run turns failures into the exceptions that
 * IRunnableWithProgress callers expect.
 */
package com.ibm.etools.mft.eou.operations.defaultcfgwiz;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.IntegrationNodeConnectionParameters;
import com.ibm.broker.config.proxy.LocalBrokerUtilities;
import com.ibm.etools.mft.eou.wizards.EouWizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class UndeployBrokerOperation implements IRunnableWithProgress {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$ 
    "Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,"
                                           + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ 

    private EouWizard wizard;
    private String port;

    public UndeployBrokerOperation(EouWizard wizard, String port) {
        this.wizard = wizard;
        this.port = port;
    }

    /**
     * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        // A null monitor is replaced so later progress calls need no guards.
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        monitor.beginTask("", 1); //$NON-NLS-1$

        // Cancellation is rethrown unchanged, other exceptions are wrapped in
        // InvocationTargetException, and done runs whether undeployBroker succeeds or not.
        try {
            undeployBroker(monitor);
        } catch (InterruptedException ie) {
            throw ie;
        } catch (Exception e) {
            throw new InvocationTargetException(e);
        } finally {
            monitor.done();
        }
    }

    private void undeployBroker(IProgressMonitor monitor) throws Exception {

        String executionGrp = wizard.getResourceString("DefaultCfgWizPgThree.execgrp"); //$NON-NLS-1$

        BrokerProxy brokerProxy = null;

        // get a connection to the local broker
        String brokerName = wizard.getResourceString("SamplePrepWiz.defaultBrokerName"); //$NON-NLS-1$
        String brokerPort = LocalBrokerUtilities.getLocalBrokerWebAdminPort(brokerName);

        // A missing or non-numeric port makes parseInt throw here, before the try, so no
        // disconnect is needed on that path.
        IntegrationNodeConnectionParameters inp = new IntegrationNodeConnectionParameters("localhost", Integer.parseInt(brokerPort)); //$NON-NLS-1$

        try {
            brokerProxy = BrokerProxy.getInstance(inp);

            // Deletion is attempted only on a proxy the broker has populated; otherwise the
            // localized connection-failure message is raised.
            if (brokerProxy == null || !brokerProxy.hasBeenPopulatedByBroker(true)) {
                throw new Exception(wizard.getResourceString("Win32SamplePrepWizPgThree.DeploySamplesOperation.brokerConnectFail")); //$NON-NLS-1$
            }

            // remove the execution group
            brokerProxy.deleteExecutionGroup(executionGrp);

        } catch (ConfigManagerProxyException cmpe) {
            throw cmpe;
        } finally {
            // The null check covers getInstance returning null or throwing; otherwise the
            // connection is closed after deletion or failure.
            if (brokerProxy != null) {
                brokerProxy.disconnect();
            }

        }

    }
}
