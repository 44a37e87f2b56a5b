package com.ibm.eNetwork.xml;

import java.util.Hashtable;

/**
 * One field of a captured host screen: its name, 1-based buffer position and length, access
 * (0 unprotected, 1 hidden/non-display, 2 protected), text value, attributes and the bidi
 * direction, as read from the screen's XML capture.
 */
public class xmlField extends Hashtable {
	private static final long serialVersionUID = 1L;

	public static final int ACCESS_UNPROTECTED = 0;
	public static final int ACCESS_HIDDEN = 1;
	public static final int ACCESS_PROTECTED = 2;

	private String name;
	private int position;
	private int length;
	private int access;
	private String value = ""; //$NON-NLS-1$
	private String description;
	private String type;
	private boolean biDirectional;
	private boolean namedFromBMS;
	private xmlScreen screen;

	public xmlField() {
		super();
	}

	public xmlField(String name, int position, int length) {
		this.name = name;
		this.position = position;
		this.length = length;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getAccess() {
		return access;
	}

	public void setAccess(int access) {
		this.access = access;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/** A named attribute of the field (kept in the field's own table). */
	public String getAttribute(String key) {
		return (String) get(key);
	}

	public void setAttribute(String key, String attrValue) {
		if (attrValue == null) {
			remove(key);
		} else {
			put(key, attrValue);
		}
	}

	/** "true" or "false", as the field's bidi attribute is written. */
	public String getBiDirectional() {
		return String.valueOf(biDirectional);
	}

	public void setBiDirectional(boolean b) {
		biDirectional = b;
	}

	public boolean isNamedFromBMS() {
		return namedFromBMS;
	}

	public void setNamedFromBMS(boolean b) {
		namedFromBMS = b;
	}

	public xmlScreen getScreen() {
		return screen;
	}

	public void setScreen(xmlScreen screen) {
		this.screen = screen;
	}

	/** The name the field has by default: field_<row>_<col> of its position on its screen (as xmlScreen.getFieldByDefaultName matches it). */
	public String getDefaultName() {
		if (screen == null) return null;
		com.ibm.etools.terminal.common.ScreenDimension d = screen.getDimensions();
		return "field_" + d.getRow(position) + "_" + d.getCol(position); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public synchronized boolean equals(Object o) {
		return this == o;
	}

	public synchronized int hashCode() {
		return System.identityHashCode(this);
	}

	public synchronized String toString() {
		return name + "@" + position + "[" + length + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
