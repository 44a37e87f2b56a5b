/*
 * Records how one Struts module's configuration file names differ between an old and a new state,
 * tagged as added, removed or changed. Added and removed deltas answer straight from the list they
 * were built with. A changed delta compares the two lists the first time it is queried, stores the
 * added, removed and unchanged lists together, and reuses them on later queries.
 */
package com.ibm.etools.struts.index.webtools.indexing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ModuleConfigDelta {
	public static final int ADDED = 0;
	public static final int REMOVED = 1;
	public static final int CHANGED = 2;
	private String name;
	private List oldConfigs;
	private List newConfigs;
	private int kind;
	
	/**
	 * These stay null until the first query on a CHANGED delta, which fills all three in one
	 * calculateConfigsDelta call.
	 */
	private List addedConfigs = null;
	private List removedConfigs = null;
	private List unchangedConfigs = null;
	
	private ModuleConfigDelta(String name, List oldConfigs, List newConfigs, int kind) {
		this.name = name;
		this.oldConfigs = oldConfigs;
		this.newConfigs = newConfigs;
		this.kind = kind;
	}
	
	public static final ModuleConfigDelta createAdded(String name, List newConfigs) {
		return new ModuleConfigDelta(name, Collections.EMPTY_LIST, newConfigs, ADDED);
	}
	
	public static final ModuleConfigDelta createRemoved(String name, List oldConfigs) {
		return new ModuleConfigDelta(name, oldConfigs, Collections.EMPTY_LIST, REMOVED);
	}
	
	public static final ModuleConfigDelta createChanged(String name, List oldConfigs, List newConfigs) {
		return new ModuleConfigDelta(name, oldConfigs, newConfigs, CHANGED);
	}
	
	public int getKind() {
		return kind;
	}
	
	public String getName() {
		return name;
	}
	
	public List getAddedConfigs() {
		switch (kind) {
			case ADDED:
				return newConfigs;
			case REMOVED:
				return Collections.EMPTY_LIST;
			case CHANGED:
				return calculateAddedConfigs();
			default:
				// The constructor is private and the factories pass only the three constants, so
				// no other kind can occur; with assertions off the method returns null.
				assert false;
		}
		return null;
	}	
	
	public List getRemovedConfigs() {
		switch (kind) {
			case ADDED:
				return Collections.EMPTY_LIST;
			case REMOVED:
				return oldConfigs;
			case CHANGED:
				return calculateRemovedConfigs();
			default:
				assert false;
		}
		return null;
	}
		
	public List getUnchangedConfigs() {
		switch (kind) {
			case ADDED:
				return Collections.EMPTY_LIST;
			case REMOVED:
				return Collections.EMPTY_LIST;
			case CHANGED:
				return calculateUnchangedConfigs();
			default:
				assert false;
		}
		return null;
	}

	private List calculateAddedConfigs() {
		// A null here means the delta has never been computed, because calculateConfigsDelta
		// assigns all three lists together.
		if (addedConfigs == null) {
			calculateConfigsDelta();
		}
		return addedConfigs;
	}
	
	private List calculateRemovedConfigs() {
		if (removedConfigs == null) {
			calculateConfigsDelta();
		}
		return removedConfigs;
	}

	private List calculateUnchangedConfigs() {
		if (unchangedConfigs == null) {
			calculateConfigsDelta();
		}
		return unchangedConfigs;
	}

	/**
	 * Both inputs are copied into hash sets, so duplicates collapse and the result lists follow
	 * hash order, not input order. Each name must be a String or the cast throws
	 * ClassCastException. A new name found in the old set is moved out of it, so whatever is left
	 * in oldSet is the removed names. Example: old [a, b] and new [b, c] give added [c], unchanged
	 * [b] and removed [a].
	 */
	private void calculateConfigsDelta() {
		HashSet newSet = new HashSet(newConfigs);
		HashSet oldSet = new HashSet(oldConfigs);
		addedConfigs = new ArrayList();
		unchangedConfigs = new ArrayList();
		String s;
		for (Iterator i = newSet.iterator(); i.hasNext();) {
			s = (String)i.next();
			if (oldSet.contains(s)) {
				unchangedConfigs.add(s);
				oldSet.remove(s);
			}
			else {
				addedConfigs.add(s);
			}
		}
		removedConfigs = new ArrayList(oldSet);
	}
}
