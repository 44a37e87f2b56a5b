// Stand-in: Visual Editor common diagram (org.eclipse.ve.cde, not served) ToolTipContentHelper, the tool tip figure of a part.
package org.eclipse.ve.internal.cde.core;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;

/** A tool tip stacking the sections of its processors, top to bottom, made when the tip is built. */
public class ToolTipContentHelper extends Figure {

	public ToolTipContentHelper(ToolTipProcessor[] processors) {
		setLayoutManager(new ToolbarLayout());
		for (int i = 0; i < processors.length; i++) {
			IFigure section = processors[i].createFigure();
			if (section != null)
				add(section);
		}
	}
}
