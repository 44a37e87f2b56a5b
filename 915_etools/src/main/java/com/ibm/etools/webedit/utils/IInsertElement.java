package com.ibm.etools.webedit.utils;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * An element to insert or edit (a tag name, its attributes, its child elements and its text), as
 * the insert dialogs and the attributes pages hand it to XMLGeneratorUtil. Implemented by
 * TagValue and HeadElement.
 */
public interface IInsertElement {
	String getName();
	String getAttribute(String attr);
	/** the child elements, each an IInsertElement */
	Iterator getChildList();
	/** the text content */
	String getString();
	Object getData();
	/** the DOM element this was read from, or null */
	Element getElement();
}
