package com.ibm.eNetwork.xml;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import com.ibm.etools.terminal.common.ScreenDimension;

/**
 * A captured host screen, as read from its XML capture: its name and namespace, dimensions, code
 * page, cursor position, the fields by name, the content (the fields in screen order), the
 * interaction recorded on it and the recognition descriptors.
 */
public class xmlScreen {
	private String name;
	private String namespace;
	private String namespaceURI;
	private String resourceURI;
	private String codePage;
	private int count;
	private int cursorPosition;
	private int inputFields;
	private ScreenDimension dimensions = new ScreenDimension();
	private xmlDisplay display = new xmlDisplay();
	private Hashtable fields = new Hashtable();
	private Hashtable descriptors = new Hashtable();
	private Vector content = new Vector();
	private Vector interaction = new Vector();
	private String mapset;
	private String map;
	private String tioaprefix;
	private Object bmsTerminalDSAttributes;

	public xmlScreen() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public void setNamespaceURI(String uri) {
		namespaceURI = uri;
	}

	public String getResourceURI() {
		return resourceURI;
	}

	public void setResourceURI(String resourceURI) {
		this.resourceURI = resourceURI;
	}

	public String getCodePage() {
		return codePage;
	}

	public void setCodePage(String codePage) {
		this.codePage = codePage;
	}

	public int getCount() {
		return count;
	}

	public void incrementCount() {
		count++;
	}

	public int getCursorPosition() {
		return cursorPosition;
	}

	public void setCursorPosition(int position) {
		cursorPosition = position;
	}

	public int getInputFields() {
		return inputFields;
	}

	public void setInputFields(int inputFields) {
		this.inputFields = inputFields;
	}

	public ScreenDimension getDimensions() {
		return dimensions;
	}

	public void setDimensions(ScreenDimension dimensions) {
		this.dimensions = dimensions;
	}

	public xmlDisplay getDisplay() {
		return display;
	}

	/** The fields by name. */
	public Hashtable getFields() {
		return fields;
	}

	/** The fields in screen order. */
	public Vector getContent() {
		return content;
	}

	public void setContent(Vector content) {
		this.content = content == null ? new Vector() : content;
		fields.clear();
		for (Enumeration e = this.content.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof xmlField) {
				xmlField f = (xmlField) o;
				f.setScreen(this);
				if (f.getName() != null) fields.put(f.getName(), f);
			}
		}
	}

	/** Checksum of the field layout: each field's position and length, in screen order. */
	public int getFieldsChecksum() {
		int sum = 0;
		for (Enumeration e = content.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof xmlField) sum = sum * 31 + ((xmlField) o).getPosition() * 7 + ((xmlField) o).getLength();
		}
		return sum;
	}

	/** Adds a field at the end of the content. */
	public void addField(xmlField f) {
		content.addElement(f);
		f.setScreen(this);
		if (f.getName() != null) fields.put(f.getName(), f);
	}

	public Vector getInteraction() {
		return interaction;
	}

	public Hashtable getDescriptors() {
		return descriptors;
	}

	/** Adds a recognition description of this screen, keyed by its UUID (its name when it has none). */
	public void addDescriptor(com.ibm.etools.terminal.common.TerminalScreenDesc desc) {
		Object key = desc.getUUID() != null ? desc.getUUID() : desc.GetName();
		descriptors.put(key, desc);
	}

	public void resetDescriptors() {
		descriptors = new Hashtable();
	}

	public xmlField getFieldByName(String fieldName) {
		return fieldName == null ? null : (xmlField) fields.get(fieldName);
	}

	/** The field whose default name (field_row_col) is name. */
	public xmlField getFieldByDefaultName(String defaultName) {
		for (Enumeration e = content.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof xmlField) {
				xmlField f = (xmlField) o;
				String dn = "field_" + dimensions.getRow(f.getPosition()) + "_" + dimensions.getCol(f.getPosition()); //$NON-NLS-1$ //$NON-NLS-2$
				if (dn.equals(defaultName)) return f;
			}
		}
		return null;
	}

	/** The field that covers the 1-based buffer position, or null. */
	public xmlField getFieldByPosition(int position) {
		for (Enumeration e = content.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof xmlField) {
				xmlField f = (xmlField) o;
				if (position >= f.getPosition() && position < f.getPosition() + Math.max(1, f.getLength())) return f;
			}
		}
		return null;
	}

	/** The field that covers the 1-based row and column, or null. */
	public xmlField getContainingField(int row, int col) {
		return getFieldByPosition(dimensions.getPosition(row, col));
	}

	/** The BMS map set of a screen imported from BMS, or null. */
	public String getMapset() {
		return mapset;
	}

	public void setMapset(String mapset) {
		this.mapset = mapset;
	}

	/** The BMS map of a screen imported from BMS, or null. */
	public String getMap() {
		return map;
	}

	public void setMap(String map) {
		this.map = map;
	}

	/** "true" or "false" for the BMS TIOAPFX option, or null. */
	public String getTioaprefix() {
		return tioaprefix;
	}

	public void setTioaprefix(String tioaprefix) {
		this.tioaprefix = tioaprefix;
	}

	/** The BMS data stream attributes (a BMSTerminalDSAttributes) of the screen, or null. */
	public Object getBMSTerminalDSAttributes() {
		return bmsTerminalDSAttributes;
	}

	public void setBMSTerminalDSAttributes(Object attributes) {
		bmsTerminalDSAttributes = attributes;
	}
}
