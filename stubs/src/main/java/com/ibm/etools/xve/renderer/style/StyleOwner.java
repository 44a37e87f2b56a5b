// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the owner of a style
package com.ibm.etools.xve.renderer.style;

import org.w3c.dom.Element;
/** The node a style is computed for. */
public interface StyleOwner {
	Element getElement();
	short getNodeType();
}
