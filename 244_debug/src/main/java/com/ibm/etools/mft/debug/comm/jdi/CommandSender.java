package com.ibm.etools.mft.debug.comm.jdi;

import com.ibm.etools.mft.debug.comm.CommunicationManager;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.comm.EngineIDManager;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.debug.core.IJavaThread;

/**
 * Static registry mapping engine id strings to TargetQueue objects, drained by one shared
 * CommandSenderThread that is started on the first register call.
 */
public class CommandSender {

	public static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2004, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();
	/**
	 * Keyed by engine id. Hashtable synchronizes single calls, but iterating it while another
	 * thread registers or unregisters can still throw ConcurrentModificationException.
	 */
	private static Hashtable fEngines = new Hashtable();

	private static CommandSenderThread fThread = null;

	/**
	 * Per-engine state: the debug target, the thread messages are delivered through, the pending
	 * messages and the cached channel flags.
	 */
	public static class TargetQueue {
		public static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2004, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
				.intern();
		IJavaDebugTarget fTarget;
		IJavaThread fReceiverThread;
		List fCommands;
		// compression status of the channel, determined on the first call to
		// getCompressed() and cached for later use
		Boolean fCompressed = null;
		boolean fConnected = false;

		public TargetQueue(IJavaDebugTarget target) {
			fTarget = target;
			// rcv thread get assigned a value when bpel information are ready
			// if a non-null value gets specified when previous value is valid
			// a warning message will be printed
			fReceiverThread = null;
			fCommands = new LinkedList();
		}

		public List getQueue() {
			return fCommands;
		}

		public IJavaDebugTarget getTarget() {
			return fTarget;
		}

		public IJavaThread getReceiver() {
			return fReceiverThread;
		}

		public void setReceiver(IJavaThread thread) {
			// A receiver can be set once, or cleared with null; replacing a non-null receiver with
			// another non-null one is refused and only logged.
			if (fReceiverThread == null || thread == null) {
				fReceiverThread = thread;
			} else {
				logger
						.debug("CommandSender.setReceiver: trying to change a valid receiver thread to non-null value.");
			}
		}

		// when any compression related information are available
		// set the compression information
		// or just get the compression by using channel compressed api
		public boolean getCompressed() {
			// Asked of CommunicationManager only on the first call, so a change in the channel's
			// compression later on is not seen.
			if (fCompressed == null) {
				EngineID engID = EngineIDManager.getInstance()
						.getEngineID(getTarget());
				if (CommunicationManager.getInstance().isChannelCompressed(
						engID))
					fCompressed = Boolean.TRUE;
				else
					fCompressed = Boolean.FALSE;
			}
			return fCompressed.booleanValue();
		}

		public boolean getConnected() {
			return fConnected;
		}

		public void setConnected(boolean connected) {
			fConnected = connected;
		}

		/**
		 * After dispose the getters return null, so callers must not keep a reference to a
		 * disposed queue.
		 */
		public void dispose() {
			fTarget = null;
			fReceiverThread = null;
			fCommands = null;
		}

	}

	public static class MessageHolder {
		public static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2004, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
				.intern();
		Object fMessage;
		ICommandSenderListener fListener;

		public MessageHolder(Object object, ICommandSenderListener listener) {
			fMessage = object;
			fListener = listener;
		}

		public Object getMessage() {
			return fMessage;
		}

		public ICommandSenderListener getListener() {
			return fListener;
		}
	}

	static Logger logger = Logger.getLogger(CommandSender.class);

	/*
	 * creates the message queue and associates the engineID with the queue so
	 * that the queue can be reused properly to store messages Note, the
	 * receiverThread and compressed status are not known at this time.
	 * receiverThread should be registered after BPEL information are ready
	 * because in computing thread, basically, it needs the getFrames... and
	 * underlying those, it needs BPEL information. @param engineID
	 * the engineID associated with the queue @param target the target
	 * associated with the engine ID Method : register @returns true if target
	 * successfully added; false if it doesn't add target properly
	 */
	public static boolean register(String engineID, IJavaDebugTarget target) {
		// Registering an existing id is only logged; the put below replaces the old queue,
		// dropping its pending messages and receiver.
		if (fEngines.containsKey(engineID)) {
			logger
					.debug("CommandSender.register Target, Trying to add existing engineID:"
							+ engineID);
		}
		// Starts the sender thread before the queue exists; the thread skips queues without a
		// receiver, so an empty table is fine.
		createThread();
		fEngines.put(engineID, new TargetQueue(target));
		return true;
	}

