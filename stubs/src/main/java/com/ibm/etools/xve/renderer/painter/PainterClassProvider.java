// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a painter class provider
package com.ibm.etools.xve.renderer.painter;

import com.ibm.etools.xve.renderer.style.Style;
/** Picks the painter class for a style; null lets the next provider answer. */
public interface PainterClassProvider {
	Class getPainterClass(Style style);
}
