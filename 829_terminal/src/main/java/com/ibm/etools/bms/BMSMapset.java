package com.ibm.etools.bms;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/** A DFHMSD map set: the root objects of a parsed BMS resource. */
public class BMSMapset extends EObjectImpl {
	private final String name;
	private final Map maps = new LinkedHashMap();
	BMSYesNoType tioaPrefix;
	BMSMapAttributesType descriptionAttributes;
	int lines = 24, columns = 80;

	public BMSMapset(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	/** Maps by name, in source order. */
	public Map getMaps() { return maps; }

	/** Starts a map that inherits the set's TIOAPFX, DSATTS and SIZE. */
	public BMSMap addMap(String mapName) {
		BMSMap m = new BMSMap(mapName);
		m.tioaPrefix = tioaPrefix;
		m.descriptionAttributes = descriptionAttributes;
		m.lines = lines;
		m.columns = columns;
		maps.put(mapName, m);
		return m;
	}

	/** Sets the operands DFHMSD and DFHMDI share on this set or on a map. */
	public void setOperands(BMSMap m, BMSYesNoType tioa, BMSMapAttributesType atts, int[] size) {
		if (m == null) {
			if (tioa != null) tioaPrefix = tioa;
			if (atts != null) descriptionAttributes = atts;
			if (size != null) { lines = size[0]; columns = size[1]; }
		} else {
			if (tioa != null) m.tioaPrefix = tioa;
			if (atts != null) m.descriptionAttributes = atts;
			if (size != null) { m.lines = size[0]; m.columns = size[1]; }
		}
	}
}
