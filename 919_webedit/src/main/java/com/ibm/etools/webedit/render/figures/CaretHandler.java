/*
 * Contract for caret and selection handling over offsets in a figure. It sets or clears a
 * selection by anchor and focus, maps offsets to caret rectangles and absolute points back to
 * offsets, and steps between neighbouring offsets.
 */
package com.ibm.etools.webedit.render.figures;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public interface CaretHandler {

	public static final int LEFT_EDGE = 0;
	public static final int RIGHT_EDGE = 1;
	
	public void clearSelection();

	public void setSelection(int anchor, int focus);

	public Rectangle getCaretRect(int offset);

	public Rectangle getCaretRect(int side, int offset);
	
	public int getNextOffset(int current);
	
	public int getPrevOffset(int current);

	public int getCaretOffset(Point ptAbs);

    /**
     * ptAbs is absolute position
     */
    public boolean isPointInSelection(Point ptAbs);
}
