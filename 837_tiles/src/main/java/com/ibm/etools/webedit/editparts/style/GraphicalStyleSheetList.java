package com.ibm.etools.webedit.editparts.style;

/**
 * The style sheets a graphical viewer loaded, each with the page element that brought it in.
 */
public interface GraphicalStyleSheetList extends DocumentStyleSheetList {
	/** The owner store of the sheet at index. */
	LinkStyleStore getRawOwner(int index);
}
