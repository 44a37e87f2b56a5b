// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a style of the style tree
package com.ibm.etools.xve.renderer.style;

/** A style in the style tree of an XML document. */
public interface XMLStyle extends Style {
	XMLStyle getParentStyle();
	XMLStyle getNextSiblingStyle();
}
