/*
 * Base for listeners that get memory-pressure events through the OSGi Event Admin. A subclass
 * picks its severities in a constructor and calls connect() to register itself as an EventHandler
 * for their topics. It later calls disconnect() to unregister, and the doConnect and doDisconnect
 * hooks run after each step. Each incoming event is mapped back to a Severity and passed to
 * handleMemoryEvent.
 */
package com.ibm.etools.webedit.common.memorycollector;

import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

public abstract class MemoryListener implements EventHandler {
	
public enum Severity {
		
		NORMAL("org/eclipse/equinox/events/MemoryEvent/NORMAL"), //$NON-NLS-1$
		
		SERIOUS("org/eclipse/equinox/events/MemoryEvent/SERIOUS"), //$NON-NLS-1$
		
		CRITICAL("org/eclipse/equinox/events/MemoryEvent/CRITICAL"); //$NON-NLS-1$
		
		private String topic;
		
		private Severity(String topic) {
			this.topic = topic;
		}
		
		String getTopic() {
			return topic;
		}
		
		public String toString() {
			return getTopic();
		}

	}

/**
 * The bundle context. Can be <code>null</code> if the Platform is not running.
 * @see #connect()
 */
		protected static BundleContext CONTEXT = WebToolsWebEditCommonPlugin.getDefault() != null ? WebToolsWebEditCommonPlugin.getDefault().getBundle().getBundleContext() : null;
		
		/**
		 * Severities chosen at construction, never null or empty.
		 */
		private final Set<Severity> type;
		
		private ServiceRegistration registerService;
		
		private static EnumSet<Severity> toSet(Severity... severities) {
			EnumSet<Severity> set = EnumSet.noneOf(Severity.class);
			for(Severity severity : severities) {
				set.add(severity);
			}
			return set;
		}
		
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
		 * Stores the given set itself, not a copy, so changes to it before connect() change which
		 * topics are registered.
		 */
		public MemoryListener(Set<Severity> severities) {
			Assert.isNotNull(severities, "Severities can not be null"); //$NON-NLS-1$
			Assert.isLegal(!severities.isEmpty(), "Severities must specify at least one severity"); //$NON-NLS-1$
			this.type = severities;
		}

		
		public final void connect() {
			
			// Without a bundle context, connect() only logs and returns, so registerService stays
			// null and no events arrive.
			if (CONTEXT == null) {
				Logger.log("Error accessing bundle context. Is Platform running? Not tracking memory events. "); //$NON-NLS-1$
				return;
			}
			
			List<String> selectedTopics = new ArrayList<String>();
			
			for(Severity enabled : type) {
				for(Severity s : Severity.values()) {
					if (s == enabled) {
						selectedTopics.add(s.getTopic());
					}
				}
			}
			
			String[] selectedTopicsArray = selectedTopics.toArray(new String[selectedTopics.size()]);
			Hashtable<String, Object> prop = new Hashtable<String, Object>(1);
			// event.topics lists the topics this handler receives, one per chosen severity; for
			// example, EnumSet.of(SERIOUS, CRITICAL) registers just those two topics.
			prop.put("event.topics", selectedTopicsArray); //$NON-NLS-1$
			
			registerService = CONTEXT.registerService(EventHandler.class.getName(), this, prop);
			
			doConnect();
			
		}
		
		protected void doConnect() {
			// noop
		}
		
		/**
		 * Does nothing to the registry when not connected, but doDisconnect() still runs.
		 */
		public final void disconnect() {
			if (registerService != null) {
				registerService.unregister();
				registerService = null;
			}
			doDisconnect();
		}
		
		protected void doDisconnect() {
			// noop
		}

		/**
		 * An event whose topic matches no severity is ignored.
		 */
		public final void handleEvent(Event event) {
			for(Severity severity : Severity.values()) {
				if (severity.getTopic().equals(event.getTopic())) {
					handleMemoryEvent(severity);
					break;
				}
			}
		}
		
		protected abstract void handleMemoryEvent(Severity severity);


}
