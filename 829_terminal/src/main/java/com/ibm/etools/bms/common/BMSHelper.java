package com.ibm.etools.bms.common;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.etools.bms.BMSMapset;

/** Looks up the map sets and maps of a parsed BMS resource. */
public class BMSHelper {
	private final Map mapsets = new LinkedHashMap();
	private BMSMapset current;

	/** Collects the map sets held in the resource. */
	public void visit(Resource res) {
		for (Iterator i = res.getContents().iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof BMSMapset) mapsets.put(((BMSMapset) o).getName(), o);
		}
	}

	public String[] listMapsetNames() {
		return (String[]) mapsets.keySet().toArray(new String[mapsets.size()]);
	}

	/** Chooses the map set the map queries answer for. */
	public void setMapset(String name) {
		current = (BMSMapset) mapsets.get(name);
	}

	/** Names of the current map set's maps, or null when no map set is chosen. */
	public String[] getMapNames() {
		if (current == null) return null;
		return (String[]) current.getMaps().keySet().toArray(new String[current.getMaps().size()]);
	}

	/** The current map set's maps (BMSMap) by name; empty when no map set is chosen. */
	public Hashtable getMapTable() {
		return current == null ? new Hashtable() : new Hashtable(current.getMaps());
	}
}
