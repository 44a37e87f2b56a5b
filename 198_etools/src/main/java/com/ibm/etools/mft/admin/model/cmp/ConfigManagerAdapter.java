package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.LogProxy;
import com.ibm.broker.config.proxy.SubscriptionsProxy;
import com.ibm.broker.config.proxy.TopicRootProxy;
import com.ibm.broker.config.proxy.TopologyProxy;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.util.GregorianCalendar;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * 
 * Adapts a Config Manager.  This superclass forwards operations to
 * an underlying proxy. 
 *
 */
public class ConfigManagerAdapter extends AdministeredObjectAdapter implements IPropertiesConstants
{
    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
    
    public ConfigManagerAdapter()
	{
    }

    /**
     * Gets the adapted CMP.
     * @return The corresponding CMP.
     */
    protected ConfigManagerProxy getAdaptedConfigManager() 
    {
      //wrapper to get the adapted configmanager from the super artifact
      ConfigManagerProxy ret = null;
      try 
      {
        // As in the collective adapter, a wrong artifact type becomes null instead of an
        // exception.
        ret =(ConfigManagerProxy) getArtifact();
      }
      catch (ClassCastException cce)
      {
        //should never happen
      }
      return ret;
    }

    

	/**
     * Method getArtifactObjectType.
     * @return object type of Config Manger artifact
     */
    public CMPArtifactObjectType getArtifactObjectType() {
      return CMPArtifactObjectType.configmanager;
    }
    
    
    /**
     * Returns the topology of the config manager.
     * @return The topology of the config manager.
     * @throws CMPAPIPropertyNotInitializedException 
     */
    public TopologyAdapter getTopology() throws CMPAPIPropertyNotInitializedException {
      TopologyAdapter ret = null;
      try {
        ConfigManagerProxy localCMP = getAdaptedConfigManager();
        if (localCMP != null){
          TopologyProxy topo = localCMP.getTopology();
          if (topo != null){
            // The adapter comes from the controller for the proxy object, so the same topology
            // proxy maps to whatever adapter the controller keeps for it.
            ret = (TopologyAdapter) controler.getAdapterFor(topo);
          }
        }
      } catch (ConfigManagerProxyPropertyNotInitializedException e) {
        throw new CMPAPIPropertyNotInitializedException (e);
      }
      return ret;
    }
    
    /**
     * Returns the topicroot of the config manager.
     * @return The topicroot of the config manager.
     * @throws CMPAPIPropertyNotInitializedException 
     */
    public TopicRootAdapter getTopicRoot() throws CMPAPIPropertyNotInitializedException {
      TopicRootAdapter ret = null;
      try {
        ConfigManagerProxy localCMP = getAdaptedConfigManager();
        if (localCMP != null){
          TopicRootProxy riRoot = localCMP.getTopicRoot();
          if (riRoot != null){
          ret = (TopicRootAdapter) controler.getAdapterFor(riRoot);
          }
        }
      } catch (ConfigManagerProxyPropertyNotInitializedException e) {
        throw new CMPAPIPropertyNotInitializedException (e);
      }
      return ret;
    }
    
    /**
     * Returns the logfile object of the config manager.
     * @return The logfile of the config manager.
     * @throws CMPAPIPropertyNotInitializedException 
     */
    public LogAdapter getLog() throws CMPAPIPropertyNotInitializedException {
      LogAdapter ret = null;
      try {
        ConfigManagerProxy localCMP = getAdaptedConfigManager();
        if (localCMP != null){
          LogProxy log = localCMP.getLog();
          if (log != null){
            ret = (LogAdapter) controler.getAdapterFor(log);
          }
        }
      } catch (ConfigManagerProxyPropertyNotInitializedException e) {
        throw new CMPAPIPropertyNotInitializedException (e);
      }
      return ret;
    }


    /**
     * Indicates that updates about to be sent to config manager are to be batched.
     * @throws CMPAPIException 
     * @see com.ibm.broker.config.proxy.ConfigManagerProxy#beginUpdates()
     */
    public void beginUpdates() throws CMPAPIException {
      try {
        ConfigManagerProxy localCMP = getAdaptedConfigManager();
        if (localCMP != null)
        {
          localCMP.beginUpdates();
        }
      } catch (ConfigManagerProxyLoggedException e) {
        // Only the logged exception is mapped here, into the generic CMPAPIException, unlike
        // sendUpdates, which keeps the MQ and logged types apart.
        throw new CMPAPIException(e);
      } 
    }

    /**
     * Method clearUpdates.
     * Rollback the update batch.
     * @see com.ibm.broker.config.proxy.ConfigManagerProxy#clearUpdates()
     */
    public void clearUpdates() {
      ConfigManagerProxy localCMP = getAdaptedConfigManager();
      if (localCMP != null){
        // A no-op without an adapted config manager, like every forwarding method in this class.
        localCMP.clearUpdates();
      }
    }

