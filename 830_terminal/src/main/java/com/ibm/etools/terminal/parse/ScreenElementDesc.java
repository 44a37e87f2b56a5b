/*
 * Holds the display attributes of one terminal field (start position, protection, hidden flag and
 * bidirectional flag) and moves them between an xmlField's property map and a fieldDesc DOM
 * element. The field-based constructor and createElement read the xmlField, while setElement reads
 * the attributes back from the first fieldDesc element under a parent. The getters return
 * whichever values were loaded last.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.xml.xmlField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ScreenElementDesc {
	
	public final static String copyright = "Licensed Materials - Property of Example Vendor 5724-B75 AIMCSFM00 (C) Copyright Example Vendor Inc. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	


	private xmlField field;
	private Element element;

	private String position;
	private String protect;
	private String hidden;
	private String bidi;

	/* descriptor field tag constants */
	public static String FIELD_DESCRIPTION = "fieldDesc";
	public static String FIELD_POSITION = "fieldPosition";
	public static String FIELD_PROTECTED = "fieldProtected";
	public static String FIELD_HIDDEN = "fieldHidden";
	public static String FIELD_BIDI = "fieldBiDi";

	/**
	 * Constructor
	 */
	public ScreenElementDesc() {
	}

	/**
	 * Constructor
	 */
	protected ScreenElementDesc(xmlField field) {
		// Position is not copied here, so getPosition stays null until setElement reads a
		// fieldDesc element.
		this.field = field;
		bidi = field.getBiDirectional();
		hidden = (String) field.get("Hidden");
		protect = (String) field.get("Protected");

	}

	/**
	 * Create Element
	 */
	public Element createElement(Element parent) {

		Element element = null;

		Document doc = parent.getOwnerDocument();
		// The element is appended before its attributes are set. Each value comes straight from
		// the field's map, so a field must already be set through the constructor, setField or
		// setDescription.
		element = doc.createElement(FIELD_DESCRIPTION);
		parent.appendChild(element);

		element.setAttribute(FIELD_POSITION, 
							(String)this.field.get("StartPosition"));
		element.setAttribute(FIELD_PROTECTED,
							(String)this.field.get("Protected"));
		element.setAttribute(FIELD_HIDDEN,
							(String)this.field.get("Hidden"));
		element.setAttribute(FIELD_BIDI,
							this.field.getBiDirectional());

		return element;
	}

	/**
	 * Get field
	 */
	public xmlField getField() {
		return field;
	}


	/**
	 * Get Hidden
	 */
	public String getHidden() {
		return hidden;
	}

	/**
	 * Get Position
	 */
	public String getPosition() {
		return position;
	}

	/**
	 * Get Protected
	 */
	public String getProtect() {
		return protect;
	}

	/**
	 * Return whether bi-directional data is used.
	 */
	public boolean isBiDi() {
		// Only a case-insensitive "true" yields true; null or any other text, such as "yes",
		// yields false.
		boolean isBidi = false;
		if (bidi != null) {
			if (bidi.equalsIgnoreCase("true"))
				isBidi = true;
			else if (bidi.equalsIgnoreCase("false"))
				isBidi = false;
		} 
		return isBidi;
	}

	/**
	 * Set field
	 */
	public void setDescription(xmlField f) {
		this.field = f;
	}

	/** 
	 * Set field element
	 */
	public boolean setElement(Element parent) {

		boolean success = true;
		// getElementsByTagName searches all descendants, so the first fieldDesc in document order
		// is used. When none exists, item(0) is null and the method returns without changing the
		// cached values.
		element = (Element) parent.getElementsByTagName(FIELD_DESCRIPTION).item(
			0);

		if (element == null) {
			return success;
		}
		try {
			protect = element.getAttribute(FIELD_PROTECTED);
			position = element.getAttribute(FIELD_POSITION);
		    hidden = element.getAttribute(FIELD_HIDDEN);
			bidi = element.getAttribute(FIELD_BIDI);
			if (null == bidi) {
				bidi = "false"; 
			}
		} catch (Exception e) {
			success = false;
		}
		return !success;
	}

	/**
	 * Set field
	 */
	public void setField(xmlField description) {
		field = description;
	}

}
