package com.ibm.etools.webedit.editparts.style;

import org.w3c.dom.Element;

/**
 * A loaded style sheet's owner in the page: its LINK (or STYLE) element.
 */
public interface LinkStyleStore {
	Element getElement();
}