    /**
     * Returns the state of the config manager update batch.
     * @see com.ibm.broker.config.proxy.ConfigManagerProxy#isBatching()
     */
    public boolean isBatching() {
      ConfigManagerProxy localCMP = getAdaptedConfigManager();
      if (localCMP != null){
        return localCMP.isBatching();
      }
      // With no adapted config manager this reports false: not batching.
      return false;
    }

    
    /**
     * Commits this update batch.
     * @throws CMPAPIProxyLoggedException 
     * @see com.ibm.broker.config.proxy.ConfigManagerProxy#sendUpdates()
     */
    public void sendUpdates() throws CMPAPIProxyLoggedException {
      try {
        ConfigManagerProxy localCMP = getAdaptedConfigManager();
        if (localCMP != null)
        {
          localCMP.sendUpdates();
        }
      } catch (ConfigManagerProxyLoggedMQException e) {
        throw new CMPAPIProxyLoggedMQException(e);
      } catch (ConfigManagerProxyLoggedException e) {
        throw new CMPAPIProxyLoggedException(e);
      } 
    }
    
    /**
     * Commits this update batch, passing the given index to the proxy.
     * @param pifExistsIndex Index in update batch operations.
     * @throws CMPAPIProxyLoggedException 
     */
    public void sendUpdates(int pifExistsIndex) throws CMPAPIProxyLoggedException {
      try {
        ConfigManagerProxy localCMP = getAdaptedConfigManager();
        if (localCMP != null)
        {
          // The index is passed to the proxy unchanged, with no range check.
          localCMP.sendUpdates(pifExistsIndex);
        }
      } catch (ConfigManagerProxyLoggedMQException e) {
        throw new CMPAPIProxyLoggedMQException(e);
      } catch (ConfigManagerProxyLoggedException e) {
        throw new CMPAPIProxyLoggedException(e);
      } 
    }
    

    /**
     * Specifies configuration for attempts to retry sending 
     * messages to the config manager.
     * @param pMaxRetries max Number of retries a CMP operation
     * @param pTimeout retry timeout
     * @param pinitialDelay increase of the pause between retries
     */
    private static void setRetryCharacteristics(int pMaxRetries, int pTimeout, int pinitialDelay) {
      ConfigManagerProxy.setRetryCharacteristics(pMaxRetries, pTimeout, pinitialDelay);
    }
    
    public static void setRetryCharacteristics() {
      IPreferenceStore store = AdminConsolePluginUtil.getPreferenceStore();
      try {
	      // All three preferences must parse; if any fails, none of the retry settings are applied
	      // and an error dialog is shown.
	      setRetryCharacteristics(
			    		   Integer.parseInt(store.getString("CMP_MAX_RETRY")), //$NON-NLS-1$
								 Integer.parseInt(store.getString("CMP_TIMEOUT")), //$NON-NLS-1$
								 Integer.parseInt(store.getString("CMP_INCREASE"))); //$NON-NLS-1$
      }catch (NumberFormatException nfe) {
        AdminConsolePluginUtil.openErrorOnException(nfe);
      }
    }
    
    
    /**
     * Specifies the logging class for the proxy.
     * @param loggerClassName Qualified name of the logger class
     * @param loggerClassParms Initialization parameters, if any required
     */
    private static void setLogger(String loggerClassName, String loggerClassParms) {
      try {
          // If the logger cannot be installed, proxy tracing is disabled after the error is shown
          // instead of keeping a partial logger.
          ConfigManagerProxy.setLogger(loggerClassName, loggerClassParms);
      } catch (ConfigManagerProxyLoggedException e){
        AdminConsolePluginUtil.openErrorOnException(e);
        ConfigManagerProxy.disableConfigManagerProxyTracing();
      }
      
      
      
    }

    public static void setLogger() {
      IPreferenceStore store = AdminConsolePluginUtil.getPreferenceStore();
      // 4 selects the Eclipse logger, so an unparsable TRACE_CMP_API_TYPE preference still falls
      // back to Eclipse logging after the error is shown.
      int loggerType = 4;
	  String loggerClassName = ""; //$NON-NLS-1$
	  String loggerClassParms = ""; //$NON-NLS-1$
		  	  
      try {
          loggerType = Integer.parseInt(store.getString("TRACE_CMP_API_TYPE")); //$NON-NLS-1$
      } catch (NumberFormatException nfe){
    	AdminConsolePluginUtil.openErrorOnException(nfe);
      }
	  // set logging according to preferences
	  switch (loggerType) {
	    // Only the file loggers, types 2 and 3, get parameters, taken from the file preference;
	    // the other types pass an empty parameter string.
	    case 0:
	    	//no logging
	    	loggerClassName = "com.ibm.broker.config.proxy.NoLogger"; //$NON-NLS-1$
	    	break;
	    case 1:
	    	//console logging
	    	loggerClassName = "com.ibm.broker.config.proxy.ConsoleLogger"; //$NON-NLS-1$
	    	break;
	    case 2:
	    	//log errors only
	    	loggerClassName = "com.ibm.broker.config.proxy.ConfigManagerProxyLogger"; //$NON-NLS-1$
			loggerClassParms = store.getString("TRACE_CMP_API_FILE_ERRORS"); //$NON-NLS-1$
	    	break;
	    case 3:
	    	//log all calls
	    	loggerClassName = "com.ibm.broker.config.proxy.FileLogger"; //$NON-NLS-1$
			loggerClassParms = store.getString("TRACE_CMP_API_FILE_ALL"); //$NON-NLS-1$
	    	break;
	    case 4:
	    	//eclipse logging
	    	loggerClassName = "com.ibm.broker.config.proxy.EclipseLogger"; //$NON-NLS-1$
	    	break;
	    // Any value outside 0 to 4 turns logging off rather than raising an error.
	    default: 
	    	//use no logger
	    	loggerClassName = "com.ibm.broker.config.proxy.NoLogger"; //$NON-NLS-1$
      } 
	  setLogger(loggerClassName, loggerClassParms);
    }
    
