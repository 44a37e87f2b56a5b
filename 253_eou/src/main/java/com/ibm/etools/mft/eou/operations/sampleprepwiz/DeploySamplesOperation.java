/*
 * Deploys sample BAR files into one execution group on the local broker, or deletes that group,
 * depending on deployNotRemove. The constructor reads the group's name and its "deployables"
 * children from one configuration element. Both paths connect first, storing the proxy in the
 * brokerProxy field, and disconnect in a finally block. Deployment gets or creates the group, then
 * for each listed file finds the BAR in its workspace project, writes any configured overrides
 * into it and deploys it with the stored timeout. On a failed result it deletes the group and
 * throws a message built from the broker's log entries.
 */
package com.ibm.etools.mft.eou.operations.sampleprepwiz;

import com.ibm.broker.config.proxy.BarFile;
import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyRequestTimeoutException;
import com.ibm.broker.config.proxy.DeployResult;
import com.ibm.broker.config.proxy.DeploymentDescriptor;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.IntegrationNodeConnectionParameters;
import com.ibm.broker.config.proxy.LocalBrokerUtilities;
import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.etools.mft.eou.wizards.EouWizard;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/*
 * Description: Uses the installed Configmgr proxy calls to
 *              deploy and undeploy the samples in BAR file.
 */
public class DeploySamplesOperation implements IRunnableWithProgress {
        public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
                + "(c)Copyright Sample Vendor 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
                + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
                + "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$


        private boolean deployNotRemove;
        private int deployTimeOut;
        /**
         * Holds a "name" attribute for the execution group and "deployables" children, each with a
         * "project" attribute and "file" children.
         */
        private IConfigurationElement executionGroupElement;
        private String executionGroupName;
        private IConfigurationElement[] deployables;
        private BrokerProxy brokerProxy;
        /**
         * Set by deploy to the existing or newly created group and then used for every BAR
         * deployment in the run.
         */
        private ExecutionGroupProxy executionGroupProxy; 
        private EouWizard wizard;
        private static final int DEFAULT_TIMEOUT_SEC = 60; 

        public DeploySamplesOperation(IConfigurationElement executionGroupElement, boolean deployNotRemove, EouWizard wizard) {
            super();
            this.deployNotRemove = deployNotRemove;
            this.executionGroupElement =  executionGroupElement;
            // Both values are read once here, so a null element throws NullPointerException at
            // construction.
            this.deployables = this.executionGroupElement.getChildren("deployables"); //$NON-NLS-1$
            this.executionGroupName = this.executionGroupElement.getAttribute("name"); //$NON-NLS-1$
            this.brokerProxy = null;
            this.executionGroupProxy = null;
            this.wizard = wizard;
            // 60 * 10 * 500 gives 300000, passed as the timeout to each BAR deployment.
            this.deployTimeOut = DEFAULT_TIMEOUT_SEC * 10 * 500;        
        }
        
        /**
         * Cancellation is rethrown as InterruptedException so callers can distinguish it; other
         * exceptions are wrapped in InvocationTargetException, and the monitor is marked done on
         * every exit.
         */
        public void run(IProgressMonitor pm) throws InvocationTargetException, InterruptedException {
            if (pm == null) {
                pm = new NullProgressMonitor();
            }
    
            pm.beginTask("", 1); //$NON-NLS-1$
    
            try {
                if (deployNotRemove) {
                    deploySample();
                } else {
                    removeSample();
                }
                
            } catch (InterruptedException e) {
                throw e;
            } catch (Exception e) {
                throw new InvocationTargetException(e);
            } finally {
                pm.done();
            }
        }

        private void deploySample() throws Exception {
            try {
                connect();
                // deploy relies on brokerProxy set by connect; the finally block disconnects even
                // after a failed deployment and resets the field.
                deploy();
            } finally {
                if (brokerProxy != null) {
                    brokerProxy.disconnect();
                    brokerProxy=null;
                }
            }
        }

        private void removeSample() throws Exception {
            try {
                connect();
                // Deletion is skipped when the group does not exist, so removing an absent group
                // completes without error.
                if (brokerProxy.getExecutionGroupByName(executionGroupName) != null) {
                    // The proxy waits up to 60000 (1000 * 60) for the deletion reply, and the
                    // setting is reset to 0 afterwards.
                    brokerProxy.setSynchronous(1000 * 60);
                    brokerProxy.deleteExecutionGroup(executionGroupName);
                    brokerProxy.setSynchronous(0);
                }
            } catch (ConfigManagerProxyRequestTimeoutException e1) {
                // A timed-out request is reported with the localized removal-failed text; other
                // failures propagate unchanged.
                throw new Exception(wizard.getResourceString("Win32SamplePrepWizPgThree.DeploySamplesOperation.removeFailed")); //$NON-NLS-1$
            } finally {                
                if (brokerProxy != null) {
                    brokerProxy.disconnect();
                    brokerProxy=null;
                }
            }
        }


        /**
         * Builds connection parameters for localhost on the web admin port of the broker named in
         * the wizard resources; a missing or non-numeric port value makes Integer.parseInt throw
         * NumberFormatException.
         */
        private void connect() throws Exception {

            String portConfig = null;
            
            portConfig = LocalBrokerUtilities.getLocalBrokerWebAdminPort(wizard.getResourceString("SamplePrepWiz.defaultBrokerName")); //$NON-NLS-1$


          IntegrationNodeConnectionParameters inParms =
                new IntegrationNodeConnectionParameters( "localhost", Integer.parseInt(portConfig) ); //$NON-NLS-1$
            
            
            try {
                brokerProxy = BrokerProxy.getInstance(inParms);
                if (brokerProxy==null) {
                    throw new Exception(wizard.getResourceString("Win32SamplePrepWizPgThree.DeploySamplesOperation.brokerConnectFail")); //$NON-NLS-1$
                }
            } catch (ConfigManagerProxyException e){
                throw e;
            }
        }      