	/*
	 * the version of register based on target replace the given thread with the
	 * engine id associated with the given target. @param target
	 * the target whose engine id is looked up @param thread the thread will
	 * specify when the sender should send the information @returns true if
	 * thread was successfully registered
	 */
	public static boolean register(IJavaDebugTarget target, IJavaThread thread) {
		String engineID;
		// Linear search by target; when two ids share a target, the first one found during
		// iteration wins.
		engineID = lookup(target);
		if (engineID == null) {
			logger
					.debug("CommandSender.register Thread by Target, Trying to modify missing Target:"
							+ target);
			return false;
		} else
			return register(engineID, thread);
	}
	
	/*
	 * replace the given thread with the engine id associated with the given target.
	 * @param engineID the engineID associated with the queue
	 * @param thread the thread will specify when the sender should send the information
	 * @returns true if thread was successfully registered
	 */
	public static boolean register(String engineID, IJavaThread thread) {
		if (!fEngines.containsKey(engineID)) {
			logger
					.debug("CommandSender.register Thread, Trying to modify missing engineID:"
							+ engineID);
			return false;
		}
		((TargetQueue) fEngines.get(engineID)).setReceiver(thread);
		return true;
	}

	/*
	 * Removes the association with the engine id and the queue by removing the
	 * entry from the hashtable Note, if called while there are messages that
	 * have yet to be sent this method will cause those messages to not be sent.
	 * @param EngineID: engineID that is associated with the queue
	 * @return: the debug target associated with given engineID
	 * Method: unregister
	 * @return the target associated with the engine ID
	 */
	public static IJavaDebugTarget unregister(String engineID) {
		if (!fEngines.containsKey(engineID)) {
			logger
					.debug("CommandSender.unregister engine, Trying to modify missing engineID:"
							+ engineID);
			return null;
		}
		// The target is read before dispose because dispose nulls it.
		TargetQueue queue = (TargetQueue) fEngines.get(engineID);
		IJavaDebugTarget target = queue.getTarget();
		queue.dispose();
		fEngines.remove(engineID);
		return target;
	}

	/**
	 * look up engine id based on JavaThread. In fact, if registration for
	 * engine ID is based on JavaThread, we don't actually need thread/target
	 * look up.
	 * 
	 * @param thread
	 * @return
	 */
	public static String lookup(IJavaThread thread) {
		return lookup((IJavaDebugTarget) thread.getDebugTarget());
	}

