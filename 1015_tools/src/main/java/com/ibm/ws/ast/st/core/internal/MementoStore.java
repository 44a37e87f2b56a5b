package com.ibm.ws.ast.st.core.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The store that maps a module's name or URI in the server configuration to the memento (id) of its workspace
 * module, so the configuration's EARs and modules are found in the workspace again.
 */
public class MementoStore {
	private final Map mementos = new HashMap();

	/** Maps the name to the memento, replacing an earlier one. */
	public void addMementoMapEntry(String name, String memento) {
		mementos.put(name, memento);
	}

	/** The memento kept for the name, or null. */
	public String getMemento(String name) {
		return (String) mementos.get(name);
	}

	public void removeMementoMapEntry(String name) {
		mementos.remove(name);
	}
}
