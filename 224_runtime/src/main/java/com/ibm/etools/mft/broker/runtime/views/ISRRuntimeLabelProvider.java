package com.ibm.etools.mft.broker.runtime.views;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ConfigurableServiceModel;
import com.ibm.etools.mft.broker.runtime.model.ConfigurableServicesModel;
import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.broker.runtime.model.ServiceOperationImplModel;
import com.ibm.etools.mft.broker.runtime.model.ServiceTreeNode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

public class ISRRuntimeLabelProvider extends LabelProvider {

    /**
     * Static cache shared by every instance: web UI URL to the broker name reported there, or ""
     * after a failed connection.
     */
    private static HashMap<String,String> m_webUIURLBrokerNameMap = new HashMap<String, String>();
    
    /**
     * Each new provider clears the cache shared by all instances, so every host and port is probed
     * again.
     */
    public ISRRuntimeLabelProvider() {
        // Clear the URL map
        m_webUIURLBrokerNameMap.clear();
    }

    @Override
    public Image getImage(Object object) {
        return getBrokerImage(object);
        }

	public static Image getBrokerImage(Object object) {
        
        // A non-broker object, including null, gets the started-and-connected icon.
        if (object != null && object instanceof BrokerModel) {
            BrokerModel broker = (BrokerModel)object;
            
            /*
             * Determine the type of broker and display the appropriate
             * icon according to its state and type.
             */
            
            boolean webui = false;
    
            // If its a restricted broker
            if (broker.isRestricted()) {
                // Checks run in a fixed order: restricted, then a local link error, then no proxy,
                // then running state, so the first match wins.
                return BrokerImages.getImage(BrokerImages.IMAGE_BROKER_RESTRICT2);
            }
            
            if (broker.isLocal()) {
                if (broker.isUnsatisfiedLinkError()) {
                  return BrokerImages.getImage("icons/full/RemoteBrokerDisconnected-16x16Icon.png"); //$NON-NLS-1$
                }
            }
            
            // If proxy is not obtained
            BrokerProxy p = broker.getProxy();
            if (p == null ) {
                return BrokerImages.getImage(BrokerImages.IMAGE_BROKER_DISCONNECTED);
                
            } else {
                
                // Check if broker is running or not and check if webUI is running or not
                try {
                    
                    // If broker is running
                    if (p.isRunning()) {
                        // May block on an HTTP probe unless the URL is already cached.
                        webui = webUiIsRunning(p, broker.getHost(), broker.getName(), broker.isLocal());
                        
                        // If webUI is running 
                        if (webui) {
                            return BrokerImages.getImage(BrokerImages.IMAGE_BROKER_START_CONNECTED);
                            
                        // If webUI is not running or belongs to another broker
                        } else {
                            return BrokerImages.getImage(BrokerImages.IMAGE_BROKER_STOP_DISCONNECTED);
                        }
                        
                    // If broker is not running
                    } else {
                        // Display Broker, but set state to be stopped
                        return BrokerImages.getImage(BrokerImages.IMAGE_BROKER_STOP_DISCONNECTED);
                    }
                    
                } catch (ConfigManagerProxyPropertyNotInitializedException e) {
                    // Display it in disconnected state
                    return BrokerImages.getImage(BrokerImages.IMAGE_BROKER_DISCONNECTED);
                } 
            }
             
        } else {
            return BrokerImages.getImage(BrokerImages.IMAGE_BROKER_START_CONNECTED);
        }
    }

    @Override
    public String getText(Object object) {

        if (object instanceof BrokerRuntimeManager) {
            return BrokerRuntimeMessages.brokerRuntimes;
        } else if (object instanceof BrokerModel) {
            BrokerModel broker = (BrokerModel) object;
            if (broker.isLocal()) {
                return broker.getName();
                
            } else {
                return NLS.bind(BrokerRuntimeMessages.remoteBrokerLabel,
					                broker.getName(), broker.getConnectionInfo());
            }
        }
        else if(object instanceof ConfigurableServiceModel){
        	ConfigurableServiceModel model = (ConfigurableServiceModel)object;        	
        	return NLS.bind(BrokerRuntimeMessages.configurableService, model.getType(), model.getName());
        }
        else if(object instanceof ConfigurableServicesModel){
        	return BrokerRuntimeMessages.configurableServices;
        }
        else if(object instanceof ExecutionGroupModel){
        	return ((ExecutionGroupModel)object).getName();
        }
        else if(object instanceof ServiceTreeNode){
        	return ((ServiceTreeNode)object).getText();
        }
        else if(object instanceof ServiceOperationImplModel){
        	return ((ServiceOperationImplModel)object).getType();
        }
        else if(object instanceof DeployedObjectModel){
        	return ((DeployedObjectModel)object).getName();
        }
        return "";   //$NON-NLS-1$
    }
    
