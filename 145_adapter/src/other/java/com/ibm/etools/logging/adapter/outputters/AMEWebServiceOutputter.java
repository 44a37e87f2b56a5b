package com.ibm.etools.logging.adapter.outputters;

import com.ibm.etools.logging.adapter.util.Messages;

import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.impl.Outputter;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * This is the implementation code for the AME Web Service implementation of the 
 * UNIUS physical outputter.
 * 
 * Configuration Properties for AME Web Service Publisher
 *   Name                       Type            Description
 *   ResourceName               String          Name to assign this publisher
 */
public class AMEWebServiceOutputter extends Outputter 
{
    private String resourceName = null;
    private AMEPublisher publisher = null;

    /**
     * Incoming items are either CommonBaseEvent object or Strings.  This 
     * adapter is only configured to accept CommonBaseEvent.  The method casts
     * the array of objects to CommonBaseEvent array and submits processing
     * 
     * @param items - Primary array of data to return or process
     */
    public Object[] processEventItems(Object[] items)
    {
        // Validate incoming data
        // Null pointers are legal incoming array objects 
        if (items == null) return null;
        return processCBEs((CommonBaseEvent[])items);
    }
    
    protected void finalize()
    {
        try 
        {
            publisher.finalize();
        }
        catch (Exception e) 
        {
        }
    }
    
    /**
     * Forward each CommonBaseEvent object to the AME Infrastructure.
     *          Destination Property: Required String name for the publishing service.
     * @param    cbes CommonBaseEvent array to process
     * @return   Null pointers in incoming array are returned to the next
     *              outputter in the list in the same location.
     */
    private CommonBaseEvent[] processCBEs(CommonBaseEvent[] cbes)
    {
        CommonBaseEvent cbe = null;
        int count = 0;
        
        if (cbes == null) return null;

        // Process CBEs from incoming array
        for (int c = 0; c < cbes.length; c++)
        {
            // Null pointers are part of a legal array
            cbe = cbes[c];
            if (cbe == null) continue;

            try {
                // Set the MRID based on the instance ID in the publisher
                setMRId(cbe);
                
                // Publish the event
                publisher.publish(cbe);
            	
                // Count the processed event
                incrementItemsProcessedCount();
                count++;
            }
            catch (Exception e)
            {
                // Log the failure
                trace("HyadesGATrace_Component_Processing_End_INFO_", getName(), Integer.toString(count));
                cbe = getEventFactory().createCommonBaseEvent();
                cbe.setMsg(Messages.getString("IBMGA_CBE_AMEWebServiceOutputter_Processor_ERROR_", 
                                              e.toString()));
                cbe.setSeverity((short)30);
                log(cbe);
            }
        }
        
        trace("HyadesGATrace_Component_Processing_End_INFO_", getName(), Integer.toString(count));
        return cbes;
    }
    
    /**
     * Set the MRID for the given event to be the registry name for this 
     * publisher.
     * @param cbe CommonBaseEvent to update. 
     */
    private void setMRId(CommonBaseEvent cbe)
    {
        cbe.getSourceComponentId().setInstanceId(resourceName);
    }
    
    /**
     * Validates and tests the incoming items.
     * @param items - Primary array of data to return or process
     */
    public Object[] testProcessEventItems(Object[] items)
        throws AdapterInvalidConfig
    {
        // This method should only receive Common Base Events 
        if (!(items instanceof CommonBaseEvent[]))
        {
            throw new AdapterInvalidConfig("This outputter will only accept arrays of CommonBaseEvent");
        }
        
        // Run tests on all of the CBE contained in the array.  The returned
        // array object is defined by the individual test.  Tests can return the
        // unmodified incoming array, they can return a completely new array with
        // different objects, they can return a modified array containing the
        // same objects or a new array with the same objects.
        return testProcessCBEs((CommonBaseEvent[])items);
    }
    

    /**
     * Run tests on the array of CommonBaseEvent objects.  The test is defined
     * by the individual test.  The array can be modified or replaced by a new 
     * CommonBaseEvent array.
     * @param  cbes - Array of Common Base Events to test
     * @return An array of CommonBaseEvent objects.
     */
    private CommonBaseEvent[] testProcessCBEs(CommonBaseEvent[] cbes)
    {
    	return cbes;
    }

    /**
     * Get the initial outputter properties defined in the outputter 
     * configuration xml. Make sure at least one configuration property has been 
     * defined 
     */
    public void update() 
        throws AdapterInvalidConfig
    {
        super.update();

        String logBuffer = null,
               eofString = null,
               bufferSize = null;         // Max size of queued Common Base Events
        Hashtable properties = null;  // Property xml file properties table 

        properties = getProperties();
        if (properties == null || properties.isEmpty())
        {
            throw new AdapterInvalidConfig(
                Messages.getString("IBMGA_CBE_AMEWebServiceOutputter_Invalid_Config_Properties_ERROR_", 
                                   "Outputter properties cannot be retrieved.")
            );
        }
        
        bufferSize   = (String)properties.get(Messages.getString("IBMGAAMEWebServiceOutputterBufferSizeAttributeName"));
        resourceName = (String)properties.get(Messages.getString("IBMGAAMEWebServiceOutputterResourceNameAttributeName"));
        String rmiRegistryPort = (String)properties.get(Messages.getString("IBMGAAMEWebServiceOutputterRMIPortNumberAttributeName"));
        
        try {
            // A publisher will be created for use with all remote modeling
            // services.
            if (bufferSize == null || bufferSize.length() == 0)
            {
                publisher = new AMEPublisher(resourceName, rmiRegistryPort);
            }
            else
            {
                publisher = new AMEPublisher(resourceName, rmiRegistryPort, Integer.parseInt(bufferSize));
            }

            // Any error events will be logged in the AME outputter
            publisher.setLogger(getLogger());
        }
        catch (Exception e) {
            throw new AdapterInvalidConfig(
                Messages.getString("IBMGA_CBE_AMEWebServiceOutputter_Invalid_Config_Properties_ERROR_", e.toString())
            );
        }            
    }
}
