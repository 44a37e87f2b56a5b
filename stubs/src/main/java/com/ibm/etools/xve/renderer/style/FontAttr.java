// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a font choice
package com.ibm.etools.xve.renderer.style;

/** A font face and point size. */
public interface FontAttr {
	String getFace();
	int getPoints();
}
