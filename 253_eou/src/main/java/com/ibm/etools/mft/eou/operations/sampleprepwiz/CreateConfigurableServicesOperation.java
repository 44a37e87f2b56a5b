/*
 * Creates or deletes the broker configurable services described by extension configuration
 * elements, talking to the local broker through its web admin port. run chooses the path from
 * deployNotRemove. Both paths call connect, which fills the shared brokerProxy field, then do
 * their work and disconnect in a finally block, clearing the field. The create path looks each
 * service up by type and name, creates it when absent and then sets every child property; the
 * remove path deletes each service by type and name. Interruption is checked before each service,
 * and most failures are replaced by localized wizard messages.
 */
package com.ibm.etools.mft.eou.operations.sampleprepwiz;

import com.ibm.broker.config.proxy.BarFile;
import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyRequestFailureException;
import com.ibm.broker.config.proxy.ConfigManagerProxyRequestTimeoutException;
import com.ibm.broker.config.proxy.ConfigurableService;
import com.ibm.broker.config.proxy.DeploymentDescriptor;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.IntegrationNodeConnectionParameters;
import com.ibm.broker.config.proxy.LocalBrokerUtilities;
import com.ibm.etools.mft.eou.wizards.EouWizard;
import com.ibm.etools.mft.eou.wizards.sampleprepwiz.SamplePrepWiz;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/*
 * Description: Uses the installed Configmgr proxy calls to
 *              create or remove configurable services.
 */
public class CreateConfigurableServicesOperation implements IRunnableWithProgress {
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Sample Vendor 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * True selects creating and configuring the services; false selects deleting them.
     */
    private boolean deployNotRemove;
    private int deployTimeOut;
    /**
     * Holds the connection only between connect and the disconnect in the calling method's finally
     * block; null otherwise.
     */
    private BrokerProxy brokerProxy;

    /**
     * Each element supplies "name" and "type" attributes, and for creation any number of
     * "property" children with "name" and "value" attributes.
     */
    IConfigurationElement[] configurablesServices;

    private EouWizard wizard;
    private static final int DEFAULT_TIMEOUT_SEC = 60; 

    public CreateConfigurableServicesOperation(IConfigurationElement[] configurablesServices, boolean deployNotRemove, EouWizard wizard) {
        super();
        this.deployNotRemove = deployNotRemove;
        this.configurablesServices =  configurablesServices;
        this.brokerProxy = null;
        this.wizard = wizard;
        // 60 * 10 * 500 gives 300000, the value later handed to setSynchronous.
        this.deployTimeOut = DEFAULT_TIMEOUT_SEC * 10 * 500;        
    }
    
    /**
     * Cancellation stays an InterruptedException so the caller can tell it from failure; every
     * other exception is wrapped in InvocationTargetException, and the monitor is marked done on
     * every exit.
     */
    public void run(IProgressMonitor pm) throws InvocationTargetException, InterruptedException {
        if (pm == null) {
            pm = new NullProgressMonitor();
        }

        pm.beginTask("", 1); //$NON-NLS-1$

        try {
            if (deployNotRemove) {
                configureSample();
            } else {
                removeSampleConfiguration();
            }
            
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            throw new InvocationTargetException(e);
        } finally {
            pm.done();
        }
    }

    private void configureSample() throws Exception {
        try {
            // connect must run first because configure uses brokerProxy directly; the finally
            // block disconnects even when configure fails and resets the field so a later run
            // starts without a stale connection.
            connect();
            configure();
        } finally {
            if (brokerProxy != null) {
                brokerProxy.disconnect();
                brokerProxy=null;
            }
        }
    }

    private void removeSampleConfiguration() throws Exception {
        try {
            connect();
            remove();
        } catch (ConfigManagerProxyRequestTimeoutException e1) {
            throw new Exception(wizard.getResourceString("Win32SamplePrepWizPgThree.DeploySamplesOperation.removeFailed")); //$NON-NLS-1$
        } finally {
            if (brokerProxy != null) {
                brokerProxy.disconnect();
                brokerProxy=null;
            }
        }
    }


