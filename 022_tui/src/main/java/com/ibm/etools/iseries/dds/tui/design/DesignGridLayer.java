/*
 * Paints the design grid behind the screen layout, as gray lines and dots or nothing at all.
 * paintFigure reads the grid switch, grid color, layout mapper and bidi flag from TuiGridLayer. It
 * skips painting when the grid is hidden, has no color, or the presentation model figure has no
 * children. The cell size comes from the display DPI or from the mapper, and every tenth row and
 * column is drawn in a lighter highlight color. Each gray level is taken from the red component of
 * the grid color and looked up through TuiResourceManager.
 */
package com.ibm.etools.iseries.dds.tui.design;

import com.ibm.etools.iseries.dds.tui.editparts.figures.DdsPresentationModelFigure;
import com.ibm.etools.tui.ui.editparts.figures.TuiGridLayer;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiCentimeterLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiInchLayoutMapper;

import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Adds to TuiGridLayer an empty-model check, a black-and-white flag and its own brightness scaling
 * for lines and dots.
 */
public class DesignGridLayer extends TuiGridLayer {
    
    /******************************************************************************/
    /*                     C O P Y R I G H T    S T A T E M E N T                 */
    /******************************************************************************/
    public static final String copyright =
        "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
    /******************************************************************************/
    /*                                   F I E L D S                              */
    /******************************************************************************/
    private static final float RGB_LIGHTER_MULTIPLIER_LINES = (float) 2.5;
    /**
     * Dot highlights use a larger multiplier than line highlights, so single-pixel dots still
     * stand out on every tenth row or column.
     */
    private static final float RGB_LIGHTER_MULTIPLIER_DOTS = 4;
    /**
     * Set through setBlackAndWhiteMode and read only in paintFigure.
     */
    protected boolean _bBlackAndWhiteMode = false;
    /******************************************************************************/
    /*                               C O N S T R U C T O R                        */
    /******************************************************************************/
    /**
     * Constructor that initializes the mapper.
     */
    public DesignGridLayer(ITuiLayoutMapper mapper) {
        super(mapper);
    }
    /******************************************************************************/
    /*                                   M E T H O D S                            */
    /******************************************************************************/
    /**
     * Gets color for gridlines.
     */
    public Color getGridColor() {
        // The color is created once on the current display as gray 0x33 (51,51,51), then reused on
        // later calls.
        if(gridColor == null) {
            int iColor = 0x33;
            gridColor = new Color(Display.getCurrent(), iColor, iColor, iColor);
        }
        return gridColor;
    }
    /**
     * Returns the given color with each component multiplied by the given
     * multiplier, capped at 255.
     */
    protected Color getSpecialGridColor(Color gridColor, float fMultiplier) {
        // Each component is truncated to an int before capping: 51 * 2.5 = 127.5 gives 127, while
        // 120 * 2.5 = 300 is capped to 255.
        int r = Math.min((int)(gridColor.getRed() * fMultiplier), 255);
        int g = Math.min((int)(gridColor.getGreen() * fMultiplier), 255);
        int b = Math.min((int)(gridColor.getBlue() * fMultiplier), 255);
        return TuiResourceManager.getInstance().getColor(new RGB(r, g, b)); 
    }
    /**
     * Returns true if the design presentation model is empty (no children)
     * or false if it is not empty
     * or if it cannot be determined if it is empty.
     */
    protected boolean isPresentationModelEmpty() {
        // Walks exactly three levels: parent children, then FreeformLayeredPane children, then
        // FreeformLayer children. The first DdsPresentationModelFigure found decides the answer;
        // if none is found it returns false, so the grid is still painted.
        Figure figureParent = (Figure)getParent();
        List listChildren = figureParent.getChildren();
        for(int i=0; i<listChildren.size(); i++) {
            Object objChild = listChildren.get(i);
            if(objChild instanceof FreeformLayeredPane) {
                List listChildren2 = ((FreeformLayeredPane)objChild).getChildren();
                for(int j=0; j<listChildren2.size(); j++) {
                    Object objChild2 = listChildren2.get(j);
                    if(objChild2 instanceof FreeformLayer) {
                        List listChildren3 = ((FreeformLayer)objChild2).getChildren();
                        for(int k=0; k<listChildren3.size(); k++) {
                            Object objChild3 = listChildren3.get(k);
                            if(objChild3 instanceof DdsPresentationModelFigure) {
                                return ((DdsPresentationModelFigure)objChild3).getChildren().isEmpty();
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    protected void paintFigure(Graphics graphics) {
        // With the grid hidden or no grid color set, nothing at all is painted.
        if( (showGrid) && (gridColor != null) ) {            
            if( isPresentationModelEmpty())
                return;
            Rectangle bounds = getBounds();
            Display display = Display.getCurrent();
            org.eclipse.swt.graphics.Point dpi = display.getDPI();
            // The horizontal DPI is used for both axes, so cells are square for the centimeter and
            // inch mappers.
            double dpu = dpi.x;
            double gridHeight = 0;
            double gridWidth = 0;
            // At 96 DPI a centimeter mapper gives about 37.8 pixels per cell and an inch mapper
            // 96; any other mapper supplies its own grid size.
            if (mapper instanceof TuiCentimeterLayoutMapper) {
                gridHeight = dpu / 2.54;
                gridWidth = dpu / 2.54;
            } else if (mapper instanceof TuiInchLayoutMapper){
                gridHeight = dpu;
                gridWidth = dpu;
            } else {
                gridHeight = mapper.getGridHeight();
                gridWidth = mapper.getGridWidth();
            }
            // Counts are truncated, so a 400-pixel height at 37.8 pixels per cell gives 10 rows.
            int iRows = (int) (bounds.height / gridHeight);
            int iCols = (int) (bounds.width  / gridWidth);
            // XOR mode makes the grid pixels combine with what is already painted instead of
            // overwriting it.
            graphics.setXORMode(true);
            int iColorRequested;
            if (gridColor != null) {
                // Only the red component is read, so the grid color is treated as a gray level.
                iColorRequested = gridColor.getRed();
            }
            else {
                iColorRequested = 50;
            }
            int iColor;
            if(_bBlackAndWhiteMode)
            {
            	// The value is between 0 and 255. To invert it, take the complement
            	// with 255 as the max.
                int grayLevel = 255-iColorRequested;
                iColor = grayLevel;
            }
            else {
                iColor = iColorRequested; 
            }
//          draw grid lines
            if(iColorRequested > 127)
            {
	            // bright mode
	            iColor = Math.min(255, ((iColorRequested-127) * 255 / 128));
	            // Lines are drawn only when the requested level is above 127, and that level is
	            // remapped onto 0 to 255. For example, 200 becomes (73 * 255) / 128 = 145.
	            RGB rgbLines = new RGB(iColor, iColor, iColor);
	            Color colorLines = TuiResourceManager.getInstance().getColor(rgbLines); 
	            Color colorHighlight = getSpecialGridColor(colorLines, RGB_LIGHTER_MULTIPLIER_LINES);
	            graphics.setForegroundColor(colorLines);
	            Point ptTop  = new Point(0, 0);
	            Point ptBottom  = new Point(0, bounds.height);
	            // Lines start at i = 1 and stop before iCols, so the left and right edges get no
	            // line. The x position is shifted by bounds.x only when isBidi is set.
	            for (int i = 1; i < iCols; i++) {
	                ptTop.x = ptBottom.x = (int) (i * gridWidth) + (isBidi ? bounds.x : 0);
	                // For a highlighted line the color is switched and then restored, so the
	                // following ordinary lines keep the base color.
	                if(i % 10 == 0) {
	                    graphics.setForegroundColor(colorHighlight);
	                    graphics.drawLine(ptTop, ptBottom);
	                    graphics.setForegroundColor(colorLines);
	                }
	                else graphics.drawLine(ptTop, ptBottom);
	            }
	            
	            Point ptLeft = new Point(isBidi ? bounds.x : 0, 0);
	            Point ptRight = new Point(bounds.width + (isBidi ? bounds.x : 0), 0);
	            // Rows follow the same rules as columns, and each horizontal line spans the full
	            // width, offset by bounds.x under bidi.
	            for (int i = 1; i < iRows; i++) {
	                ptLeft.y = ptRight.y = (int) (i * gridHeight);
	                if(i % 10 == 0) {
	                    graphics.setForegroundColor(colorHighlight);
	                    graphics.drawLine(ptLeft, ptRight);
	                    graphics.setForegroundColor(colorLines);
	                }
	                else graphics.drawLine(ptLeft, ptRight);
	            }
            }
//          draw grids dots
            iColor = Math.min(255, ((iColorRequested * 255 / 127) ));
            // Dots are always drawn, at level requested * 255 / 127, capped at 255. With the
            // default gray 51 this gives 102, and its highlight is 102 * 4 = 408, capped to 255.
            RGB rgbDots = new RGB(iColor, iColor, iColor);
            Color colorDots = TuiResourceManager.getInstance().getColor(rgbDots);
            Color colorHighlight = getSpecialGridColor(colorDots, RGB_LIGHTER_MULTIPLIER_DOTS);
            graphics.setForegroundColor(colorDots);
            int iX = 0;
            int iY = 0;
            // Unlike the lines, the loops run up to and including iRows and iCols. A dot is
            // highlighted when either its row or its column is a multiple of ten.
            for (int i = 1; i <= iRows; i++) {
                iY = (int)(i*gridHeight);
                for(int j = 1; j <= iCols; j++) {
                    iX = (int)(j*gridWidth);
                    if( (i%10==0) || (j%10==0)) {
                        graphics.setForegroundColor(colorHighlight);
                        graphics.drawPoint(iX, iY);
                        graphics.setForegroundColor(colorDots);
                    } else {
                        graphics.drawPoint(iX, iY);
                    }
                }
            }
        }
    }
    /**
     * Only stores the flag, which paintFigure reads on its next call; this method does not trigger
     * a repaint.
     */
    public void setBlackAndWhiteMode(boolean bBlackAndWhiteMode) {
        _bBlackAndWhiteMode = bBlackAndWhiteMode;
    }
}