    /**
     * Decides whether the web UI on the broker's host and HTTPConnector port reports this broker's
     * name. A null proxy or failed connection gives false; no port, or no name in the response,
     * gives true.
     */
    public static boolean webUiIsRunning(BrokerProxy brokerProxy, String brokerHost, String brokerName, boolean local) throws ConfigManagerProxyPropertyNotInitializedException {
        
        // If there is no broker proxy, do nothing
        if (brokerProxy == null){
            return false;
        }
        
        // Connection flag
        boolean connected = false;
        
        // Get the HTTPConnector port
        String port = brokerProxy.getRegistryProperty("BrokerRegistry/WebAdmin/HTTPConnector/port"); //$NON-NLS-1$
        
        // Construct the url to access the broker using the HTTPConnector value
        String httpURLString = "http://" + brokerHost + ":" + port + "/apiv1/"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        
        // If no port is set, assume running
        if (port == null){
            return true;
        }
        else{

        	// Check if broker name is registered in the map
        	String mappedBrokerName = m_webUIURLBrokerNameMap.get(httpURLString);

        	// A cached "" stands for an earlier failure and never equals a broker name, so that
        	// URL keeps returning false until the cache is cleared.
        	if (mappedBrokerName != null) {
        		// If same broker, return true, otherwise return false
        		if (mappedBrokerName.equals(brokerName)) { 
    				return true;
            	} else {
    				return false;
        		}		
        	}
        	
            // Construct the connection
            HttpURLConnection connection;
                
            // Variables for reading data
            String response = "";  //$NON-NLS-1$
            // Read from the reader
            String line;            
            // Timeout
            int timeout;
            
            // Timeout in milliseconds: 5 seconds for local brokers, 10 for remote.
            if (local==true){
                timeout = 5000; 
            } else {
                timeout = 10000;
            }

            try {
                            
                connection = (HttpURLConnection) new URL(httpURLString).openConnection();
                // Static setter, so it turns off redirects for every later HttpURLConnection in
                // the process.
                HttpURLConnection.setFollowRedirects(false);
                // Only the connect is bounded; reading has no timeout set.
                connection.setConnectTimeout(timeout);
                connection.setRequestMethod("GET"); //$NON-NLS-1$
                connection.connect();
                            
                // Instantiate a buffered reader according to it's input stream
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                while ((line = reader.readLine()) != null){
                    response = response + line;
                }

            // Malformed URL, deal with it as if not connected                   
            } catch (MalformedURLException e) {
                return false;

            // Connection or read failure, deal with it as if not connected
            } catch (IOException e) {
            	// Register error to the map
            	m_webUIURLBrokerNameMap.put(httpURLString, "");
                return false;
            }
            
            // Takes the text after the first '>' and splits on spaces, expecting an attribute like
            // name="X".
            String[] tokens = response.split(">"); //$NON-NLS-1$
            String[] splitTokens = tokens.length > 1 ? tokens[1].split(" ") : new String[0]; //$NON-NLS-1$
            
            String name = null;
            // Search for broker name in response and test
            for (String t : splitTokens) {
            	if (t.startsWith("name=")) { //$NON-NLS-1$
            		// Starts at 6 to skip the opening quote and drops the last character; e.g.
            		// name="BRK1" gives BRK1.
            		name = t.substring(6, t.length()-1);
            		break;
            	}
            }
            // If not broker is found, just assume connected
            if (name != null) {
            	
            	// Add mapping from URL to broker 
            	m_webUIURLBrokerNameMap.put(httpURLString, name);
            	
	            if (name.equals(brokerName)) {
	            	connected = true;
	            } else {
	            	connected = false;
	            }
            	
            } else {
                connected = true;
            }

        }
        // Report whether the web UI belongs to this broker
        if (!connected){
            return false;
        }
        
        return true;  

    }
   

}
