package com.ibm.etools.webedit.editparts.style;

import org.w3c.dom.stylesheets.StyleSheetList;

/**
 * The style sheets of a page, in cascade order.
 */
public interface DocumentStyleSheetList extends StyleSheetList {
}
