package com.ibm.etools.logging.adapter.outputters;

import com.ibm.etools.logging.adapter.AdapterPlugin;
import com.ibm.etools.logging.adapter.LogMessages;
import com.ibm.etools.logging.adapter.util.Messages;
import com.ibm.events.EventsException;
import com.ibm.events.emitter.Emitter;
import com.ibm.events.emitter.EmitterFactory;
import com.ibm.events.emitter.SynchronizationModeNotSupportedException;
import com.ibm.events.emitter.TransactionModeNotSupportedException;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IOutputter;
import org.eclipse.hyades.logging.adapter.impl.ProcessUnit;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class CEIOutputter extends ProcessUnit implements IOutputter
{
    public static String EMITTERFACTORY = "emitterFactory";
    public static String URLSTRING = "urlString";
    public static String SYNCHMODE = "synchMode";
    public static String TRANSMODE = "ransMode";
    public static String PROVIDERURL = "providerUrl";
    
    public static Emitter ceiEmitter;
    
    private String emitterFactory;
    private String urlString;
    private String synchMode;
    private String transMode;
    private String providerUrl;
    
    /**
     * @see org.eclipse.hyades.logging.adapter.IOutputter#processEventItems(Object[])
     */
    public Object[] processEventItems(Object[] msgs)
    {
        // The array must be a CommonBaseEvent[]; a null array passes through the cast and yields
        // null from processCBEs.
        CommonBaseEvent[] events = (CommonBaseEvent[])msgs;
        return processCBEs(events); 
    }
    
    /**
     * Sends the CBE to CEI.
     * @param events Input CBEs to be processed.
     */
    private CommonBaseEvent[] processCBEs(CommonBaseEvent[] events)
    {
        if ( events == null )
        {
            return null;    
        }
        
        for (int i = 0; i < events.length; i++)
        {
            if (events[i] != null)
            {
                try 
                {
                	// The emitter field is static, so every CEIOutputter instance sends through
                	// the same emitter. Each update() on any instance replaces it for all of them.
                	ceiEmitter.sendEvent(events[i]);
                	//Increment the successfully processed event count.
                	incrementItemsProcessedCount();
                }
                catch (EventsException e) 
                {
                    // Only EventsException is handled here. The failure is logged at severity 30
                    // and the remaining events are still sent.
                    CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
                    event.setMsg(Messages.getString("IBMGAOutputter_CEI_Emitter_SendEvent_Failure_ERROR", getUniqueID(),e.getLocalizedMessage()));
                    event.setSeverity((short)30);
                    log(event);
                }
            }
        }
           
        // Return the events unchanged.
        return events;
    }
    
    /**
     * Makes sure the Events to process are in the supported type.
     * @param msgs An array of EventItem objects
     * @return messages.
     */
    public Object[] testProcessEventItems(Object[] msgs) throws org.eclipse.hyades.logging.adapter.AdapterInvalidConfig
    {
        // We only support the CBE Java Bean so make sure they are expected type.
        if (!(msgs instanceof CommonBaseEvent[]))
        {
            // put technical information in the log file         
            AdapterPlugin.logInfo(LogMessages.IBMCEI_Outputter_General_Info_);
            // pass the exception to the Outputter 
            throw new AdapterInvalidConfig (Messages.getString("IBMCEI_Outputter_General_Info_"));
        }
        
        // Process them.
        return testProcessCBEs((CommonBaseEvent[]) msgs); 
    }
    
    /**
     * Performs the CBE Processor function.
     * @param events Input CBEs
     * @return processed CBEs
     */
    private CommonBaseEvent[] testProcessCBEs(CommonBaseEvent[] events)
    {   
        // Do nothing and return the events, since the test processor cannot do anything with the events
        return events;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.hyades.logging.adapter.impl.ProcessUnit#update()
     */
    public void update() throws AdapterInvalidConfig
    {
        super.update();
        
        // This JNDI name is used whenever the emitter factory property is missing or empty.
        String emitterFactoryName = "com/ibm/events/configuration/emitter/Default"; // A default factory from CEI Server
        // These fields are reset on every update() so values from an earlier configuration do not
        // linger when a property is now absent.
        synchMode = null;
        transMode = null;
        providerUrl = null;
        
        Hashtable inputProperties = getProperties();
        EmitterFactory emitterFactory;
        // With no properties at all, the default factory name and a plain initial context are
        // used.
        if (inputProperties != null && !inputProperties.isEmpty())
        {
            this.emitterFactory = (String) inputProperties.get(Messages.getString("IBMGAOutputterCEIEmitterFactoryNameAttributeName"));
			if(this.emitterFactory != null && this.emitterFactory.length() > 0){
			    emitterFactoryName = this.emitterFactory;
			}
            
            urlString = (String) inputProperties.get(Messages.getString("IBMGAOutputterCEIProviderURLAttributeName"));
            if(urlString != null && urlString.length() > 0){
                // Only a non-empty URL becomes the provider URL. An empty string leaves it null,
                // so no PROVIDER_URL is put into the JNDI environment.
                providerUrl = urlString;
            }
            
            synchMode = (String) inputProperties.get(Messages.getString("IBMGAOutputterCEIEmitterSynchModeAttributeName"));
            
            transMode = (String) inputProperties.get(Messages.getString("IBMGAOutputterCEIEmitterTransModeAttributeName"));
        }
        //Log any errors thrown during the creation of Emitter or other stuff
        try
        {
            Hashtable jndiConfig = new Hashtable();
            if(providerUrl != null){
                jndiConfig.put(Context.PROVIDER_URL, providerUrl);
            }
            Context jndiContext = null;
            try{
                // With an empty environment the no-argument InitialContext takes its settings from
                // system properties or jndi.properties, as JNDI defines.
                if(jndiConfig.size() > 0){
                    jndiContext = new InitialContext(jndiConfig);
                }else{
                    jndiContext = new InitialContext();
                }
            }catch(NamingException ne){
                // Fall back to the WebSphere initial context factory
                jndiConfig.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
                // The retry keeps any provider URL already in the environment. A second
                // NamingException is not caught here and goes to the outer handler as a missing
                // emitter factory.
                jndiContext = new InitialContext(jndiConfig);
            }
            // Get the emitterFactory    
            emitterFactory = (EmitterFactory)jndiContext.lookup(emitterFactoryName);

            try{
                // The previous emitter is closed before it is replaced. Any failure, including
                // when there is no previous emitter yet, is ignored so reconfiguration can go on.
                ceiEmitter.close();
            }catch(Exception e){
                // Ignore failures closing the previous emitter
            }
            
            if(ceiEmitter != null)ceiEmitter = null;
            
            // An EventsException from getEmitter is reported below as "no emitter" and stops the
            // configuration.
            ceiEmitter = emitterFactory.getEmitter();
            
            try{
                // Possibly the Emitter does not support setSynchronizationMode()
                if(synchMode != null && synchMode.length() > 0 && !synchMode.equals("default")){
                    if(synchMode.equals("synchronous")){
                        ceiEmitter.setSynchronizationMode(0); // synchronous
                    }else if(synchMode.equals("asynchronous")){
                        ceiEmitter.setSynchronizationMode(1); // asynchronous
                    }else{
                        CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
                        event.setMsg(Messages.getString("IBMGAOutputter_CEI_Invalid_SynchronizationMode_WARNING_", getUniqueID(),synchMode));
                        event.setSeverity((short)30);
                        log(event);
                    }
                }
            }catch(SynchronizationModeNotSupportedException snse){
                    // An emitter that rejects the mode is still used with its own mode; only a
                    // warning is logged.
                    CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
                    event.setMsg(Messages.getString("IBMGAOutputter_CEI_SynchronizationMode_Not_Supported_WARNING_", getUniqueID(), synchMode, snse.getLocalizedMessage()));
                    event.setSeverity((short)30);
                    log(event);
            }
            
            try{
                // Possibly the Emitter does not support setTransactionMode()
                if(transMode != null && transMode.length() > 0 && !transMode.equals("default")){
                    if(transMode.equals("new")){
                        ceiEmitter.setTransactionMode(11); // new global transaction
                    }else if(transMode.equals("same")){
                        ceiEmitter.setTransactionMode(10); // same global transaction
                    }else{
                        CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
                        event.setMsg(Messages.getString("IBMGAOutputter_CEI_Invalid_TransactionMode_WARNING_", getUniqueID(), transMode));
                        event.setSeverity((short)30);
                        log(event);
                    }
                }
            }catch(TransactionModeNotSupportedException tme){
                    // An unsupported transaction mode is likewise only a warning, and the emitter
                    // stays in use.
                    CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
                    event.setMsg(Messages.getString("IBMGAOutputter_CEI_TransactionMode_Not_Supported_WARNING_", getUniqueID(), transMode, tme.getLocalizedMessage()));
                    event.setSeverity((short)30);
                    log(event);
            }
        }
        // No Context can be obtained
        catch(NamingException ne)
        {
            // Both failures are logged to the plugin log and also thrown with the factory name and
            // the original cause, so the outputter does not start.
            AdapterPlugin.logError(LogMessages.IBMGAOutputter_CEI_No_EmitterFactory_ERROR_);
            throw new AdapterInvalidConfig(Messages.getString("IBMGAOutputter_CEI_No_EmitterFactory_ERROR_",getUniqueID(),emitterFactoryName), ne);
        }
        // No Emitter can be found by the EmitterFactory
        catch(EventsException ee)
        {
            AdapterPlugin.logError(LogMessages.IBMGAOutputter_CEI_No_Emitter_ERROR_);
            throw new AdapterInvalidConfig(Messages.getString("IBMGAOutputter_CEI_No_Emitter_ERROR_",getUniqueID(),emitterFactoryName), ee);
        }
    }

    /**
     * Performs any tasks necessary to stop the CBE Processor component.
     */
    public void stop()
    {
        try
        {
            // Only EventsException is caught here. A close failure is logged at severity 30 as a
            // warning and does not stop shutdown.
            ceiEmitter.close();
        }
        catch (EventsException e)
        {
            CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
            event.setMsg(Messages.getString("IBMGAOutputter_CEI_Emitter_Close_Failure_WARNING_", getUniqueID()));
            event.setSeverity((short)30);
            log(event);
        }
    }

	public String getEmitterFactory() {
		return this.emitterFactory;
	}
	/**
	 * Sets the emitterFactory.
	 * @param emitterFactory The emitterFactory to set
	 */
	public void setEmitterFactory(String emitterFactory) {
		// The setters store the value both in the field and in the configuration property child.
		// The emitter is affected only when update() runs again and reads the properties.
		this.emitterFactory = emitterFactory;
		this.updateConfigurationPropertyChild(EMITTERFACTORY, emitterFactory);
	}


	/**
	 * Returns the providerUrl.
	 * @return String
	 */
	public String getProviderUrl() {
		return providerUrl;
	}

	/**
	 * Sets the providerUrl.
	 * @param providerUrl The providerUrl to set
	 */
	public void setProviderUrl(String providerUrl) {
		this.providerUrl = providerUrl;
		this.updateConfigurationPropertyChild(PROVIDERURL, providerUrl);
	}


	/**
	 * Returns the synchMode.
	 * @return String
	 */
	public String getSynchMode() {
		return this.synchMode;
	}

	/**
	 * Sets the synchMode.
	 * @param synchMode The synchMode to set
	 */
	public void setSynchMode(String synchMode) {
		this.synchMode = synchMode;
		this.updateConfigurationPropertyChild(SYNCHMODE, synchMode);
	}


	/**
	 * Returns the transMode.
	 * @return String
	 */
	public String getTransMode() {
		return this.transMode;
	}

	/**
	 * Sets the transMode.
	 * @param transMode The transMode to set
	 */
	public void setTransMode(String transMode) {
		this.transMode = transMode;
		this.updateConfigurationPropertyChild(transMode, transMode);
	}


	/**
	 * Returns the urlString.
	 * @return String
	 */
	public String getUrlString() {
		return urlString;
	}

	/**
	 * Sets the urlString.
	 * @param urlString The urlString to set
	 */
	public void setUrlString(String urlString) {
		this.urlString = urlString;
		this.updateConfigurationPropertyChild(URLSTRING, urlString);
	}


}
