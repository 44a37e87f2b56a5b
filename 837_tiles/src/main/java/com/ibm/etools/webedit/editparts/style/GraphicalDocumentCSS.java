package com.ibm.etools.webedit.editparts.style;

/**
 * The style of a page as a graphical viewer renders it.
 */
public interface GraphicalDocumentCSS {
	/** The style sheets of the page, in cascade order. */
	DocumentStyleSheetList getDocumentStyleSheets();
}
