package com.ibm.etools.portlet.cachecoordinator;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;

/**
 * A cache's listener for the platform's low memory events: once connected, each memory event of a
 * severity it listens for is passed to handleMemoryEvent, where the cache frees what it holds.
 */
public abstract class MemoryListener implements EventHandler {

	/** The severities of the platform's memory events, each with its event topic. */
	public enum Severity {
		NORMAL("org/eclipse/equinox/events/MemoryEvent/NORMAL"), //$NON-NLS-1$
		SERIOUS("org/eclipse/equinox/events/MemoryEvent/SERIOUS"), //$NON-NLS-1$
		CRITICAL("org/eclipse/equinox/events/MemoryEvent/CRITICAL"); //$NON-NLS-1$

		private final String topic;

		Severity(String topic) {
			this.topic = topic;
		}

		String getTopic() {
			return topic;
		}
	}

	/** The context the listener registers with; null outside a running framework. */
	protected static BundleContext CONTEXT = getContext();

	private final Set<Severity> severities;

	/** A listener for events of every severity. */
	public MemoryListener() {
		severities = EnumSet.allOf(Severity.class);
	}

	/**
	 * Registers the listener for the topics of its severities. Outside a running framework there
	 * are no memory events, and nothing is registered.
	 */
	public final void connect() {
		if (CONTEXT == null)
			return;
		List<String> topics = new ArrayList<String>();
		for (Severity severity : severities)
			topics.add(severity.getTopic());
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		properties.put(EventConstants.EVENT_TOPIC, topics.toArray(new String[topics.size()]));
		CONTEXT.registerService(EventHandler.class.getName(), this, properties);
	}

	/** Passes a memory event to handleMemoryEvent with its severity; other topics are ignored. */
	public final void handleEvent(Event event) {
		for (Severity severity : Severity.values()) {
			if (severity.getTopic().equals(event.getTopic())) {
				handleMemoryEvent(severity);
				return;
			}
		}
	}

	/** Frees what the cache holds for a memory event of the given severity. */
	protected abstract void handleMemoryEvent(Severity severity);

	private static BundleContext getContext() {
		Bundle bundle = FrameworkUtil.getBundle(MemoryListener.class);
		return bundle == null ? null : bundle.getBundleContext();
	}
}
