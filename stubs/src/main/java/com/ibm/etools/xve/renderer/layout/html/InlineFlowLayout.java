// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the inline flow layout
package com.ibm.etools.xve.renderer.layout.html;

import com.ibm.etools.xve.renderer.figures.IElementFigure;
/** The layout of an inline element: its block joins the current line of the parent. */
public class InlineFlowLayout extends AbstractContainerLayout {
	protected void endBlock() {
		if (flowFigure instanceof IElementFigure && flowFigure.getChildren().isEmpty()) addEmptyIcon((IElementFigure) flowFigure);
		super.endBlock();
	}
	/** Hook for an element with no content; nothing is added here. */
	protected void addEmptyIcon(IElementFigure cssFigure) {
	}
}
