/*
 * Maps a plain HTML form element to the matching PlainHtmlInputElem wrapper, choosing the subclass
 * from the tag name and, for input and select tags, from an attribute. Callers such as the table
 * wrapper pass each candidate node's name here and drop the null that comes back for anything
 * unsupported.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;

/**
 * PlainHtmlInputElemFactory
 *
 * Factory class for PlainHtmlInputElem objects
 */
public class PlainHtmlInputElemFactory {
	static final public String Copyright = "(C) Copyright Example Systems 2000, 2002, 2004  All Rights Reserved.";
	public static final String TABLETAG = "Table";

/**
 * Tag names compare case-insensitively, so INPUT and input both route to handleInputTag. Any tag
 * other than the four listed yields null.
 */
public static PlainHtmlInputElem createElem(String tagName, IDOMDocument doc, Element elem, WebUIParser parser) {
	if (tagName.equalsIgnoreCase("input")){ return handleInputTag(doc, elem); }
	else if (tagName.equalsIgnoreCase("select")) {return handleSelectTag(doc, elem); }
	else if (tagName.equalsIgnoreCase("textarea")){ return handleTextArea(doc, elem); }
	else if (tagName.equalsIgnoreCase("table")){ return handleTable(doc, elem, parser); }
	else
		return null;
}

protected static PlainHtmlInputElem handleInputTag(IDOMDocument doc, Element elem) {
	String strInputType = elem.getAttribute("type");
	// The text, password and hidden types all share the entry-field wrapper. A type that matches
	// none of the branches, including reset, falls through to the null return.
	if (strInputType != null) {
		if (strInputType.equalsIgnoreCase("text")) return new PlainHtmlInputElemEntryField(doc, elem);
		else if (strInputType.equalsIgnoreCase("password")) return new PlainHtmlInputElemEntryField(doc, elem);
		else if (strInputType.equalsIgnoreCase("hidden")) return new PlainHtmlInputElemEntryField(doc, elem);
		else if (strInputType.equalsIgnoreCase("checkbox")) return new PlainHtmlInputElemCheckbox(doc, elem);
		else if (strInputType.equalsIgnoreCase("radio")) return new PlainHtmlInputElemRadiobutton(doc, elem);
		else if (strInputType.equalsIgnoreCase("radio")) return new PlainHtmlInputElemRadiobutton(doc, elem);
		else if (strInputType.equalsIgnoreCase("submit")) return new PlainHtmlInputElemButton(doc, elem);
		else if (strInputType.equalsIgnoreCase("reset")) {
			// reset buttons have no element
		}
	}
	return null;
}

protected static PlainHtmlInputElem handleSelectTag(IDOMDocument doc, Element elem) {
	
	String strSize = elem.getAttribute("size");
	// A non-null size attribute selects the listbox wrapper, and only a null one gives the
	// combobox.
	if (strSize != null)
		return new PlainHtmlInputElemListbox(doc, elem);
	else
		return new PlainHtmlInputElemCombobox(doc, elem);
}

protected static PlainHtmlInputElem handleTextArea(IDOMDocument doc, Element elem) {
	return new PlainHtmlInputElemMLE(doc, elem);
}

protected static PlainHtmlInputElem handleTable(IDOMDocument doc, Element elem, WebUIParser parser) {
	return new PlainHtmlInputElemTable(doc, elem, parser);
}
}