    /**
     * Gets a configuration manager subscription artifact filtered according to the given parameters.
     * @param subscriptionId Filter on the subscription's identity.
     * @param topicString Filter on the subscription topic.
     * @param selectionString Filter on the subscription selection.
     * @param subscriberId Filter on the subscriber identity.
     * @param fromTimeStamp A minimum timestamp for subscription creation.
     * @param toTimeStamp A maximum timestamp for subscription creation.
     * @return The subscriptions adapter, or null if none is available.
     * @throws CMPAPIProxyLoggedException 
     */
    public com.ibm.etools.mft.admin.model.cmp.SubscriptionsAdapter getSubscriptions(String subscriptionId, String topicString, String selectionString, String subscriberId, GregorianCalendar fromTimeStamp, GregorianCalendar toTimeStamp) throws CMPAPIProxyLoggedException {
      SubscriptionsAdapter ret = null;
      try {
        ConfigManagerProxy localCMP = getAdaptedConfigManager();
        if (localCMP != null)
        {
          // Filters are passed to the proxy as given; a null proxy result leaves the adapter null.
          SubscriptionsProxy subscs = localCMP.getSubscriptions(subscriptionId, topicString, selectionString, subscriberId, fromTimeStamp, toTimeStamp);
          if (subscs != null){
            ret = (SubscriptionsAdapter) controler.getAdapterFor(subscs);
          }
        }
      } catch (ConfigManagerProxyLoggedMQException e) {
        throw new CMPAPIProxyLoggedMQException(e);
      } catch (ConfigManagerProxyLoggedException e) {
        throw new CMPAPIProxyLoggedException(e);
      } 
      return ret;
    }
    
    /**
     * Cancels an in-progress deployment.
     */
    public void cancelDeployment() throws CMPAPIProxyLoggedException {
      if (artifact != null){
        try {
          ConfigManagerProxy localCMP = getAdaptedConfigManager();
          if (localCMP != null)
          {
            localCMP.cancelDeployment();
          }
        } catch (ConfigManagerProxyLoggedMQException e) {
          throw new CMPAPIProxyLoggedMQException(e);
        } catch (ConfigManagerProxyLoggedException e) {
          throw new CMPAPIProxyLoggedException(e);
        } 
      }
    }

    /*
     * @see com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter#executeUpdateCommand(com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand)
     */
    protected void executeUpdateCommand(ArtifactUpdatePropertiesCommand pCommand) throws CMPAPIException {
      //only the cancel request is handled
      String def = (String)pCommand.remove("object.deployed"); //$NON-NLS-1$
      // The property is removed from the command before the check, so it is taken out of the
      // command even when its value is not "cancel". Any other value is ignored.
      if (def != null && "cancel".equals(def)) { //$NON-NLS-1$
        cancelDeployment();
      }
    }
    
    // ------------------------------------
    // AdministeredObjectAdapter overrides
    // ------------------------------------
    
    protected AdministeredObjectAdapter getCorrelationId() {
      // The config manager correlates with itself; collectives use the topology instead.
      return this; // self reference
    }
    
    /**
     * Gets the version number of the connected Configuration Manager,
     * or 0 if no config manager proxy is available.
     * @throws CMPAPIPropertyNotInitializedException 
     */

    public int getConfigManagerVersion() throws CMPAPIPropertyNotInitializedException {
      // 0 means no proxy; isBeforeV6 then reports true.
      int ret = 0;
      try {
    		ConfigManagerProxy localCMP = getAdaptedConfigManager();
        if (localCMP != null) {
          ret = localCMP.getConfigManagerVersion();
        }
      } catch (ConfigManagerProxyPropertyNotInitializedException e) {
        throw new CMPAPIPropertyNotInitializedException(e);
      }
      return ret;
    }


    /**
     * Determine if the CMP version is prior to v6
     * @return boolean indicating true if prior to version 6
     * @throws CMPAPIPropertyNotInitializedException 
     */
    public boolean isBeforeV6() throws CMPAPIPropertyNotInitializedException {
    	// A missing proxy gives version 0, which counts as before version 6.
    	if (getConfigManagerVersion() < 6) {
    		return true;
    	}
    	return false;
    }
   
}
