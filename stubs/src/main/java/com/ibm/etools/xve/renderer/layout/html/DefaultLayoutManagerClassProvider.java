// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the default layout manager class provider
package com.ibm.etools.xve.renderer.layout.html;

import com.ibm.etools.xve.renderer.figures.IElementFigure;
import com.ibm.etools.xve.renderer.layout.AbstractLayoutManagerClassProvider;
/** The last provider: every styled figure flows inline. */
public class DefaultLayoutManagerClassProvider extends AbstractLayoutManagerClassProvider {
	public Class getLayoutManagerClass(IElementFigure figure) {
		return figure != null && figure.getStyle() != null ? InlineFlowLayout.class : null;
	}
}
