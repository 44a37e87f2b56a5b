// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the base of layout manager class providers
package com.ibm.etools.xve.renderer.layout;

import com.ibm.etools.xve.renderer.figures.IElementFigure;
import com.ibm.etools.xve.renderer.layout.html.TableModelLayout;
public abstract class AbstractLayoutManagerClassProvider implements LayoutManagerClassProvider {
	/** Whether the figure is laid out as a table. */
	protected boolean isRoleOfTableModel(IElementFigure figure) {
		return figure != null && figure.getLayoutManager() instanceof TableModelLayout;
	}
}
