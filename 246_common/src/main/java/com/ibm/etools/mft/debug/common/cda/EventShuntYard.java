package com.ibm.etools.mft.debug.common.cda;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.debug.core.DebugEvent;

/**
 * Manages the list of event shunts in the system
 * 
 *
 */
public class EventShuntYard  {

	static EventShuntYard fInstance = null;
	
	HashMap fYard;

	private EventShuntYard() {
		fYard = new HashMap();
	};

	static EventShuntYard getInstance() {
		if (fInstance==null) {
			fInstance = new EventShuntYard();
		}
		return fInstance;
	}
	
	HashMap getYard() {
		return fYard;
	}
	
	/**
	 * Create an event shunt out of debug events and save it in the shunt yard.
	 * 
	 * @param events debug events to store
	 * @return the created shunt
	 */
	public static EventShunt putEvents (DebugEvent[] events) {
		EventShunt shunt = new EventShunt(events);
		// Shunts stay in the yard until removeShunt is called; nothing here removes them on
		// completion.
		getInstance().getYard().put(shunt.getID(), shunt);
		return shunt;
	}
	
	/**
	 * Create an event shunt out of a debug event and save it in the shunt yard.
	 * 
	 * @param event debug event to store
	 * @return the created shunt
	 */
	public static EventShunt putEvent (DebugEvent event) {
		EventShunt shunt = new EventShunt(event);
		getInstance().getYard().put(shunt.getID(), shunt);
		return shunt;
	}	
	
	
	/**
	 * get the shunt with the given id
	 * @param id id desired
	 * @return shunt with the given id or null if nothing exists with that id
	 */
	public static EventShunt getEvent (Integer id) {
		return (EventShunt)getInstance().getYard().get(id);
	}

	/**
	 * get the shunt whose first debug event has the same source as the given event.
	 * @param event event whose source is searched for
	 * @return matching shunt or null if none exists
	 */
	public static EventShunt getEvent (DebugEvent event) {
		Iterator iter = getInstance().getYard().values().iterator();
		while (iter.hasNext()) {
			EventShunt shunt = (EventShunt)iter.next();
			// The first match is returned, and HashMap iteration order is unspecified, so when
			// several shunts share a source any one of them may come back.
			if (shunt.getDebugEvent().getSource().equals(event.getSource())) 
				return shunt;
		}
		return null;
	}
	
	
	/**
	 * remove the shunt from the yard 
	 * @param shunt the shunt to remove
	 */
	public static void removeShunt (EventShunt shunt) {
		getInstance().getYard().remove (shunt.getID());
	}
	
}
