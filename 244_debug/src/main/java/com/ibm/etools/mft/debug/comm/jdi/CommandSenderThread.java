package com.ibm.etools.mft.debug.comm.jdi;

import com.ibm.etools.mft.debug.logger.Logger;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class CommandSenderThread extends Thread {

	public static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2004, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();
	static Logger logger = Logger.getLogger(CommandSender.class);

	/**
	 * Written by other threads without synchronization or volatile, so the run loop may not see
	 * the change promptly.
	 */
	private boolean keepGoing = true;

	/**
	 * Constructor calls super() and sets the thread name CommandSender.
	 */
	public CommandSenderThread() {
		super();
		setName("CommandSender");
	}

	/**
	 * Marks if we should stop the thread or not.
	 * 
	 * @param go
	 *            Set to false if the thread should exit at the end of the next
	 *            loop run.
	 */
	public void setKeepGoing(boolean go) {
		keepGoing = go;
	}

	/**
	 * <p>
	 * Top level run loop that will not exit run() and therefore end the thread
	 * until setKeepGoing(false) has been called.
	 * </p>
	 * <p>
	 * On each pass the queue of every registered engine that has a receiving
	 * thread is handed to the BPEL engine, then the thread waits for more
	 * work.
	 * </p>
	 * 
	 * @see java.lang.Thread#run()
	 */
	public void run() {
		logger.debug("CommandSenderThread.run: started");
		while (keepGoing) {
			// loop through Engines hashTable
			// check for contents in the queue
			try {
				// A ConcurrentModificationException or NoSuchElementException from changes to the
				// table during the scan ends this pass; remaining queues are handled on a later
				// pass.
				for (Iterator iter = CommandSender.getEngines().entrySet()
						.iterator(); iter.hasNext();) {
					Map.Entry entry = (Map.Entry) iter.next();
					CommandSender.TargetQueue value = (CommandSender.TargetQueue) entry.getValue();
					// Queues without a receiver keep their messages and are retried only on the
					// next wakeup, which needs another setMoreWork call.
					if (value == null || value.getReceiver() == null) {
						logger
								.debug("CommandSenderThread.run: cannot send, no receiving thread specified yet. Will try later.");
						continue;
					}
					// the receiver stays null until the channel is up
					JDICommTransfer.transferObjectDown(value.getReceiver(),
							value.getQueue(), value.getCompressed());
				}
			} catch (ConcurrentModificationException e) {
			} catch (NoSuchElementException e) {
			}
			// Waits until setMoreWork is called. keepGoing is only checked after that, so
			// setKeepGoing(false) takes effect on the next wakeup.
			CommandSender.waitForWork();
		}

	}// end run method

}