    private void connect() throws Exception {
        String hostName, portConfig;
        
        if (wizard.getResourceString("SamplePrepWiz.defaultIPHost").equalsIgnoreCase("localhost")) hostName = ""; //$NON-NLS-1$ //$NON-NLS-2$

        // The cast requires the wizard to be a SamplePrepWiz, and a non-numeric known listener
        // port throws NumberFormatException here before any connection is made.
        int lPort = Integer.parseInt(((SamplePrepWiz) wizard).getKnownListenerPort());

        // The admin port is looked up for the broker named in the wizard resources;
        // Integer.parseInt below throws NumberFormatException if it is missing or not a number.
        portConfig = LocalBrokerUtilities.getLocalBrokerWebAdminPort(wizard.getResourceString("SamplePrepWiz.defaultBrokerName")); //$NON-NLS-1$


      IntegrationNodeConnectionParameters inParms =
            new IntegrationNodeConnectionParameters( "localhost", Integer.parseInt(portConfig) ); //$NON-NLS-1$

        
        try {
            brokerProxy = BrokerProxy.getInstance(inParms);
            // The synchronous setting makes later proxy requests wait for the broker's reply,
            // using the 300000 value from the constructor.
            brokerProxy.setSynchronous(deployTimeOut);            
            if (brokerProxy==null) {
                throw new Exception(wizard.getResourceString("Win32SamplePrepWizPgThree.DeploySamplesOperation.brokerConnectFail")); //$NON-NLS-1$
            }
        } catch (ConfigManagerProxyException e){
            throw e;
        }
    }      
    
    
    /**
     * For each child option named SOAPRequestURLPort, reads the HTTP connector port of the
     * execution group named by its HTTPPortExecutionGroup attribute and rewrites the
     * "<nodeName>.webServiceURL" override in the BAR file's deployment descriptor to use that
     * port. It needs a connected brokerProxy.
     */
    private void applyOverrides(IConfigurationElement[] setOptions, IFile sampleBarFile) throws IOException, ConfigManagerProxyPropertyNotInitializedException {
        for (int i=0; i<setOptions.length; i++) {
            IConfigurationElement[] option = setOptions[i].getChildren();
            for (int j=0; j<option.length; j++) {
                if (option[j].getName().equals("SOAPRequestURLPort")) { //$NON-NLS-1$
                    // The port number is taken from the HTTP connector of the named execution group.
                    String portAttr = option[j].getAttribute("HTTPPortExecutionGroup"); //$NON-NLS-1$
                    String webServiceNodeName = option[j].getAttribute("nodeName") + ".webServiceURL"; //$NON-NLS-1$ //$NON-NLS-2$
                    
                    ExecutionGroupProxy execGroup = brokerProxy.getExecutionGroupByName(portAttr);
                    // Integer.valueOf throws NumberFormatException when the property is absent or
                    // not numeric. Only the first ":digits/" in the override is replaced; with
                    // port 7801, an override ending in ":7800/svc" ends in ":7801/svc".
                    int httpPort = Integer.valueOf(execGroup.getProperties().getProperty("ExecutionGroupRuntimeProperty/HTTPConnector/port")); //$NON-NLS-1$
                    
                    // get the deployments descriptor from the bar file.
                    DeploymentDescriptor deplDesc = BarFile.loadBarFile(sampleBarFile.getRawLocation().toString()).getDeploymentDescriptor();
                    // Reset the deployment overrides for the service.
                    deplDesc.setOverride(webServiceNodeName,
                    deplDesc.getOverride(webServiceNodeName).replaceFirst(":\\d+/", ":" + httpPort + "/") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    );
                }
            }
        }
    }
    
    /**
     * Processes services in array order and stops at the first failure, so services handled
     * earlier stay created when a later one fails.
     */
    private void configure() throws Exception {

      for (int i= 0; i < configurablesServices.length; i++) {
            
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
             
            try
  
             {
              String name = configurablesServices[i].getAttribute("name"); //$NON-NLS-1$
              String type = configurablesServices[i].getAttribute("type"); //$NON-NLS-1$
              IConfigurationElement[] propertyArray = configurablesServices[i].getChildren("property"); //$NON-NLS-1$
            // A null result means no service of this type and name exists yet; an existing one is
            // kept and only its properties are set.
            ConfigurableService cs = this.brokerProxy.getConfigurableService(type, name);            
            
            if (cs == null) {
              // Create the configurable service.
              try {     
                  // A failure whose service information contains BIP8983 is swallowed so the
                  // properties are still set; any other failure goes to the outer catch.
                  this.brokerProxy.createConfigurableService(type, name);          
              }
              catch (ConfigManagerProxyRequestFailureException e) {
                  /* ignore the error if the solution services already exists */
                  if (!e.getServiceInformation().contains("BIP8983")) { //$NON-NLS-1$
                      throw e;
                  }
              }
            } 
  
              for (int j=0; j < propertyArray.length; j++) {  // for each property tag in the ext file
                
                if (Thread.interrupted()) {
                  throw new InterruptedException();
                }
  
                // Set configurable propertys associated with this configurable service type/name/value etc.
                String propertyName = type + "/" + name + "/" + propertyArray[j].getAttribute("name");          //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                // Properties are addressed as type/name/property; for type "T", name "S" and
                // property "p" the key is "T/S/p".
                this.brokerProxy.setConfigurableServiceProperty(propertyName, propertyArray[j].getAttribute("value")); //$NON-NLS-1$
              }
              
            } catch(Exception e) {
                // Any failure for a service, whether lookup, creation or a property set, is
                // replaced by one localized message, so the original cause is not passed on and
                // later services are skipped.
                throw new Exception(wizard.getResourceString("SamplePrepWiz.error.configurableServiceFail")); //$NON-NLS-1$
            }
        }
    }  


  /**
   * Deletes each listed service in order using only its type and name; property children play no
   * part here.
   */
  private void remove() throws Exception {

      for (int i= 0; i < configurablesServices.length; i++) {
            
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }

      try {
              String name = configurablesServices[i].getAttribute("name"); //$NON-NLS-1$
              String type = configurablesServices[i].getAttribute("type"); //$NON-NLS-1$

              // Only ConfigManagerProxyLoggedException is handled below: one whose service
              // information contains BIP8984 is ignored and the loop continues, any other becomes
              // the localized failure message, and other exceptions leave the loop unchanged.
              brokerProxy.deleteConfigurableService(type ,name);
              
          }
    catch (ConfigManagerProxyLoggedException e) {
        
        /* ignore a BIP8984 error */
        if (!e.getServiceInformation().contains("BIP8984")) { //$NON-NLS-1$
            throw new Exception(wizard.getResourceString("SamplePrepWiz.error.configurableServiceFail")); //$NON-NLS-1$
        }
    } 
      }
  }
}
