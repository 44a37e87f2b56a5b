package com.ibm.etools.bms;

import java.util.ArrayList;
import java.util.List;

/** A DFHMDI map of a BMS map set with its fields in source order. */
public class BMSMap {
	private final String name;
	private final List fields = new ArrayList();
	BMSYesNoType tioaPrefix;
	BMSMapAttributesType descriptionAttributes;
	int lines = 24, columns = 80;

	public BMSMap(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public List getFields() { return fields; }
	/** TIOAPFX of the map, else of its map set; null when neither sets it. */
	public BMSYesNoType getTioaPrefix() { return tioaPrefix; }
	/** DSATTS of the map, else of its map set; null when neither sets it. */
	public BMSMapAttributesType getDescriptionAttributes() { return descriptionAttributes; }
	public int getLines() { return lines; }
	public int getColumns() { return columns; }
}
