/*
 * Collects the named properties read from one property group of an imported object and passes the
 * finished group to the enclosing MRPObject. Parsing code sets the label and group type from SAX
 * attributes and adds each property through createAndAddProperty, which stores it in a map keyed
 * by property label. addToModel then hands the whole group to its owner.
 */
package com.ibm.etools.msg.mrp.importer.core;

import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.Attributes;

public class MRPPropertyGroup {
	/**
	 * The copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	// MRPPropertyGroup properties
	private String fmLabel = ""; //$NON-NLS-1$
	private String fmGroupType = ""; //$NON-NLS-1$
	/**
	 * Keyed by property label, so adding a second property with the same label replaces the first;
	 * HashMap gives no defined order when getPropertyList iterates the values.
	 */
	private HashMap fmProperties = new HashMap();

	// The enclosing MRPObject
	MRPObject fMRPObject = null;

	// ---------- //
	// Constructors
	// ---------- //
	/**
	 * MRPPropertyGroup - Construct
	 * 
	 * @param theMRPObject
	 */
	public MRPPropertyGroup(MRPObject theMRPObject) {
		super();
		fMRPObject = theMRPObject;
	}

	// ------------- //
	// Public Methods
	// ------------- //
	/**
	 * Get the MRPPropertyGroup label
	 * 
	 * @return The MRPPropertyGroup label
	 */
	public String getLabel() {
		return fmLabel;
	}

	/**
	 * Get the MRPPropertyGroup type
	 * 
	 * @return The MRPPropertyGroup type
	 */
	public String getGroupType() {
		return fmGroupType;
	}

	/**
	 * An absent xmi.label attribute leaves the current label, initially the empty string,
	 * unchanged.
	 */
	public void setLabel(Attributes MRPPropertyGroupAttrs) {
		String aLabel = MRPPropertyGroupAttrs.getValue("xmi.label"); //$NON-NLS-1$
		if (aLabel != null)
			fmLabel = aLabel;
	}

	public void setLabel(String theLabel) {
		fmLabel = theLabel;
	}

	public void setGroupType(String theGroupType) {
		fmGroupType = theGroupType;
	}

	/**
	 * An absent attributeOwner attribute leaves the previous group type in place.
	 */
	public void setGroupType(Attributes MRPPropertyGroupAttrs) {
		String aGroupType = MRPPropertyGroupAttrs.getValue("attributeOwner"); //$NON-NLS-1$
		if (aGroupType != null)
			fmGroupType = aGroupType;
	}

	public MRPProperty createAndAddProperty(String theLabel, String theType, String theValue) {
		MRPProperty aProperty = new MRPProperty(theLabel, theType, theValue);
		fmProperties.put(aProperty.getLabel(), aProperty);
		return aProperty;
	}

	public MRPProperty createAndAddProperty(Attributes MRPPropertyAttrs) {
		MRPProperty aProperty = new MRPProperty(MRPPropertyAttrs);
		fmProperties.put(aProperty.getLabel(), aProperty);
		// The group type is taken from property attributes only while it is still empty, so the
		// first property carrying an attributeOwner value decides it and later properties cannot
		// change it.
		if (getGroupType().equals("")) //$NON-NLS-1$
			setGroupType(MRPPropertyAttrs);
		return aProperty;
	}

	/**
	 * Returns null when no property has this label.
	 */
	public MRPProperty getProperty(String theLabel) {
		if (fmProperties.containsKey(theLabel))
			return (MRPProperty) fmProperties.get(theLabel);
		else
			return null;
	}

	public void deleteProperty(String theLabel) {
		if (fmProperties.containsKey(theLabel))
			fmProperties.remove(theLabel);
	}

	public Iterator getPropertyList() {
		return fmProperties.values().iterator();
	}

	/**
	 * A group labelled History is first passed to addHistoryToDescription on the owner, and is
	 * then registered through addPropertyGroup like any other group.
	 */
	public void addToModel() {
		if (getLabel().equals("History")) //$NON-NLS-1$
			fMRPObject.addHistoryToDescription(this);

		fMRPObject.addPropertyGroup(this);
	}
}
