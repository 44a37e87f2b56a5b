/*
 * Own gap (the COBOL data model, com.ibm.etools.cobol, held by no part): written in the MFS editor UI for its
 * copybook generation (GenerateCopybookActionDelegate, COBOLElementSerializer). Only the members they use.
 */
package com.ibm.etools.cobol;

import java.util.ArrayList;
import java.util.List;

/** A group's type: the items it holds, and (first) the group item it types. */
public class COBOLComposedType {
	private final List<COBOLElement> typedElement = new ArrayList<COBOLElement>();
	private final List<COBOLElement> elements = new ArrayList<COBOLElement>();

	/** The group items of this type (the first is the group). */
	public List<COBOLElement> getTypedElement() {
		return typedElement;
	}

	/** The items of the group, in order. */
	public List<COBOLElement> getElements() {
		return elements;
	}

	/** Adds an item to the group. */
	public void addElement(COBOLElement element) {
		elements.add(element);
		element.setGroup(this);
	}
}
