/*
 * Finds the element declarations with a given name, among both local elements and element
 * references, by a shallow walk of the schema's message collection. Each search resets the name
 * and result list, registers this listener with a new walker, and returns the list its callbacks
 * filled.
 */
package com.ibm.etools.msg.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.utilities.modelwalker.MXSDShallowModelWalker;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

public class XSDLocalAndElementRefSearchHelper extends AbstractMXSDShallowModelListener {
	/**
	 * Copyright notice
	 */
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26" + " (c)Copyright Acme Corp. 2002, 2004" + " - All Rights Reserved. US Government Users Restricted Rights" + " - Use,duplication or disclosure restricted by GSA ADP Schedule" + " Contract with Acme Corp.";

	private String fName;
	/**
	 * Replaced by a new list on every search, so a list returned earlier is not changed by later
	 * searches.
	 */
	private List fResult;

	public XSDLocalAndElementRefSearchHelper(XSDSchema root) {
		super(root);
	}

	public List getAllLocalAndElementRefs(String name) {
		fResult = new ArrayList();
		fName = name;
		MXSDShallowModelWalker walker = new MXSDShallowModelWalker(fRootMsgCollection);
		walker.register(this);
		walker.walk();
		return fResult;
	}

	public Object handleElementRef(XSDElementDeclaration element, MRElementRef elementRef) {
		// A reference matches by the name of the global element it resolves to, but the reference
		// declaration itself is what gets added.
		if (fName != null && fName.equals(((XSDNamedComponent) element.getResolvedElementDeclaration()).getName())) {
			fResult.add(element);
		}
		return super.handleElementRef(element, elementRef);
	}

	public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement localElement) {
		// A null name matches nothing, so the search then returns an empty list.
		if (fName != null && fName.equals(((XSDNamedComponent) element).getName())) {
			fResult.add(element);
		}
		return super.handleLocalElement(element, localElement);
	}
}
