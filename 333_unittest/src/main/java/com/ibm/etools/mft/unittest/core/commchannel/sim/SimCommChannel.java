package com.ibm.etools.mft.unittest.core.commchannel.sim;

import com.ibm.etools.mft.unittest.core.commchannel.EventPollerHelper;
import com.ibm.wbit.comptest.common.framework.IClientCommChannel;
import com.ibm.wbit.comptest.common.framework.IEventListener;
import com.ibm.wbit.comptest.common.framework.NotificationFramework;
import com.ibm.wbit.comptest.common.framework.NotificationFramework.NotifyAction;
import com.ibm.wbit.comptest.common.models.client.Client;
import com.ibm.wbit.comptest.common.models.command.Command;
import com.ibm.wbit.comptest.common.models.event.EventElement;
import com.ibm.wbit.comptest.common.utils.EMFUtils;

/** 
 *  Communication Channel, used by the Provider to send a command to the 
 * Test Controller and recieve the reply Command.
 */
public class SimCommChannel implements IClientCommChannel {

	public static final String copyright = "Licensed Material - Property of Example Corp " //$NON-NLS-1$
		+ " 5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. " //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Listeners are registered under the IEventListener class key, so add, remove and notify must
	 * all use that same key to reach one another.
	 */
	private NotificationFramework _notifier = new NotificationFramework();
	/**
	 * The poller is built with this channel, so it exists as soon as the channel is constructed,
	 * even if events are never started.
	 */
	private EventPollerHelper _poller = new EventPollerHelper(this);

	private Client _client;

	/**
	 * Instantiates a new instance of the SimCommChannel
	 */
	public SimCommChannel(){
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#doCommand(com.ibm.wbit.comptest.common.models.command.Command)
	 */
	public Command doCommand(Command command) throws Exception {
		
		//serialize the command to xml
		String commandXML = EMFUtils.serializeModelToString(command);
		
		//call the do command
		String responseXML = SimCommandProcessor.INSTANCE.doCommand(commandXML);
		
		//deserialize the response
		Object responseObj = EMFUtils.deserializeModelFromString(responseXML);
			
		// The cast assumes the processor always replies with a serialized Command; any other model
		// root fails here with a ClassCastException.
		return (Command)responseObj;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#setHost(java.lang.String)
	 */
	public void setHost(String host) {}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#setPort(int)
	 */
	public void setPort(int port){}
	
	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#getHost()
	 */
	public String getHost() {
		// This channel runs in process, so host, port and retry settings have no meaning: setters
		// ignore their values and getters return null or zero.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#getPort()
	 */
	public int getPort() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#getRetryCount()
	 */
	public int getRetryCount() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#setRetryCount(int)
	 */
	public void setRetryCount(int retryCount) {}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#getRetryDelay()
	 */
	public int getRetryDelay() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#setRetryDelay(int)
	 */
	public void setRetryDelay(int retryDelay) {}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#getClient()
	 */
	public Client getClient() {
		return _client;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#setClient(com.ibm.wbit.comptest.common.models.client.Client)
	 */
	public void setClient(Client client) {
		_client = client;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#addEventListener(com.ibm.wbit.comptest.common.framework.IEventListener)
	 */
	public void addEventListener(IEventListener listener) {
		_notifier.addListener(IEventListener.class, listener);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#removeEventListener(com.ibm.wbit.comptest.common.framework.IEventListener)
	 */
	public void removeEventListener(IEventListener listener) {
		_notifier.removeListener(IEventListener.class, listener); 
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#startReceivingEvents()
	 */
	public void startReceivingEvents() {
		_poller.startListeningToEvents();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IClientCommChannel#stopReceivingEvents()
	 */
	public void stopReceivingEvents() {
		_poller.stopListeningToEvents();
	}

	/**
	 * Each registered IEventListener receives the same event object, through one NotifyAction
	 * built per call.
	 */
	public void eventOccurred(final EventElement event) {
		NotifyAction action = new NotifyAction () {
			public void doAction(Object listener) {
				((IEventListener)listener).eventOccurred(event);
			}
		};
		
		_notifier.notify(IEventListener.class, action);
	}

}
