package com.ibm.etools.sca.internal.core.model;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;

import org.eclipse.core.runtime.ListenerList;

/**
 * Dispatches SCA model change events to registered listeners.
 */
public class EventManager {

	/**
	 * The single instance of this class.
	 */
	private static EventManager instance;
	
	/**
	 * Registered model listeners.
	 */
	private ListenerList listeners;

	/**
	 * Private constructor because this class is a singleton.
	 */
	private EventManager() {
		// Listeners are kept in a ListenerList, so firing works on a snapshot array and listeners
		// may be added or removed during a dispatch.
		this.listeners = new ListenerList();
	}

	/** 
	 * Returns the singleton instance of this class.
	 *
	 * @return instance
	 */
	public static synchronized EventManager getInstance() {
		if (instance == null) {
			instance = new EventManager();
		}
		return instance;
	}
	
	/**
	 * Add a new listener.
	 *
	 * @param listener
	 */
	public void addListener(ISCAModelChangeListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * Remove a listener from this manager.
	 *
	 * @param listener
	 */
	public void removeListener(ISCAModelChangeListener listener) {
		this.listeners.remove(listener);
	}
	
	/**
	 * Send a model change event to each registered listener.
	 *
	 * @param event model change event to send
	 */
	public void fireEvent(final SCAModelChangeEvent event) {
		// A null event is rejected even when no listeners are registered.
		if (event == null) {
			throw new IllegalArgumentException();
		}
		// if there are no listeners, simply ignore event
		if (this.listeners.isEmpty()) {
			return;
		}
		final Object[] userListeners = this.listeners.getListeners();
		for (int i = 0, imax = userListeners.length; i < imax; ++i) {
			final Object listener = userListeners[i];
			if (Trace.MODEL_EVENTS) {
				final String message = event.toString() + " sent to " + listener; //$NON-NLS-1$
				Activator.getTrace().trace(null, message);
			}
			final ISCAModelChangeListener casted = (ISCAModelChangeListener) listener;
			// A listener that throws stops delivery to the listeners after it.
			casted.modelChanged(event);
		}
	}
}
