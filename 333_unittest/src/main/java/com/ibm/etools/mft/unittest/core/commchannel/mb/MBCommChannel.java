/*
 * Adapts the MB command processor to IClientCommChannel. Commands are passed to
 * MBCommandProcessor.doCommand, and events reach registered IEventListener instances through a
 * NotificationFramework. The channel owns one command processor, which owns the EventManager, plus
 * an event poller; both are started and stopped together. Host and client are stored, while port,
 * retry count and retry delay are not kept. Listener removal waits while the processor reports an
 * ending event, and eventOccurred completes it and clears that flag.
 */
package com.ibm.etools.mft.unittest.core.commchannel.mb;

import com.ibm.etools.mft.unittest.core.commchannel.EventPollerHelper;
import com.ibm.wbit.comptest.common.framework.IClientCommChannel;
import com.ibm.wbit.comptest.common.framework.IEventListener;
import com.ibm.wbit.comptest.common.framework.NotificationFramework;
import com.ibm.wbit.comptest.common.framework.NotificationFramework.NotifyAction;
import com.ibm.wbit.comptest.common.models.client.Client;
import com.ibm.wbit.comptest.common.models.command.Command;
import com.ibm.wbit.comptest.common.models.event.EventElement;

/**
 * Communication channel for MB
 *
 */
public class MBCommChannel implements IClientCommChannel {
	NotificationFramework fNotifier = new NotificationFramework();
	private EventPollerHelper fPoller = new EventPollerHelper(this);
	private MBCommandProcessor fMBCommandProcessor = new MBCommandProcessor(this);
	private Client fClient;
	private String fHost;
	IEventListener fDeferredEventListener;
	
	/**
	 * Holds IEventListener.class; every use assigns it when it is still null, so all notifier
	 * calls use the same key.
	 */
	private static Class eventListenerClass;

	/**
	 * @return command processor in MB
	 */
	public MBCommandProcessor getMBCommandProcessor()
	{
		return fMBCommandProcessor;
	}
	
	/**
	 * @return event manager in MB
	 */
	public EventManager getEventManager()
	{
		return getMBCommandProcessor().getEventManager();
	}
	
	public Command doCommand(Command command) throws Exception {
		return getMBCommandProcessor().doCommand(command);
	}

	public void setHost(String host) {
		this.fHost = host;
	}
	
	public void setPort(int port) {
	}

	public String getHost() {
		return this.fHost;
	}

	public int getPort() {
		return 0;
	}

	public int getRetryCount() {
		return 0;
	}

	public void setRetryCount(int retry) {
	}

	public int getRetryDelay() {
		return 0;
	}

	public void setRetryDelay(int delay) {
	}

	public Client getClient() {
		return this.fClient;
	}

	public void setClient(Client client) {
		this.fClient = client;
	}

	public void addEventListener(IEventListener listener) {
		// add a listener for events from MB
		fNotifier.addListener(eventListenerClass != null ? eventListenerClass : (eventListenerClass = com.ibm.wbit.comptest.common.framework.IEventListener.class), listener);
	}

	public void removeEventListener(IEventListener listener) {
		
		// The ending flag is set by MBCommandProcessor.endEvent when it queues an EndEvent.
		// fDeferredEventListener holds a single listener, so only the most recent deferred removal
		// is kept.
		if (!fMBCommandProcessor.isEndingEvent())
		{
			//remove a listener for events from MB
			fNotifier.removeListener(eventListenerClass != null ? eventListenerClass : (eventListenerClass = com.ibm.wbit.comptest.common.framework.IEventListener.class), listener);
		}
		else
		{
			// an end event is pending; the listener is removed after the next notification
			fDeferredEventListener = listener;
		}
	}
	
	/**
	 * The channel's own poller starts first, then the processor's dequeue poller;
	 * stopReceivingEvents stops them in the same order.
	 */
	public void startReceivingEvents() {
		fPoller.startListeningToEvents();
		getMBCommandProcessor().startReceivingEvents();
	}

	public void stopReceivingEvents() {
		fPoller.stopListeningToEvents();
		getMBCommandProcessor().stopReceivingEvents();
	}

	/**
	 * Synchronized, so notification rounds and the updates to the deferred listener and the ending
	 * flag do not interleave between callers.
	 */
	public synchronized void eventOccurred(final EventElement event) {
		try
		{
			NotifyAction action = new NotifyAction()
			{
				public void doAction(Object listener)
				{
					((IEventListener)listener).eventOccurred(event);
					
					// This runs after each listener has been notified. The first callback that
					// finds a deferred listener removes it and clears the field, so later
					// callbacks in the same round skip this block.
					if (fDeferredEventListener != null)
					{
						try 
						{
							fNotifier.removeListener(eventListenerClass != null ? eventListenerClass : (eventListenerClass = com.ibm.wbit.comptest.common.framework.IEventListener.class), fDeferredEventListener);
						}
						catch (Exception e)
						{
							
						}
						finally
						{
							fDeferredEventListener = null;
						}
					}
				}
			};
			fNotifier.notify(eventListenerClass != null ? eventListenerClass : (eventListenerClass = com.ibm.wbit.comptest.common.framework.IEventListener.class), action);
		}
		catch (Exception e)
		{
		}
		finally
		{
			// The flag is cleared after every notification round, even if notify throws, so one
			// EndEvent defers a removal for one round only.
			if (fMBCommandProcessor.isEndingEvent())
			{
				fMBCommandProcessor.setEndingEvent(false);
			}
		}
	}
}
