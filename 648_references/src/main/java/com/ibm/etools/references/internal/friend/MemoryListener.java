package com.ibm.etools.references.internal.friend;

import com.ibm.etools.references.InternalAPI;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;

/**
 * Listen for memory events sent by Equinox. These can be used to inform an
 * application that the system is running low on memory.
 */
public abstract class MemoryListener implements EventHandler {
	/**
	 * Each severity corresponds to one Equinox event topic; handleEvent maps topics back to
	 * severities by exact string match.
	 */
	public static enum Severity {
		NORMAL("org/eclipse/equinox/events/MemoryEvent/NORMAL"), //$NON-NLS-1$
		SERIOUS("org/eclipse/equinox/events/MemoryEvent/SERIOUS"), //$NON-NLS-1$
		CRITICAL("org/eclipse/equinox/events/MemoryEvent/CRITICAL");//$NON-NLS-1$

		private String topic;

		private Severity(String topic) {
			this.topic = topic;
		}

		String getTopic() {
			return topic;
		}

		@Override
		public String toString() {
			return getTopic();
		}
	}

	/**
	 * Returns null outside a running platform; connect checks for this and stops without
	 * registering.
	 */
	protected BundleContext getContext() {
		return Platform.isRunning() ? InternalAPI.Compatibility.getBundle(MemoryListener.class).getBundleContext()
				: null;
	}

	private static EnumSet<Severity> toSet(Severity... severities) {
		EnumSet<Severity> set = EnumSet.noneOf(Severity.class);
		for (Severity severity : severities) {
			set.add(severity);
		}
		return set;
	}

	private final Set<Severity> type;
	private ServiceRegistration registerService;

	public MemoryListener() {
		this(EnumSet.allOf(Severity.class));
	}

	public MemoryListener(Severity... severities) {
		this(toSet(severities));
	}

	public MemoryListener(Severity severity) {
		this(EnumSet.of(severity));
	}

	/**
	 * The set has to be non-null and non-empty; otherwise registering would subscribe to no
	 * topics. The set is stored as it is, not copied.
	 */
	public MemoryListener(Set<Severity> severities) {
		Assert.isNotNull(severities, "Severities can not be null");//$NON-NLS-1$
		Assert.isLegal(!severities.isEmpty(), "Severities must specify at least one severity");//$NON-NLS-1$
		type = severities;
	}

	/**
	 * Attempts to connect this memory listener with memory events.
	 */
	public final void connect() {
		// This is not an exception: without a context, a message is printed and the listener stays
		// unconnected, so doConnect is never called.
		if (getContext() == null) {
			System.out.println(//
					"Error accessing bundle context. Is Platform running? " + //$NON-NLS-1$//
							"Not tracking memory events. ");//$NON-NLS-1$
			return;
		}
		List<String> selectedTopics = new ArrayList<String>();
		// Topics are listed in the order of the caller's set; duplicates can't occur because a Set
		// holds each severity once.
		for (Severity enabled : type) {
			for (Severity s : Severity.values()) {
				if (s == enabled) {
					selectedTopics.add(s.getTopic());
				}
			}
		}
		String[] selectedTopicsArray = selectedTopics.toArray(new String[selectedTopics.size()]);
		Hashtable<String, Object> prop = new Hashtable<String, Object>(1);
		prop.put(EventConstants.EVENT_TOPIC, selectedTopicsArray);
		// Keep the registration: disconnect needs it to unregister. Calling connect twice
		// registers twice and loses the first handle.
		registerService = getContext().registerService(EventHandler.class.getName(), this, prop);
		doConnect();
	}

	/**
	 * A method that subclasses may implement to do some work there after this
	 * memory listener has been connected with memory events. The default
	 * implementation does nothing. This is called at the end of #connect().
	 */
	protected void doConnect() {
		// subclasses can override
	}

	/**
	 * Attempts to disconnect this memory listener with memory events.
	 */
	public final void disconnect() {
		// It is safe to call more than once or before connect; doDisconnect runs every time
		// regardless.
		if (registerService != null) {
			registerService.unregister();
			registerService = null;
		}
		doDisconnect();
	}

	/**
	 * A method that subclasses may implement to do some work there after this
	 * memory listener has been disconnected with memory events. The default
	 * implementation does nothing. This is called at the end of #disconnect().
	 */
	protected void doDisconnect() {
		// subclasses can override
	}

	public final void handleEvent(Event event) {
		// Events whose topic is not one of the three are ignored.
		for (Severity severity : Severity.values()) {
			if (severity.getTopic().equals(event.getTopic())) {
				handleMemoryEvent(severity);
				break;
			}
		}
	}

	/**
	 * Informs the implementor that a certain level of pressure is on the VM
	 * 
	 * @param severity the severity of the memory event
	 */
	protected abstract void handleMemoryEvent(Severity severity);
}
