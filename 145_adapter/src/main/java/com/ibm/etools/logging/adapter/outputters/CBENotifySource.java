/*
 * Exposes Common Base Events through a notification source registered under an RMI name. The
 * constructor sets up the skeleton with fresh hash-map stores and rebinds itself under the given
 * URL. Publishing and subscribing both go through the single notificationSource instance.
 */
package com.ibm.etools.logging.adapter.outputters;

import com.ibm.autonomic.manager.NotificationSinkManagmentTopic;
import com.ibm.autonomic.resource.NotificationSourceManagementTopic;
import com.ibm.autonomic.resource.ResourceSkeleton;
import com.ibm.autonomic.resource.component.properties.HashMapBackingStore;
import com.ibm.autonomic.resource.component.topic.NotificationSourceImpl;
import com.ibm.autonomic.resource.component.topic.NotificationSourceSupport;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.HashMap;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class CBENotifySource extends ResourceSkeleton implements NotificationSourceManagementTopic
{
	private final NotificationSourceSupport notificationSource = new NotificationSourceImpl();
	
	public CBENotifySource(String resourceURL)
	throws RemoteException, SecurityException, AdapterInvalidConfig
	{
		super(new HashMapBackingStore(), new HashMap());
		
		// Naming.rebind replaces any object already bound under the name; since only a
		// SecurityException escapes, the constructor can return without the source being bound.
		try {
			// bind this source under the given URL; other binding failures are ignored
			Naming.rebind(resourceURL, this);	
		}
		catch (SecurityException e) {
			throw e;
		} 
		catch (Exception e) {
		}

		
	}

	public boolean publishMessage (CommonBaseEvent cbe)
	{
		// Passes a fixed second argument with every event; CBENotifyOutputter ignores the boolean
		// result.
		return notificationSource.publishMessage(cbe, "dummy");
	}
	
	public void subscribeForNotification (NotificationSinkManagmentTopic nsmt, String[] types)
	throws RemoteException
	{
		notificationSource.subscribeForNotification(nsmt, types);		
	}
}
