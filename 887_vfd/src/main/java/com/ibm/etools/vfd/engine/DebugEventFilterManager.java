package com.ibm.etools.vfd.engine;

import com.ibm.etools.vfd.plugin.VFDUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventFilter;

/**
 * The default VFD debug event filter manager.
 */
public class DebugEventFilterManager implements IDebugEventFilter {
	private List fDebugEventFilterListeners = new ArrayList();
	/**
	 * Default constructor.
	 */
	public DebugEventFilterManager() {
		// The constructor registers this object with the platform, so every debug event passes
		// through filterDebugEvents from then on.
		DebugPlugin.getDefault().addDebugEventFilter(this);
	}

	/**
	 * Filter each event and drop those that are filtered to null.
	 */
	public DebugEvent[] filterDebugEvents(DebugEvent[] events) {
		DebugEvent[] de = new DebugEvent[]{};
		Vector v = new Vector();
		for (int i=0; i<events.length; i++) {
			DebugEvent filteredEvent = filterDebugEvent(events[i]);
			// An event that a listener maps to null is left out, so the returned array can be
			// shorter than the input.
			if (filteredEvent != null) v.add(filteredEvent);
		}
		return (DebugEvent[])v.toArray(de);
	}
	
	/**
	 * For runtimes that need to filter events the event filter listeners 
	 * may be registered. The first registered filter listener decides the 
	 * filtered event; without listeners the event is returned unchanged. 
	 */
	public DebugEvent filterDebugEvent(DebugEvent event) {
		// With no listeners registered, each event is logged as an error and passed through
		// unchanged.
		if (fDebugEventFilterListeners.size() == 0) {
			VFDUtils.logError(0, "DebugEventFilterManager::filterDebugEvent; no debugevent filter listener.", null);
			return event;
		}

		// Only the first registered listener is consulted, and its result is returned. Listeners
		// added after it never see the event.
		for (int i = 0; i < fDebugEventFilterListeners.size(); i++) {
			if (fDebugEventFilterListeners.get(i) instanceof IDebugEventFilterListener)
				return ((IDebugEventFilterListener) fDebugEventFilterListeners
						.get(i)).filterDebugEvent(event);
		}
		
		return event;
	}
	
	/**
	 * Add a debug event filter listener.
	 * 
	 * @param listener
	 */
	public void addDebugEventFilterListener(IDebugEventFilterListener listener) {
		fDebugEventFilterListeners.add(listener);
	}
	
	/**
	 * Remove a debug event filter listener.
	 * 
	 * @param listener
	 */
	public void removeDebugEventFilterListener(
			IDebugEventFilterListener listener) {
		fDebugEventFilterListeners.remove(listener);
	}
	
	/**
	 * Get all the registered debug event filter listeners.
	 * 
	 * @return the registered listeners
	 */
	public IDebugEventFilterListener[] getDebugEventFilterListeners() {
		return (IDebugEventFilterListener[]) fDebugEventFilterListeners
				.toArray(new IDebugEventFilterListener[fDebugEventFilterListeners
						.size()]);
	}
}
