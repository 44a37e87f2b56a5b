package com.ibm.etools.webedit.range.handlers;

import com.ibm.etools.xve.renderer.figures.BidiCaretController;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

public class WmlEventTagRangeHandler extends AbstractRangeHandler {

	public WmlEventTagRangeHandler(GraphicalEditPart editPart) {
		super(editPart);
	}

	/**
	 * Returns a zero-width caret rectangle at the left edge of the figure.
	 *
	 * @param offset caret offset, not used
	 * @return the caret rectangle, or null if the figure has no bounds
	 */
	public Rectangle getCaretRect(int offset) {
		Rectangle rect0 = viewObject.getFigure().getBounds();
		if (rect0 == null)
			return null;
		// The rectangle is copied so that setting the width to zero does not change the figure's
		// own bounds.
		rect0 = rect0.getCopy();
		Rectangle rect1 = rect0;
		rect1.width = 0;
		return rect1;
	}

	/**
	 * Returns the same rectangle as {@link #getCaretRect(int)}.
	 */
	public Rectangle getBidiCaretRect(int offset, boolean frontOfCaret, BidiCaretController controller) {
		// Direction and the controller are ignored, so bidi gives the same rectangle.
		return getCaretRect(offset);
	}
}
