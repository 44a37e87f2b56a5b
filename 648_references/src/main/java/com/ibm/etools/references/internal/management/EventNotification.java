package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.internal.InternalReferencesJob;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.services.SafeRun;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Tells the reference listeners about the changes of the index. Batches of events are queued
 * with the listeners registered at the time and delivered in order on the notification job, so
 * that listeners never run on the thread that changed the index.
 */
public class EventNotification extends InternalReferencesJob {

	/**
	 * A batch of events and the listeners to tell.
	 */
	public static class EventInfo {
		public List<ReferenceEvent> events;

		public List<IReferenceListener> listeners;
	}

	private final ConcurrentLinkedQueue<EventInfo> queue = new ConcurrentLinkedQueue<EventInfo>();

	public EventNotification() {
		super("Link indexer event notification"); //$NON-NLS-1$
	}

	public void addEvents(EventInfo info) {
		if (info.events != null && !info.events.isEmpty()) {
			queue.add(info);
		}
	}

	/**
	 * Queues the events for the current listeners and starts the notification.
	 */
	public void fireEvents(List<ReferenceEvent> events) {
		if (events.isEmpty()) {
			return;
		}
		EventInfo info = new EventInfo();
		info.events = Collections.unmodifiableList(new ArrayList<ReferenceEvent>(events));
		info.listeners = currentListeners();
		addEvents(info);
		doSchedule(0);
	}

	/**
	 * Tells the current listeners about the events on the calling thread, after the batches
	 * already queued.
	 */
	public void notifyEvents(List<ReferenceEvent> events) {
		deliverQueued();
		deliver(events, currentListeners());
	}

	public void doSchedule(long delay) {
		schedule(delay, TimeUnit.MILLISECONDS);
	}

	@Override
	protected IStatus call() {
		deliverQueued();
		return Status.OK_STATUS;
	}

	private synchronized void deliverQueued() {
		EventInfo info;
		while ((info = queue.poll()) != null) {
			deliver(info.events, info.listeners);
		}
	}

	private static List<IReferenceListener> currentListeners() {
		ReferenceManager manager = ReferenceManager.getReferenceManager(false);
		if (manager == null || manager.getListeners() == null) {
			return Collections.emptyList();
		}
		return Collections.unmodifiableList(new ArrayList<IReferenceListener>(manager.getListeners()));
	}

	private static void deliver(final List<ReferenceEvent> events, List<IReferenceListener> listeners) {
		if (Logger.SHOULD_TRACE_EVENT) {
			Logger.trace(Logger.Category.EVENT, "Notifying " + listeners.size() + " listeners of " + events.size() + " events"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		for (final IReferenceListener listener : listeners) {
			SafeRun.run(listener, new SafeRun.IRunnableWithResult<Object>() {
				@Override
				public Object run() throws Exception {
					listener.handleReferenceEvents(events);
					return null;
				}
			});
		}
	}
}
