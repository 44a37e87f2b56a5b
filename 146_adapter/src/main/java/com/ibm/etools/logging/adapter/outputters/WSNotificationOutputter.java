/*
 * Forwards arrays of CommonBaseEvent to a web-service notification consumer. update reads the
 * endpoint and resource properties, rejects a missing property table or a blank endpoint with
 * AdapterInvalidConfig, and builds the NotificationConsumer. processEventItems then hands each
 * array to that consumer in one call, so update must run first. testProcessEventItems only checks
 * the array type and returns it unchanged.
 */
package com.ibm.etools.logging.adapter.outputters;

import com.ibm.etools.logging.adapter.util.Messages;
import com.ibm.etools.logging.adapter.webservices.wsnt.Notification.NotificationConsumer;

import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.impl.Outputter;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class WSNotificationOutputter extends Outputter{
	private NotificationConsumer notifier = null;

	public WSNotificationOutputter() {
		super();
	}

	/*
	 * @see org.eclipse.hyades.logging.adapter.IOutputter#processEventItems(Object[])
	 */
	
	public Object[] processEventItems(Object[] msgs) {
		if (msgs == null)
			return null;
		else
			return processCBEs((CommonBaseEvent[]) msgs);
	}

	
	private CommonBaseEvent[] processCBEs(CommonBaseEvent[] events) {
		if (events ==  null)
			return null;
		try{
			// If update has not run, notifier is null and this call throws; that exception, like
			// any send failure, is only logged at severity 30. The array is returned either way,
			// so the caller does not learn whether delivery worked.
			notifier.notify(events);
		}catch (Exception e) {
					CommonBaseEvent logEvent = getEventFactory().createCommonBaseEvent();
					logEvent.setMsg(Messages.getString("IBMGA_CBE_WSNotificationOutputter_Send_Event_ERROR_",e.toString()));
					logEvent.setSeverity((short) 30);
					log(logEvent);
		}
		return events;
	}
		
	/*
	 * @see org.eclipse.hyades.logging.adapter.IOutputter#testProcessEventItems(Object[])
	 */
	public Object[] testProcessEventItems(Object[] msgs) throws AdapterInvalidConfig {
		// A null argument also fails this instanceof test, so null throws here, while
		// processEventItems returns null for it.
		if (!(msgs instanceof CommonBaseEvent[]))
			throw new AdapterInvalidConfig("This outputter will only accept arrays of CommonBaseEvent");
		return testProcessCBEs((CommonBaseEvent[]) msgs);
	}


	private CommonBaseEvent[] testProcessCBEs(CommonBaseEvent[] events) {
		return events;
	}
	
	public void update() throws AdapterInvalidConfig {
		super.update();
		String endpoint = null;
		String resourceName = null;
		Hashtable outputterProperties = getProperties();
		if ((outputterProperties == null || outputterProperties.isEmpty())) 
 		throw new AdapterInvalidConfig (Messages.getString("IBMGA_CBE_WSNotificationOutputter_Invalid_Config_Properties_ERROR_","Outputter properties cannot be retrieved." ));
 		
		try{
			endpoint = (String) outputterProperties.get(Messages.getString("IBMGAWSNotificationOutputterEPRAttributeName"));
			resourceName = (String) outputterProperties.get(Messages.getString("IBMGAWSNotificationOutputterResourceIdAttributeName"));

			// This exception is caught by the catch below and rethrown with the initialization
			// message, so callers see that message, not the endpoint one. A null resourceName is
			// not checked and goes to setTopic as it is.
			if (endpoint == null || endpoint.trim().length() ==0)
				throw new AdapterInvalidConfig (Messages.getString("IBMGA_CBE_WSNotificationOutputter_Invalid_EPR_ERROR_"));
				
			notifier = new NotificationConsumer();
			notifier.setProducerEPR();
			notifier.setTopic(resourceName);
			notifier.setEndpoint(endpoint);
			
		}catch(Exception e){
			throw new AdapterInvalidConfig (Messages.getString("IBMGA_CBE_WSNotificationOutputter_Notification_Init_ERROR_",e.toString()));
		}			
	}
}
