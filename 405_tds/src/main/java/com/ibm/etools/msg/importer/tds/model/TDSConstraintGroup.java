/*
 * Collects the constraints parsed for one element under an optional group name. Constraints can be
 * added one at a time, or all at once from a SAX attribute list, in which every attribute becomes
 * one constraint. A group created by its element is not stored until addToModel adds it to that
 * element's group list.
 */
package com.ibm.etools.msg.importer.tds.model;

import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.Attributes;

/**
 * TDSConstraintGroup is used to store a group of constraints defined in the TDS
 * 
 * 
 */
public class TDSConstraintGroup {

	public static final String copyright = "Licensed Material - Property of Northwind Systems " //$NON-NLS-1$
			+ "IA7D " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	/** TDS Group Name */
	private String fmLabel = ""; //$NON-NLS-1$

	/** Constraints */
	private ArrayList fmConstraints = new ArrayList();

	/**
	 * The element that owns this group and receives it in addToModel.
	 */
	TDSElement fTDSObject = null;

	public TDSConstraintGroup(TDSElement object) {
		super();
		fTDSObject = object;
	}

	public String getLabel() {
		return fmLabel;
	}

	/**
	 * Keeps the previous label when the "name" attribute is absent.
	 */
	public void setLabel(Attributes attrs) {
		String label = attrs.getValue("name"); //$NON-NLS-1$
		if (label != null) {
			fmLabel = label;
		}
	}

	public void setLabel(String label) {
		fmLabel = label;
	}

	/**
	 * The constraint removes spaces from the label, e.g. "Max Length" is stored as "MaxLength".
	 */
	public TDSConstraint createAndAddConstraint(String label, String value) {
		TDSConstraint constraint = new TDSConstraint(label, value);
		fmConstraints.add(constraint);
		return constraint;
	}

	/**
	 * Every attribute becomes a constraint, with no filtering, keyed by its local name, in
	 * attribute order; an empty list adds nothing.
	 */
	public void createAndAddConstraints(Attributes attrs) {
		for (int i = 0; i < attrs.getLength(); ++i) {
			TDSConstraint constraint = new TDSConstraint(attrs.getLocalName(i), attrs.getValue(i));
			fmConstraints.add(constraint);
		}
	}

	public Iterator getConstraintList() {
		return fmConstraints.iterator();
	}

	/**
	 * Appends to the owner's list with no duplicate check, so calling this twice stores the group
	 * twice.
	 */
	public void addToModel() {
		fTDSObject.addConstraintGroup(this);
	}

}
