package com.ibm.etools.mft.unittest.core.commchannel;

import java.util.Iterator;

import com.ibm.wbit.comptest.common.framework.IClientCommChannel;
import com.ibm.wbit.comptest.common.models.client.Client;
import com.ibm.wbit.comptest.common.models.command.Command;
import com.ibm.wbit.comptest.common.models.command.GetEventsCommand;
import com.ibm.wbit.comptest.common.models.event.EventElement;
import com.ibm.wbit.comptest.common.utils.CommandUtils;
import com.ibm.wbit.comptest.common.utils.Log;

/**
 * Polls a communication channel for the events of its client: while listening, a background thread
 * sends a get-events command for the channel's client every half second and hands each event it gets
 * back to the channel.
 */
public class EventPollerHelper {

	private static final long POLL_INTERVAL = 500;

	private final IClientCommChannel fChannel;

	private Thread fPoller;

	public EventPollerHelper(IClientCommChannel channel) {
		fChannel = channel;
	}

	public synchronized void startListeningToEvents() {
		if (fPoller != null)
			return;
		fPoller = new Thread("Flow unit test event poller") { //$NON-NLS-1$
			public void run() {
				while (isPolling(this)) {
					pollEvents();
					try {
						Thread.sleep(POLL_INTERVAL);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		fPoller.setDaemon(true);
		fPoller.start();
	}

	public synchronized void stopListeningToEvents() {
		if (fPoller != null) {
			fPoller.interrupt();
			fPoller = null;
		}
	}

	private synchronized boolean isPolling(Thread poller) {
		return fPoller == poller;
	}

	/**
	 * One round: asks the channel for the waiting events of its client and passes them on in order.
	 */
	public void pollEvents() {
		Client client = fChannel.getClient();
		if (client == null)
			return;
		GetEventsCommand command = CommandUtils.createGetEventsCommand();
		command.setClientID(client.getID());
		try {
			Command reply = fChannel.doCommand(command);
			if (reply instanceof GetEventsCommand) {
				for (Iterator it = ((GetEventsCommand) reply).getEvents().iterator(); it.hasNext();) {
					fChannel.eventOccurred((EventElement) it.next());
				}
			}
		} catch (Exception e) {
			Log.logException(e);
		}
	}
}
