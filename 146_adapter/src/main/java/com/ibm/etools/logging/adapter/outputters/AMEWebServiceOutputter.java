package com.ibm.etools.logging.adapter.outputters;

import com.ibm.etools.logging.adapter.AdapterPlugin;
import com.ibm.etools.logging.adapter.LogMessages;
import com.ibm.etools.logging.adapter.util.Messages;

import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.impl.Outputter;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * This is the AMEWebServiceOutputter class.
 * This class extends the Outputter class and 
 * implements the processCBEs() method.
 */
public class AMEWebServiceOutputter extends Outputter
{
    private String resourceName = null;
    private AMEPublisher publisher = null;
    
    // defaults
    private static final int DEFAULT_BUFFER_SIZE = 50;
    private static final int DEFAULT_WAIT_TIME   = 0; // wait until 0ms to send
                                                    
    /**
     * @see org.eclipse.hyades.logging.adapter.impl.Outputter#processEventItems(Object[])
     */
    public Object[] processEventItems(Object[] msgs)
    {
        // A null batch passes straight through as null and nothing is published.
        if (msgs == null)
        {
            return null;
        }
        // The array itself must be a CommonBaseEvent[]; the cast checks the array's runtime type
        // and does not convert elements of other types.
        return processCBEs((CommonBaseEvent[])msgs);
    }
    
    /** 
     * Called when JVM is trying to garbage collect the object (i.e. before
     * object is destroyed).
     */
    protected void finalize()
    {
        try
        {
            // The publisher exists only after update() has succeeded. Any exception here is
            // swallowed, so finalization never fails.
            publisher.finalize();
        }
        catch (Exception e) 
        {
            // Do nothing
        }
    }
    
    
    
    /**
     * Performs the CBE Processor function.
     * @param events Input CBEs
     * @return processed CBEs
     */
    private CommonBaseEvent[] processCBEs(CommonBaseEvent[] events)
    {   
        if (events == null) 
        {
            return null;
        }
        
        for (int i = 0; i < events.length; i++)
        {
            if (events[i] != null)
            {
                try 
                {
                    // The instance id is stamped before publishing so the published event carries
                    // the resource name. The event is changed in place, so the returned array also
                    // carries the stamp.
                    setMRId(events[i]);
                    publisher.publish(events[i]);
                } 
                catch (Exception e) 
                {
                    // A failure on one event is logged at severity 30 and the loop goes on with
                    // the next event. The failed event is not retried.
                    CommonBaseEvent logEvent = getEventFactory().createCommonBaseEvent();
                    logEvent.setMsg(Messages.getString("IBMGA_CBE_AMEWebServiceOutputter_Processor_ERROR_", e.toString()));
                    logEvent.setSeverity((short)30);
                    log(logEvent);
                }
            }
        }
        
        // Return the events unchanged.
        return events;
    }
    
	private void setMRId(CommonBaseEvent event) {
		// Stamp the configured resource name as the source component's instance id.
		event.getSourceComponentId().setInstanceId(resourceName);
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
    
    /**
     * Initializes the outputter from its configuration properties.
     */
    public void update() throws org.eclipse.hyades.logging.adapter.AdapterInvalidConfig
    {
        //Have the super class initialize itself
        super.update();
        
        // defaults; overridden by config
        int bufferSize = DEFAULT_BUFFER_SIZE;
        long waitTime = DEFAULT_WAIT_TIME;
        String rmiRegistryPortNo = null;
        
        Hashtable outputterProperties = getProperties();
        // A missing or empty property table is fatal. Individual missing values below are not;
        // they fall back to defaults or stay null.
        if (outputterProperties == null || outputterProperties.isEmpty())
        {
            AdapterPlugin.logError(LogMessages.IBMGA_CBE_AMEWebServiceOutputter_Invalid_Config_Properties_ERROR_);
            throw new AdapterInvalidConfig(Messages.getString("IBMGA_CBE_AMEWebServiceOutputter_Invalid_Config_Properties_ERROR_", "Outputter properties cannot be retrieved."));
        }

        // The resource name and RMI port are passed on as read. Either may be null when its
        // property is absent.
        resourceName = (String) outputterProperties.get(Messages.getString("IBMGAAMEWebServiceOutputterResourceNameAttributeName"));
        rmiRegistryPortNo = (String) outputterProperties.get(Messages.getString("IBMGAAMEWebServiceOutputterRMIPortNumberAttributeName"));
        
        try
        {
        	// A missing value reaches parseInt as null, which throws NumberFormatException like
        	// any non-numeric text. Either way the size falls back to 50; for example "abc" gives
        	// 50.
        	bufferSize = Integer.parseInt((String) outputterProperties.get(Messages.getString("IBMGAAMEWebServiceOutputterBufferSizeAttributeName")));
        }
        catch (Exception e)
        {
            bufferSize = DEFAULT_BUFFER_SIZE;
        }
        
        try
        {
        	// Same fallback for the wait time: a missing or unparsable value gives 0.
        	waitTime = Long.parseLong((String) outputterProperties.get(Messages.getString("IBMGAAMEWebServiceOutputterWaitUntilTimeAttributeName")));
        }
        catch (Exception e)
        {
            waitTime = DEFAULT_WAIT_TIME;
        }
        
        // Make the best effort to retrieve the parameters (above.)
        // The retrieved values are handed to the publisher as they are
        try
        {
        	// Any constructor or logger failure is reported as an invalid configuration carrying
        	// the exception text, so the outputter does not start.
        	publisher = new AMEPublisher(resourceName, rmiRegistryPortNo, bufferSize, waitTime);
        	publisher.setLogger(getLogger());        	
        } 
        catch (Exception e)
        {
        	AdapterPlugin.logError(LogMessages.IBMGA_CBE_AMEWebServiceOutputter_Invalid_Config_Properties_ERROR_);
            throw new AdapterInvalidConfig(Messages.getString("IBMGA_CBE_AMEWebServiceOutputter_Invalid_Config_Properties_ERROR_", e.toString()));
        }
    }    
}
