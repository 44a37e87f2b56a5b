// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a style class provider
package com.ibm.etools.xve.renderer.style;

/** Picks the style class for a style owner; null lets the next provider answer. */
public interface StyleClassProvider {
	Class getStyleClass(StyleOwner styleOwner);
}
