// Stand-in: Visual Editor common diagram (org.eclipse.ve.cde, not served) ToolTipProcessor, one section of a part's tool tip.
package org.eclipse.ve.internal.cde.core;

import org.eclipse.draw2d.IFigure;

/** Makes one section of a tool tip. */
public interface ToolTipProcessor {

	/** The section's figure, or null when this processor has nothing to show. */
	IFigure createFigure();
}
