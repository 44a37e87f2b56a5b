package com.ibm.etools.webedit.common.memorycollector;

import com.ibm.etools.webedit.common.WebEditCommonPlugin;
import com.ibm.etools.webedit.common.internal.utils.Logger;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;

/**
 * A MemoryListener will take actions in low memory conditions by listening for
 * events from the platform.
 */
public abstract class MemoryListener implements EventHandler {
	/**
	 * Each severity maps to one event topic; handleEvent compares incoming topics against these
	 * exact strings.
	 */
	public enum Severity {
		NORMAL("org/eclipse/equinox/events/MemoryEvent/NORMAL"), //$NON-NLS-1$
		SERIOUS("org/eclipse/equinox/events/MemoryEvent/SERIOUS"), //$NON-NLS-1$
		CRITICAL("org/eclipse/equinox/events/MemoryEvent/CRITICAL"); //$NON-NLS-1$
		private String topic;
		Severity(String topic) {
			this.topic = topic;
		}
		String getTopic() {
			return this.topic;
		}
		public String toString() {
			return getTopic();
		}
	}
	//get the bundle context from the bundle
	protected static BundleContext CONTEXT = WebEditCommonPlugin.getDefault() != null ? WebEditCommonPlugin.getDefault().getBundle().getBundleContext() : null;
	// the type we are listening to
	private final Set<Severity> type;

	// Event Registration Service Handle
	private ServiceRegistration registerService;

	/**
	 * Convert the given severities into a Set
	 * @param severities
	 * @return
	 */
	private static EnumSet<Severity> toSet(Severity... severities) {
		EnumSet<Severity> set = EnumSet.noneOf(Severity.class);
		for (Severity severity : severities)
			set.add(severity);
		return set;
	}

	/**
	 * Construct a MemoryListener for all events.
	 */
	public MemoryListener() {
		// The no-argument constructor subscribes to every severity.
		this(EnumSet.allOf(Severity.class));
	}

	/**
	 * Construct a MemoryListener for a specific type of event.
	 * @param severities - one or more elements of type Severity.
	 */
    public MemoryListener(Severity...severities) {
        // An empty varargs call yields an empty set, which the set constructor rejects.
        this(toSet(severities));
    }
    
	/**
	 * Construct a MemoryListener for a specific severity.
	 * @param severity - Severity to subscribe to.
	 */
	public MemoryListener(Severity severity) {
		this(EnumSet.of(severity));
	}
	
	/**
	 * Construct MemoryListener for a set of severities.
	 * @param severities - a set of Severity .
	 */
    public MemoryListener(Set<Severity> severities) {
        // The set is kept as given, not copied, so later changes by the caller alter which topics
        // connect registers.
        Assert.isNotNull(severities, "Severities can not be null");
        Assert.isLegal(!severities.isEmpty(), "Severities must specify at least one severity");
        this.type = severities;
    }
    
	/**
	 * Register for memory events
	 */
	public final void connect() {
		if (CONTEXT == null) {
			Logger.log("Error accessing bundle context. Is Platform running? Not tracking memory events. "); //$NON-NLS-1$
			return;
		}

		List<String> selectedTopics = new ArrayList<String>();
		// Topics are gathered in the order the set iterates; each enabled severity adds exactly
		// one topic.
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
		// The handler is registered under the event-topic property, so only the selected topics
		// are delivered. Calling connect twice registers a second time and overwrites the earlier
		// handle.
		registerService = CONTEXT.registerService(EventHandler.class.getName(), this, prop);
		doConnect();
	}
	
	/**
	 * Subclasses may override this method to provide connection specific
	 * functionality that must occur when this class is connected.
	 * 
	 * @see connect
	 */
	protected void doConnect() {
		// Default behavior -- do nothing
	}
	
	/**
	 * Unregister for memory events.
	 */
	public final void disconnect() {
		// Safe to call when never connected; doDisconnect still runs in that case.
		if (registerService != null) {
			registerService.unregister();
			registerService = null;
		}
		doDisconnect();
	}
	
	/**
	 * Subclasses may override this method to provide connection specific
	 * functionality that must occur when this classes disconnect method is called.
	 * 
	 * @see disconnect
	 */
	protected void doDisconnect() {
		// Default behavior -- do nothing
	}	

	/**
	 * The default event reception method. This will determine which type
	 * the event is and pass it to the user's implementation. 
	 */
	public final void handleEvent(Event event) {
		// Events whose topic matches no severity are ignored.
		for (Severity severity : Severity.values()) {
			if (severity.getTopic().equals(event.getTopic())) {
				handleMemoryEvent(severity);
				return;
			}
		}
	}
	/**
	 * Written by the user to respond to the appropriate events.
	 * @param severity - the severity for the event that was fired.
	 */
	protected abstract void handleMemoryEvent(Severity severity);
}
