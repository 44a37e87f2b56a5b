/*
 * Applies an ordered attribute list to DOM elements: it sets the attributes, optionally after URL
 * fixup, removes them by name, or counts how many the element's edit query allows. The list is
 * shared with the caller, so a fixup that updates values leaves them in that list for later calls.
 * The package-private push methods create the list on first use if the constructor got null.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.w3c.dom.Element;

public class AttributeListManipulator {
	private AttributeList attributes = null;
	private HTMLSubModelContext context = null;

public AttributeListManipulator(AttributeList attributes, HTMLSubModelContext context) {
	super();
	this.attributes = attributes;
	this.context = context;
}

/**
 * Creates the list on the first push so a manipulator built with a null list can still collect
 * attributes.
 */
void pushAttribute(String attributeName, String attributeValue) {
	if(null==attributes) attributes = new AttributeList();
	attributes.pushAttribute(attributeName,attributeValue);
}

void pushUrlAttribute(String attributeName, String attributeValue) {
	if(null==attributes) attributes = new AttributeList();
	attributes.pushUrlAttribute(attributeName,attributeValue);
}

/**
 * Removes each named attribute from the element. A null name is skipped and does not end the loop.
 */
public void removeAttribute(Element element) {
	if(null==element)
		return;
	if(null==attributes)
		return;
	int len1 = attributes.getLength();
	for(int i=0;i<len1;i++) {
		String name = attributes.getName(i);
		if(null!=name) {
			element.removeAttribute(name);
		}
	}
}

/**
 * Sets the attributes on the element, running the URL fixup first.
 * @param newElement the element to update attributes
 */
public void setAttribute(Element newElement) {
	setAttribute(newElement, true);
}

/**
 * Sets the attributes on the element.
 * @param newElement org.w3c.dom.Element
 * @param fixup whether to run the URL fixup first
 */
public void setAttribute(Element newElement, boolean fixup) {
	if(null==newElement) {
		return;
	}
	if(null==attributes) {
		return;
	}

	// url fixup
	if(fixup)
	{
		// Only an IDOMNode gives a model. Otherwise null is passed, and doFixup then returns
		// without changing any value.
		IDOMModel structuredModel = null;
		if(newElement instanceof IDOMNode)
			structuredModel = ((IDOMNode)newElement).getModel();
		attributes.doFixup(newElement.getNodeName(), structuredModel, context, null);
	}

	// set value
	int len = attributes.getLength();
	for(int i=0;i<len;i++) {
		String name = attributes.getName(i);
		// Values come after any fixup, so URL attributes get their rewritten values. The first
		// null name ends the loop.
		if(null!=name)
			newElement.setAttribute(name, attributes.getValue(i));
		else
			break;
	}
}
/**
 * Counts the names the element's edit query reports as available, stopping at the first null name.
 * For the list [href, foo] where only href is allowed, the result is 1. The result is 0 for a null
 * element, a missing query or a null list.
 */
public int getAvailableAttributes(Element newElement) {
	if(null==newElement) {
		return 0;
	}
	EditModelQuery editModelQuery = EditQueryUtil.getEditQuery(newElement);
	if(null==editModelQuery) {
		return 0;
	}

	int count = 0;
	int len = attributes==null?0:attributes.getLength();
	for(int i=0;i<len;i++) {
		String name = attributes.getName(i);
		if(null!=name) {
			if(editModelQuery.isAttributeAvailable(newElement, name)) {
				count++;
			}
		} else
			break;
	}
	return count;
}
}