	/**
	 * look up engine id based on debug target
	 * 
	 * @param target
	 * @return
	 */
	public static String lookup(IJavaDebugTarget target) {
		Iterator it = getEngines().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// Calls equals on the stored target, so a queue that was disposed but not yet removed
			// would throw NullPointerException here.
			if (((TargetQueue) entry.getValue()).getTarget().equals(target)) {
				return (String) entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Takes a given message and sends it to the BPEL side for processing. This
	 * is done by putting the message in the message queue associated with
	 * engineID and then notifying the sender thread that it has to send it.
	 * 
	 * @param engineID
	 *            The engine id with the message queue that this message is to
	 *            be put on.
	 * @param message
	 *            The message to send to the BPEL engine.
	 * @param listener
	 *            A listener that will be notified when the given message is
	 *            sent.
	 */
	public static void sendCommand(String engineID, Object message,
			ICommandSenderListener listener) {
		TargetQueue queue = (TargetQueue) fEngines.get(engineID);
		if (queue == null) {
			logger
					.debug("CommandSender.sendCommand, Trying to send to invalid engineID:"
							+ engineID);
			return;
		}
		// The list is a plain LinkedList shared with the sender thread, and adding to it takes no
		// lock.
		queue.getQueue().add(new MessageHolder(message, listener));
		// Signal after the add, so the woken thread sees the new message.
		setMoreWork();
	}

	/**
	 * Takes a given message and sends it to the BPEL side for processing. This
	 * is done by putting the message in the message queue associated with
	 * engineID and then notifying the sender thread that it has to send it.
	 * 
	 * @param engineID
	 *            The engine id with the message queue that this message is to
	 *            be put on.
	 * @param message
	 *            The message to send to the BPEL engine.
	 */
	public static void sendCommand(String engineID, Object message) {
		sendCommand(engineID, message, null);
	}

	public static Hashtable getEngines() {
		return fEngines;
	}

	// STATIC DATA AND METHODS DEALING WITH SENDER THREAD CONTROL
	private static boolean moreWork = false; // set when messages are waiting to be sent
	/**
	 * Guards moreWork; both setMoreWork and waitForWork hold it.
	 */
	private static Object lock = new Object();// used to cause the thread to
												// wait()

	/**
	 * Returns the lock that is used with the wait() method when the sender
	 * thread is waiting for work.
	 * 
	 * @return Returns a static instance of lock.
	 */

	public static Object getLock() {
		return lock;
	}

	/**
	 * Returns the thread that is used for processing messages.
	 * 
	 * @return Returns the current CommandSenderThread
	 */
	public static CommandSenderThread getThread() {
		return fThread;
	}

	/**
	 * Sets the current CommandSenderThread. The previous reference is lost so
	 * this method should only be used when the existing thread can be thrown
	 * away.
	 * 
	 * @param thread
	 *            The new CommandSenderThread instance to use.
	 */
	public static void setThread(CommandSenderThread thread) {
		fThread = thread;
	}

	/**
	 * Creates a new instance of the message sender thread only if one has not
	 * been created already and starts the thread.
	 */
	public static void createThread() {
		if (getThread() == null) {
			setThread(new CommandSenderThread());
			getThread().start();
		}
	}

	/**
	 * Marks that there is more work for the sender thread and wakes up the
	 * sender thread if necessary so it can process the message.
	 */
	public static void setMoreWork() {
		synchronized (lock) {
			// The flag records work even when the thread is not yet waiting, so a notify sent
			// before wait() is not lost; waitForWork checks it before blocking.
			moreWork = true;
			lock.notify();// If for any reason a message is sent() before
							// CommandSenderThread.run() called lock.wait()
							// this method would not wake up the thread.
		}
	}

	/**
	 * Called in the run loop of the CommandSenderThread. If there is no
	 * work to be done then the thread is going to wait() for setMoreWork() to
	 * be called by someone else; however if there is work to be done then this
	 * method returns.
	 */
	public static void waitForWork() {
		synchronized (lock) {
			// Consume the pending signal and return at once so the loop scans the queues again.
			if (moreWork) {
				moreWork = false;
				return;
			}
			try {
				// A notify, an interrupt or a spurious wakeup all just return to the run loop,
				// which rescans every queue, so there is no loop around wait.
				lock.wait();
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Returns the connected status of the channel that guarding target is
	 * associated with. If the guarding engine that target associated with is
	 * not in the Engines table, then the channel is not created or is cleared
	 * out, we consider channel is down
	 * 
	 * @param target
	 * @return
	 */
	public static boolean getConnected(IJavaDebugTarget target) {
		String engID = lookup(target);
		if (engID == null)
			return false;
		TargetQueue queue = (TargetQueue) fEngines.get(engID);
		if (queue != null)
			return queue.getConnected();
		else
			return false;

	}

	/**
	 * Sets the connected status of channel the guarding target is associated
	 * with
	 * 
	 * @param target
	 * @param connected
	 */
	public static void setConnected(IJavaDebugTarget target, boolean connected) {
		String engID = lookup(target);
		if (engID == null)
			return;
		TargetQueue queue = (TargetQueue) fEngines.get(engID);
		if (queue != null)
			queue.setConnected(connected);
	}

	public static Object getLastMessage(IJavaThread javaThread) {
		if (javaThread == null)
			return null;
		// get engine id
		String engID = lookup((IJavaDebugTarget) javaThread.getDebugTarget());
		if (engID == null)
			return null;
		TargetQueue queue = (TargetQueue) fEngines.get(engID);
		if (queue == null)
			return null;
		int sz = queue.getQueue().size();
		// Equivalent to sz > 0. It returns the head of the queue, which is the oldest unsent
		// message, not the newest.
		if (sz - 1 > -1) {
			MessageHolder holder = (MessageHolder) queue.getQueue().get(0);
			if (holder == null)
				return null;
			return holder.getMessage();
		}
		return null;
	}

}