        /**
         * For every "property" child of every overrides element, the BAR is loaded from disk, the
         * named override set to the value and the file saved, so each change is written before the
         * next load. Two properties a=1 and b=2 mean two load-set-save cycles, the second load
         * already seeing a=1.
         */
        private void applyBarOverrides(IConfigurationElement[] setOptions, IFile sampleBarFile) throws IOException, ConfigManagerProxyPropertyNotInitializedException {
                
            //Get the name and value of the override from configurationElements
            //Set the override/property in the bar file as per NodeName
            for (int i=0; i<setOptions.length; i++) {
                IConfigurationElement[] option = setOptions[i].getChildren("property"); //$NON-NLS-1$
                for (int j=0; j<option.length; j++) {
                    
                    String name = option[j].getAttribute("name"); //$NON-NLS-1$
                    String value = option[j].getAttribute("value"); //$NON-NLS-1$
                    // Reset the deployment override value for the service.
                    BarFile barFileDesAPI = BarFile.loadBarFile(sampleBarFile.getRawLocation().toString());
                    DeploymentDescriptor deplDesc = barFileDesAPI.getDeploymentDescriptor();
                    deplDesc.setOverride(name, value);                     
                    barFileDesAPI.save();                  
                }
            }
        }
        
        
        private void deploy() throws Exception {
            
            // An existing group of this name is reused; only a missing one is created.
            this.executionGroupProxy = brokerProxy.getExecutionGroupByName(this.executionGroupName);
            if (this.executionGroupProxy == null) {
                // Creation waits up to 60000 for the reply, then the setting is reset to 0.
                this.brokerProxy.setSynchronous(1000 * 60);
                this.executionGroupProxy = this.brokerProxy.createExecutionGroup(this.executionGroupName);
                this.brokerProxy.setSynchronous(0);
            }
            
            // Interruption is checked before each deployable and each file, so a cancelled run
            // stops between deployments and BARs already deployed stay in place.
            for (int i= 0; i < deployables.length; i++) {

                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }

                String projectName = deployables[i].getAttribute("project"); //$NON-NLS-1$
                IConfigurationElement[] files = deployables[i].getChildren("file"); //$NON-NLS-1$
                for (int j=0; j < files.length; j++) {

                    // check for interruption
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }

                    // Locate the BAR file in the workspace.
                    IFile sampleBarFile = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName).getFile(files[j].getAttribute("name")); //$NON-NLS-1$
                    // A missing BAR ends the whole run with a localized message; files already
                    // deployed stay deployed.
                    if (!sampleBarFile.exists()) {
                        throw new Exception(wizard.getResourceString("Win32SamplePrepWizPgThree.DeploySamplesOperation.noBARFile")); //$NON-NLS-1$
                    }
                    
                    IConfigurationElement[] setOptions = files[j].getChildren("overrides"); //$NON-NLS-1$

                       // getChildren returns an empty array when there are no overrides, and the
                       // BAR is then deployed unchanged.
                       if (setOptions != null) {
                           applyBarOverrides(setOptions, sampleBarFile);
                       }
                    
                    // Deploy the BAR file synchronously and get the result.
                    DeployResult deployResult = executionGroupProxy.deploy(sampleBarFile.getRawLocation().toString(), true, this.deployTimeOut);        
                    if (deployResult.getCompletionCode() != CompletionCodeType.success) {
                        
                        Vector msgVector = brokerProxy.getLastBIPMessages();
                        
                        // When the broker's first recent BIP message is BIP1825E, its detail alone
                        // becomes the error, and the method throws before the execution group is
                        // deleted.
                        if (msgVector != null && msgVector.size() > 0) {
                            LogEntry le = (LogEntry) msgVector.get(0);
                            if (le != null && le.getMessage().equals("BIP1825E")) { //$NON-NLS-1$
                                StringBuffer msg = new StringBuffer();
                                msg.append(le.getDetail());
                                throw new Exception(msg.toString()); 
                            }
                        }
                        
                        // For other failures the message is the localized deploy-failed text
                        // followed by each log entry's detail, joined with no separator.
                        StringBuffer msg = new StringBuffer();
                        msg.append(wizard.getResourceString("Win32SamplePrepWizPgThree.DeploySamplesOperation.deployFailed")); //$NON-NLS-1$
                        // Report logged error messages if any...
                        Enumeration e = deployResult.getLogEntries();
                        while (e.hasMoreElements()) {
                            LogEntry logEntry = (LogEntry)e.nextElement();
                            msg.append(logEntry.getDetail());
                        }
                        
                        // The group, including anything deployed into it earlier in this run, is
                        // deleted before the error is thrown, and the remaining files are not
                        // deployed.
                        if (brokerProxy.getExecutionGroupByName(this.executionGroupName) != null) {
                             brokerProxy.deleteExecutionGroup(this.executionGroupName);
                        }
                        
                        throw new Exception(msg.toString());                    
                    }
                }
            }
        }
    }
