package com.ibm.etools.bms;

/** A DFHMDF field of a BMS map. */
public class BMSField {
	private final String label;
	private final BMSPosition position;
	private final int length;

	public BMSField(String label, BMSPosition position, int length) {
		this.label = label;
		this.position = position;
		this.length = length;
	}

	/** The field's name, or null for an unnamed field. */
	public String getLabel() { return label; }
	public BMSPosition getPosition() { return position; }
	public int getLength() { return length; }
}
