package com.ibm.etools.webedit.editparts.style;

import org.w3c.dom.Element;
import org.w3c.dom.stylesheets.LinkStyle;

/**
 * A loaded style sheet's owner in the page: its LINK (or STYLE) element, and (as a LinkStyle) the
 * style sheet loaded for it.
 */
public interface LinkStyleStore extends LinkStyle {
	Element getElement();
}
