// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the painter factory
package com.ibm.etools.xve.renderer.painter;

import com.ibm.etools.xve.renderer.style.Style;
public interface PainterFactory {
	Painter createPainter(Style style);
}
