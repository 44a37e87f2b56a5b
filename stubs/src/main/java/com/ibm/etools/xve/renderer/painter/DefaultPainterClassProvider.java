// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the default painter class provider
package com.ibm.etools.xve.renderer.painter;

import com.ibm.etools.xve.renderer.style.Style;
/** The last provider: every style gets the container painter. */
public class DefaultPainterClassProvider extends AbstractPainterClassProvider {
	public Class getPainterClass(Style style) {
		return ContainerPainter.class;
	}
}
