/*
 * Builds HTML as a sequence of string elements in a SourceCodeCollection. Each helper appends one
 * fragment, except addStyleSheet, which appends four. Tag names, attributes and content are
 * inserted exactly as given, with no escaping. Every helper goes through addElement, so the
 * one-shot addtoLast flag makes the next helper call append to the last element instead of adding
 * a new one.
 */
package com.ibm.etools.webfacing.uim;

import com.ibm.as400ad.code400.designer.io.SourceCodeCollection;

/**
 * An SourceCodeCollection enhance class that provide HTML specifc conversion support
 */

public class HTMLSourceCodeCollection extends SourceCodeCollection {

	/** The Standard Copyright String  */
	public static final String Copyright = "(C) Copyright IBM Corp. 2000, 2002  All Rights Reserved.";

	/**
	 * One-shot flag: addElement consumes it on its next call and then clears it.
	 */
	private boolean addtoLast = false;

public HTMLSourceCodeCollection() {
	super();
}

public void addDivClass(String divClass) {

	// addDivClass("x") adds <div class="x">; the closing tag must be added separately with
	// addEndTag("div").
	addElement("<div class=\"" + divClass + "\">");
}

public void addSpanClass(String spanClass) {

	addElement("<span class=\"" + spanClass + "\">");
}
/**
 * Puts content between the start and close of a span tag 
 */
public void wrapperWithSpanClass(String spanClass, String content) {
	addElement("<span class=\"" + spanClass + "\">" + content + "</span>");
}

public void addEndTag(String tag) {

	addElement("</"+tag+">");
}

public void addStartTag(String tag) {

	addElement("<"+tag+">");
}

public void addComment(String comment) {

	addElement("<!--"+comment+"-->");
}

public void addContent(String content) {

	addElement(content);
}

public void addStartTagWithAttribute(String tag, String attribute) {

	// The attribute text is pasted in raw. For example, ("td", "colspan=\"2\"") gives <td
	// colspan="2">.
	addElement("<"+tag+" " +attribute + ">");
}

public void addStartTagWithContent(String tag, String content) {

	addElement("<"+tag+">"+ content);
}

public void addEndTagWithContent(String tag, String content) {

	addElement(content+"</"+tag+">");
}

public void addTagWithAttribute(String tag, String attribute) {

	addElement("<"+tag+" "+ attribute + ">" + "</" +tag+ ">");
}



public void addBlankRow() {
	addElement("<tr></tr>");
}



/**
 * These are four separate elements; if addtoLast is set, only the <head> fragment is merged into
 * the previous element.
 */
public void addStyleSheet(String css) {

	addElement("<head>");
	addElement("<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">");
	addElement("<link href=\"" + css + "\" rel=\"stylesheet\" type=\"text/css\">");
	addElement("</head>");
}

/* 
 * Override so we can use it to add to the last element
 */
public void addElement(Object o) {
	// When the flag is set, the fragment is joined to the previous element and the flag is
	// cleared, so later calls add new elements again.
	if (addtoLast) {
		addToLastElement(o);
		addtoLast = false;
	} else {
		super.addElement(o);
	}
}



public boolean isAddtoLast() {
	return addtoLast;
}

public void setAddtoLast(boolean b) {
	addtoLast = b;
}
}
