/*
 * Forwards Common Base Events to a notification source bound under a configured resource URL.
 * update must run first: it reads the URL from the unit's properties or, when there are none, from
 * a child element of the XML configuration, and builds the CBENotifySource held in
 * notifySourceHelper. processEventItems then hands each non-null event to that helper and counts
 * it. Configuration and binding failures surface as AdapterInvalidConfig.
 */
package com.ibm.etools.logging.adapter.outputters;

import com.ibm.etools.logging.adapter.util.Messages;

import java.rmi.RemoteException;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IOutputter;
import org.eclipse.hyades.logging.adapter.impl.ProcessUnit;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CBENotifyOutputter extends ProcessUnit implements IOutputter
{
	/**
	 * Null until update succeeds; processCBEs dereferences it for each non-null event.
	 */
	private CBENotifySource notifySourceHelper;

	public Object[] processEventItems(Object[] items) 
	{
        return processCBEs((CommonBaseEvent[])items);
	}

    /**
     * Publishes in array order and returns the same array with nulls left in place; for example
     * [e1, null, e2] publishes e1 and e2 and traces a count of 2.
     */
    private CommonBaseEvent[] processCBEs(CommonBaseEvent[] cbes)
    {
        CommonBaseEvent cbe = null;		 
		// Process CBEs from incoming array
        int count = 0;
        for (int c = 0; c < cbes.length; c++)
        {
            cbe = cbes[c];
            if (cbe == null) continue;
		
			notifySourceHelper.publishMessage(cbe);

            // Count the processed event
            incrementItemsProcessedCount();
            count++;
        }
        trace("HyadesGATrace_Component_Processing_End_INFO_", getName(), Integer.toString(count));
        return cbes;
    }

	/**
	 * each outputter should implement this so that we can test ourselves!
	 * 
	 */
	public Object[] testProcessEventItems(Object[] items) throws AdapterInvalidConfig  
	{
		// A null array also fails the instanceof test, so null, or an array of another element
		// type, is rejected before any event is touched.
		if ((items == null) || !(items instanceof CommonBaseEvent[]))
		{
			throw new AdapterInvalidConfig(Messages.getString("IBMGAOutputter_CBE_Notify_Invalid_Input_ERROR_",
					getUniqueID()));
		}
			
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
    	// Returns the input unchanged, so a valid test run passes the events straight through.
    	return cbes;
    }
    

	public void update() throws AdapterInvalidConfig {
		super.update ();
		String resourceURL = null;
		
		Hashtable properties = getProperties ();

		// Properties take precedence; the XML configuration is read only when the properties table
		// is missing or empty.
		if ((properties == null) || properties.isEmpty ())
		{
			// try to get it from xml config;
			Node node = getConfiguration ();
			NodeList list = node.getChildNodes ();
			Element nodeEl = null;
			for (int i=0; i<list.getLength (); i++)
			{
	            Node temp = list.item(i);
	            if (temp.getNodeType() == Node.ELEMENT_NODE) 
	            {
	            	
		            Element child = (Element) list.item(i); 
					// Matches on the end of the node name, so a prefixed element name also
					// matches; the first matching element child wins and later ones are ignored.
					if (child.getNodeName ().endsWith (Messages.getString("IBMGAOutputterCBENotifyOutputterElementName"))) 
					{
						nodeEl = child;
						break;
					}
	            }
			}
			
			if (nodeEl == null) {
				throw new AdapterInvalidConfig(Messages.getString("IBMGAOutputter_CBE_Notify_No_NotifyOutputter_Instance_ERROR_",
						getUniqueID(), Messages.getString("IBMGAOutputterCBENotifyOutputterElementName")));
			}
			
			if (nodeEl.hasAttribute(Messages.getString("IBMGAOutputterCBEResourceURLAttributeName")))
			{
				resourceURL = nodeEl.getAttribute(Messages.getString("IBMGAOutputterCBEResourceURLAttributeName"));
			}
			
			
			// hasAttribute guards getAttribute, so a missing attribute leaves the URL null, and it
			// is rejected the same way as an attribute that is present but empty.
			if ((resourceURL == null) || (resourceURL.length () == 0))
			{
				throw new AdapterInvalidConfig(Messages.getString("IBMGAOutputter_CBE_Notify_No_ResourceURL_Attribute_ERROR_",
						getUniqueID(), Messages.getString("IBMGAOutputterCBEResourceURLAttributeName"),
						Messages.getString("IBMGAOutputterCBENotifyOutputterElementName")));
				
			}
			
		}
		else
		{
			// The URL is read under the same key name as the XML attribute, with no fallback to
			// the XML configuration.
			resourceURL = (String)properties.get (Messages.getString("IBMGAOutputterCBEResourceURLAttributeName"));

			if ((resourceURL == null) || (resourceURL.length() <= 0))
			{
				throw new AdapterInvalidConfig(Messages.getString("IBMGAOutputter_CBE_Notify_No_ResourceURL_Property_ERROR_",
						getUniqueID(), Messages.getString("IBMGAOutputterCBEResourceURLAttributeName")));
			}
		}

		// Constructing the source binds it under resourceURL; if this throws, configuration aborts
		// and notifySourceHelper keeps whatever value it held before.
		try {
			notifySourceHelper = new CBENotifySource(resourceURL);
		}
		catch (NoClassDefFoundError e) {
			throw new AdapterInvalidConfig(Messages.getString("IBMGAOutputter_CBE_Notify_Class_Not_Found_ERROR_",
					getUniqueID(), e.getMessage()));
		}
		catch (SecurityException e) {
			throw new AdapterInvalidConfig(Messages.getString("IBMGAOutputter_CBE_Notify_Security_ERROR_",
					getUniqueID(), resourceURL)); 
		}
		catch (RemoteException e) {
			// A remote failure is both logged as an event, at severity 60, and thrown, whereas the
			// other two failures are only thrown.
			CommonBaseEvent cbe = getEventFactory().createCommonBaseEvent();
			cbe.setMsg(Messages.getString("IBMGAOutputter_CBE_Notify_No_NotifySource_ERROR_",
					getUniqueID(), resourceURL, e.getMessage()));
			cbe.setSeverity((short)60);
			log (cbe);
			throw new AdapterInvalidConfig(Messages.getString("IBMGAOutputter_CBE_Notify_No_NotifySource_ERROR_",
					getUniqueID(), resourceURL, e.getMessage()));
		}
		

	}
}
