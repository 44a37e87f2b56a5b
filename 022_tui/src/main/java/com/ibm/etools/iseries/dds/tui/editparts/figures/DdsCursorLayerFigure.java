/*
 * Draws a grid cursor marker on a Draw2D layer. setCursorPosition stores a cell position and
 * repaints, and paintFigure converts that position to pixels and draws the cell's right and bottom
 * edges in yellow using XOR mode. The cell size comes from the layout mapper: one centimetre or
 * one inch at screen DPI for those mappers, otherwise the mapper's own grid size. Nothing is drawn
 * while the layer is hidden or while the cursor sits at (0,0).
 */
package com.ibm.etools.iseries.dds.tui.editparts.figures;

import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiCentimeterLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiInchLayoutMapper;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class DdsCursorLayerFigure extends Layer
{
	public final static String copyright = "© Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$
    

    /**
     * When false, paintFigure draws nothing; setShowCursorLayer changes it without calling
     * repaint.
     */
    protected boolean _bShowCursorLayer = true;
    
    protected boolean _bBidi = false;
    
    /**
     * Position in grid cells, not pixels; setCursorPosition copies coordinates into this instance
     * rather than keeping the caller's Point.
     */
    protected Point _ptCursor = new Point(0,0);
        
    protected Color _gridColor = null;
    
    protected ITuiLayoutMapper _mapper;

    public DdsCursorLayerFigure(ITuiLayoutMapper mapper)
    {
        super();
        _mapper = mapper;
        _gridColor = TuiResourceManager.getInstance().getColor(new RGB(255,255,0));
    }

	@Override
	protected void paintFigure(Graphics graphics)
	{
		if (!_bShowCursorLayer) return;
		// (0,0) is treated as no cursor, so the top-left cell never shows the marker.
		if ((_ptCursor == null) || (_ptCursor.x == 0 && _ptCursor.y== 0) ) return;
		// Horizontal DPI is used for both dimensions, so metric and inch cells come out square.
		double dpu = Display.getCurrent().getDPI().x;
		double gridHeight = 0;
		double gridWidth = 0;
		if (_mapper instanceof TuiCentimeterLayoutMapper)
		{
			// At 96 DPI a centimetre cell is 96 / 2.54, about 37.8 pixels.
			gridHeight = (dpu / 2.54);
			gridWidth = (dpu / 2.54);
		}
		else if (_mapper instanceof TuiInchLayoutMapper)
		{
			gridHeight = dpu;
			gridWidth = dpu;
		}
		else
		{
			gridHeight = _mapper.getGridHeight();
			gridWidth = _mapper.getGridWidth();
		}
	    
		graphics.setForegroundColor(_gridColor);
	    graphics.setXORMode(true);
	    Rectangle rectCursor = new Rectangle();
	    // The position is truncated after multiplying: with 37.8-pixel cells, column 3 starts at
	    // (int)113.4 = 113.
	    rectCursor.x = (int) (_ptCursor.x * gridWidth);
	    rectCursor.y = (int) (_ptCursor.y * gridHeight);
	    // The cast binds before the subtraction, so a 37.8-pixel cell gives (int)37.8 - 1 = 36,
	    // which keeps both edges inside the cell.
	    rectCursor.width = (int) gridWidth - 1;
	    rectCursor.height = (int) gridHeight - 1;
	    
	    // Two lines for the right and bottom sides of the cursor cell
	    graphics.drawLine(rectCursor.x + rectCursor.width, rectCursor.y, rectCursor.x + rectCursor.width, rectCursor.y + rectCursor.height);
	    graphics.drawLine(rectCursor.x, rectCursor.y + rectCursor.height, rectCursor.x + rectCursor.width, rectCursor.y + rectCursor.height);
	    
		return;
	}
	
	/** 
	 * Moves the cursor to the given grid position and repaints.
	 * @param ptCursorPosition
	 */
	public void setCursorPosition(Point ptCursorPosition)
	{
		_ptCursor.x = ptCursorPosition.x;
		_ptCursor.y = ptCursorPosition.y;
		repaint();
	}

    /** 
     * Method setShowCursorLayer.
     * @param bShowCursorLayer true or false indicating whether or not to show the cursor layer
     */
    public void setShowCursorLayer(boolean bShowCursorLayer)
    {
        _bShowCursorLayer = bShowCursorLayer;
    }

}
