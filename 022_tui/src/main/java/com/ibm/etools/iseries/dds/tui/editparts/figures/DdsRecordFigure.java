/*
 * Paints a record as a window made of character cells. After the inherited client-area painting,
 * paintClientArea draws corners, sides and a top and bottom row from an eight-character border
 * string, and can place a title in the top or bottom row. The cell size comes from the parent's
 * TuiLayout grid through getFontSize, and each character is drawn by drawText at a multiple of
 * that size. The setters store the border and title properties and four colors, which are read
 * only while painting. paintFigure fills the background when the figure is marked opaque or is its
 * parent's only child.
 */
package com.ibm.etools.iseries.dds.tui.editparts.figures;

import com.ibm.etools.iseries.dds.tui.util.WindowBorderProperties;
import com.ibm.etools.iseries.dds.tui.util.WindowTitleProperties;
import com.ibm.etools.tui.ui.editparts.StyledLineBorder;
import com.ibm.etools.tui.ui.editparts.figures.TuiMapFigure;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * The draw2d Figure for a record, painting the window border and title.
 */
public class DdsRecordFigure extends TuiMapFigure {
	
	public static final String copyright = "\u00A9 Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$
	
	/**
	 * When true, paintFigure fills the whole bounds with the current background before the
	 * superclass paints.
	 */
	protected boolean _bOpaqueVisual = false;
	/**
	 * Supplies the border characters and the nonDisplay, underline, reverseImage and
	 * columnSeparators flags used for every border cell.
	 */
	protected WindowBorderProperties _windowBorderProperties = null;
    protected WindowTitleProperties _windowTitleProperties = null;
	/**
	 * The title and border colors are passed to drawText for each span, which swaps foreground and
	 * background when reverseImage is set.
	 */
	protected Color _colorWindowTitleForeground = null;
	protected Color _colorWindowTitleBackground = null;
    protected Color _colorWindowBorderForeground = null;
    protected Color _colorWindowBorderBackground = null;

	/**
	 * Constructor.
	 */
	public DdsRecordFigure() {

		super();

	}

	/**
	 * Draw the specified string of text.
     */
    protected void drawText(Graphics graphics, Rectangle rectBounds, int iX, int iY, int iOffsetX, int iOffsetY,
                            String strText, boolean bUnderline, boolean bReverseImage, boolean bColumnSeparator,
                            Color colorForeground, Color colorBackground)
    {
        
        // The span width is one cell per character: five characters in an 8-pixel cell give a
        // 40-pixel span.
        int iW = strText.length() * iOffsetX;
        int iH = iOffsetY;
        // For reverse image the span is first filled with the foreground color, and the text is
        // then drawn in the background color.
        if (bReverseImage)
        {
            graphics.setForegroundColor(colorBackground);
            graphics.setBackgroundColor(colorForeground);
            graphics.fillRectangle(iX, iY, iW, iH);
        }
        else
        {
            graphics.setForegroundColor(colorForeground);
            graphics.setBackgroundColor(colorBackground);
        }
        
        int iX1 = iX;
        // Each character is drawn on its own at a fixed cell pitch, so the text stays on the grid
        // whatever the font's glyph widths are.
        for (int i = 0; i < strText.length(); i++)
        {
            graphics.drawString(strText.substring(i, i+1), iX1, iY);
            iX1 += iOffsetX;
        }
        if (bUnderline)
        {
            // The underline sits 4 pixels above the bottom of the cell row and spans the whole
            // text width.
            graphics.drawLine(iX, iY + iOffsetY - 4, iX + iW, iY + iOffsetY - 4);
        }
        if (bColumnSeparator)
        {
            // Draw a vertical separator at every character boundary,
            // including the left edge of the first and the right edge of the last character.
            for (int i = 0; i < strText.length()+1; i++)
            {
                // iX is advanced here. The underline above is drawn before this loop, so it still
                // starts at the original x.
                graphics.drawLine(iX, iY, iX, iY + iOffsetY);
                iX += iOffsetX;
            }
        }
    }

    /**
     * Draw the specified row of text, taking the attributes from the window border /
     * title properties.
     */
    protected void drawTitleRow(Graphics graphics, int iX, int iY, int iOffsetX, int iOffsetY, int iCharsX, int iCharsY ,Rectangle rectBounds,
                                String strTitle, char charBorder, boolean bTitleNonDisplay)
    {
        // A row narrower than two cells has no space between its two corners.
        if (iCharsX < 2) return ;
        int iTitleLength = strTitle.length();
        int iTitleStart = 0;
        // iTitleStart is an index into the span of iCharsX-2 cells between the corners. LEFT
        // leaves one border character before the title.
        if (_windowTitleProperties.alignment.equals("LEFT"))
        {
            iTitleStart = 1;
        }
        else if (_windowTitleProperties.alignment.equals("RIGHT"))
        {
            // With 20 columns and a 5-character title, the start is 20-3-5=12. The title takes
            // indices 12 to 16 of the 18-cell span, which leaves one border character at index 17.
            iTitleStart = iCharsX - 3 - iTitleLength;
        }
        else // alignment.equals("CENTER")
        {
            // Any alignment other than LEFT or RIGHT centers the title: with 20 columns and a
            // 5-character title, the start is (20-2-5)/2=6.
            iTitleStart = (iCharsX - 2 - iTitleLength) / 2;
        }

        // The span is first filled with the border character, and the title then overwrites its
        // part of the span.
        StringBuffer strb = new StringBuffer(iCharsX - 2);
        for (int i = 0; i < iCharsX - 2; i++)
        {
            strb.append(charBorder);
        }
        // An empty title leaves the whole span as border. The middle section is then empty, so the
        // row is drawn entirely with border attributes.
        if (iTitleLength > 0)
        {
            strb.replace(iTitleStart, iTitleStart + iTitleLength, strTitle);
        }
        String strBorder = strb.toString();
        
        // The incoming iX is replaced: the row always starts one cell right of the figure's left
        // edge, just after the corner.
        iX = rectBounds.x + iOffsetX;
        String strBorderSection = strBorder.substring(0, iTitleStart);
        // Draw left side of border.
        drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strBorderSection,
                 _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators,
                 _colorWindowBorderForeground, _colorWindowBorderBackground);
        
        // The x position advances by the number of cells just drawn, so the sections sit next to
        // each other.
        iX += strBorderSection.length() * iOffsetX;
        // Draw title
        strBorderSection = strBorder.substring(iTitleStart, iTitleStart + iTitleLength);
        // A nonDisplay title draws nothing, but x still moves past its cells so the right border
        // section stays in place.
        if (!bTitleNonDisplay)
        {
            drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strBorderSection,
                     _windowTitleProperties.underline, _windowTitleProperties.reverseImage, _windowTitleProperties.columnSeparators,
                     _colorWindowTitleForeground, _colorWindowTitleBackground);
        }

        iX += strBorderSection.length() * iOffsetX;
        // Draw right side of border.
        strBorderSection = strBorder.substring(iTitleStart + iTitleLength);
        drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strBorderSection,
                 _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators,
                 _colorWindowBorderForeground, _colorWindowBorderBackground);
    }

	/**
	 * Get the size of the current font.
	 * 
	 * @return Font size.
	 */
	protected Dimension getFontSize() {

		// A figure with no parent gets an empty Dimension.
		IFigure parent = this.getParent();
		if (parent == null) {
			return new Dimension();
		}
		// The parent's layout manager must be a TuiLayout. The grid cell height and width from its
		// mapper are truncated to int and serve as the character size.
		int fontHeight = (int) ((TuiLayout) parent.getLayoutManager())
				.getTuiLayoutMapper().getGridHeight();
		int fontWidth = (int) ((TuiLayout) parent.getLayoutManager())
				.getTuiLayoutMapper().getGridWidth();
		return new Dimension(fontWidth, fontHeight);

	}

	/**
	 * Is this figure considered 'opaque' visually.
	 * 
	 * @return Is this figure 'opaque' visually.
	 */
	public boolean isOpaqueVisual() {

		return _bOpaqueVisual;

	}

	/**
	 * Paint the client area.
	 * 
	 * @param graphics
	 *            Graphics to use for painting.
	 */
	protected void paintClientArea(Graphics graphics) {

		// The superclass paints first, so the window frame is drawn on top of its output.
		super.paintClientArea(graphics);
		
		// Check if anything needs to be painted.
		if (_windowBorderProperties == null && _windowTitleProperties == null) return ;
		
		// Paint visuals of window.
		boolean bBorder = true;
		// nonDisplay turns off the corners and sides only. The title row can still be drawn.
		if (_windowBorderProperties.nonDisplay)
		{
		    bBorder = false;
		}
		// Index 0 is the top-left corner, 1 the top fill, 2 the top-right corner, 3 the left side,
		// 4 the right side, 5 the bottom-left corner, 6 the bottom fill and 7 the bottom-right
		// corner.
		String strBorderCharacters = _windowBorderProperties.borderCharacters;
		if (strBorderCharacters == null)
		{
		    // With no border characters, all eight positions are blank.
		    strBorderCharacters = new String("        ");
		}
		else if (strBorderCharacters.length() < 8)
		{
		    // A short string is padded with spaces to eight characters, so every substring index
		    // used below is valid: "+-+" becomes "+-+" followed by five spaces.
		    StringBuffer strb = new StringBuffer(strBorderCharacters);
		    for (int i = strBorderCharacters.length(); i < 8; i++)
		    {
		        strb.append(' ');
		    }
            strBorderCharacters = strb.toString();
		}

	    // Get graphic attributes.
        graphics.pushState();
	    // The finally block pops the graphics state even if drawing throws, so the font, colors
	    // and line width do not leak to later painting.
	    try
	    {
		    // Init paint context.
		    graphics.setFont(getFont());
		    // A line width of 1 is used for the underlines and column separators drawn by
		    // drawText.
		    graphics.setLineWidth(1);
		    
		    Dimension dimFontSize = getFontSize();
		    int iOffsetX = dimFontSize.width;
		    int iOffsetY = dimFontSize.height;
		    Rectangle rectBounds = this.getBounds();
	        // The bounds are converted to whole cells: 200 pixels at 8 pixels per cell give 25
	        // columns, and any remainder is dropped.
	        int iCharsX = rectBounds.width / iOffsetX;
	        int iCharsY = rectBounds.height / iOffsetY;

	        if (_windowBorderProperties.reverseImage)
		    {
		        graphics.setForegroundColor(_colorWindowBorderBackground);
		        graphics.setBackgroundColor(_colorWindowBorderForeground);
		    }
		    else
		    {
		        graphics.setForegroundColor(_colorWindowBorderForeground);
		        graphics.setBackgroundColor(_colorWindowBorderBackground);
		    }

		    // Pre process the WindowTitleProperties data.
		    String strTitle = null;
		    int iTitleLength = 0;
		    if (_windowTitleProperties != null)
		    {
		        // The CENTER and TOP defaults are written back into the shared properties object,
		        // so they stay set after this paint.
		        if (_windowTitleProperties.alignment == null)
		        {
		            _windowTitleProperties.alignment = "CENTER";
		        }
		        if (_windowTitleProperties.position == null)
		        {
		            _windowTitleProperties.position = "TOP";
		        }
		    }
	        if (_windowTitleProperties != null && _windowTitleProperties.title != null && _windowTitleProperties.title.length() > 0)
	        {
	            // Check for valid text.
	            strTitle = _windowTitleProperties.title;
	            // This first cut uses the pixel width minus 4. The cell limit is applied again
	            // further down.
	            int iLength = Math.min(rectBounds.width - 4, strTitle.length());
	            strTitle = strTitle.substring(0, iLength);
	            if (strTitle != null) // Check for string.
	            {
	                boolean bControlChar = false;
	                
	                // Setting any display attribute makes the title take a blank cell on each
	                // side, standing for the two reserved control characters.
	                if (_windowTitleProperties.color != null || _windowTitleProperties.reverseImage == true ||
	                		_windowTitleProperties.blinking == true || _windowTitleProperties.columnSeparators == true ||
	                		_windowTitleProperties.highIntensity == true || _windowTitleProperties.nonDisplay == true ||
	                		_windowTitleProperties.underline == true)
	                {
	                    // Reserve two characters for control chars.
	                    bControlChar = true;
	                }
	                
	                // The title is clamped to iCharsX-4 cells and never below zero: 25 columns
	                // allow at most 21 characters. iTitleLength keeps this value after padding and
	                // is used later only in the greater-than-zero tests.
	                iTitleLength = Math.min(strTitle.length(), iCharsX - 4);
	                iTitleLength = Math.max(iTitleLength, 0);
	                if (iTitleLength < strTitle.length())
	                {
	                    strTitle = strTitle.substring(0, iTitleLength);
	                }
	                // Padding keeps the title within iCharsX-4 cells. With 20 columns the limit is
	                // 16. A 14-character title becomes 16 with a space on each side. A
	                // 15-character title loses its last character before padding, and a
	                // 16-character title loses its last two. A title of one or two characters
	                // becomes all blanks.
	                if (bControlChar && strTitle.length() > 0)
	                {
	                    if (strTitle.length() == 1)
	                    {
	                        strTitle = " ";
	                    }
	                    else if (strTitle.length() == 2)
	                    {
	                        strTitle = "  ";
	                    }
	                    else if (strTitle.length() + 2 <= (iCharsX - 4))
	                    {
	                        StringBuffer strb = new StringBuffer(" ");
	                        strb.append(strTitle);
	                        strb.append(" ");
	                        strTitle = strb.toString();
	                    }
	                    else if (strTitle.length() + 1 == (iCharsX - 4))
	                    {
	                       StringBuffer strb = new StringBuffer(" ");
	                       strb.append(strTitle.substring(0, strTitle.length() - 1));
	                       strb.append(" ");
	                       strTitle = strb.toString();
	                    }
	                    else
	                    {
	                       StringBuffer strb = new StringBuffer(" ");
	                       strb.append(strTitle.substring(0, strTitle.length() - 2));
	                       strb.append(" ");
	                       strTitle = strb.toString();
	                    }
	                }
	            }
	        }
	        
		    int iX = rectBounds.x;
		    int iY = rectBounds.y;
		    String strChar = null;
		    
		    // Paint left top corner.
		    // Check for border characters and position window title.
		    if (bBorder)
		    {
		        // The top-left corner is drawn at the figure's origin cell.
		        strChar = strBorderCharacters.substring(0, 1);
		        drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strChar,
		                 _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators,
		                 _colorWindowBorderForeground, _colorWindowBorderBackground);
		    }

		    // The title goes in the top row only when it is non-empty and its position is TOP. The
		    // row itself is drawn if the border is shown or there is a title.
		    boolean bTitle = iTitleLength > 0 && _windowTitleProperties.position.equals("TOP");
		    if (bBorder || bTitle)
		    {
                iX = rectBounds.x + iOffsetX;
                iY = rectBounds.y;
                // The top row is filled with index 1 of the border string.
                char charBorder = strBorderCharacters.substring(1,2).charAt(0);
                drawTitleRow(graphics, iX, iY, iOffsetX, iOffsetY, iCharsX, iCharsY, rectBounds,
                             bTitle ? strTitle : "", charBorder, _windowTitleProperties.nonDisplay);
		    }
            
		    // Paint right top corner.
		    if (bBorder)
		    {
		        strChar = strBorderCharacters.substring(2,3);
                // The rightmost cell starts at x plus (iCharsX-1) cells: with 25 columns of 8
                // pixels, that is 192 pixels in.
                iX = rectBounds.x + (iCharsX - 1) * iOffsetX;
                iY = rectBounds.y;
		        drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strChar,
		                 _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators,
		                 _colorWindowBorderForeground, _colorWindowBorderBackground);
		    }

            // Paint left side of window.
		    if (bBorder)
		    {
                strChar = strBorderCharacters.substring(3,4);
                iX = rectBounds.x;
                iY = rectBounds.y + iOffsetY;
		        // Each side spans iCharsY-2 rows, the rows between the top and bottom rows.
		        for (int i = 0; i < iCharsY - 2; i++)
		        {
		            drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strChar,
		                     _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators,
		                     _colorWindowBorderForeground, _colorWindowBorderBackground);
		            iY += iOffsetY;
		        }
		    }
            
            // Paint right side of window.
		    if (bBorder)
		    {
                strChar = strBorderCharacters.substring(4,5);
                iX = rectBounds.x + (iCharsX - 1) * iOffsetX;
                iY = rectBounds.y + iOffsetY;
                for (int i = 0; i < iCharsY - 2; i++)
                {
		            drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strChar,
		                     _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators,
		                     _colorWindowBorderForeground, _colorWindowBorderBackground);
		            iY += iOffsetY;
		        }
		    }

            // Paint left bottom corner.
		    if (bBorder)
		    {
                strChar = strBorderCharacters.substring(5,6);
                iX = rectBounds.x;
                // The bottom row starts (iCharsY-1) cells below the top edge.
                iY = rectBounds.y + (iCharsY - 1) * iOffsetY;
		        drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strChar,
		                 _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators,
		                 _colorWindowBorderForeground, _colorWindowBorderBackground);
            }

		    // The test is recomputed for BOTTOM, so a title appears in only one of the two rows.
		    bTitle = iTitleLength > 0 && _windowTitleProperties.position.equals("BOTTOM");
		    if (bBorder || bTitle)
		    {
                iX = rectBounds.x + iOffsetX;
                iY = rectBounds.y + (iCharsY - 1) * iOffsetY;
                // The bottom row is filled with index 6 of the border string.
                char charBorder = strBorderCharacters.substring(6,7).charAt(0);
                drawTitleRow(graphics, iX, iY, iOffsetX, iOffsetY, iCharsX, iCharsY, rectBounds,
                             bTitle ? strTitle : "", charBorder, _windowTitleProperties.nonDisplay);
            }

            // Paint right bottom corner.
		    if (bBorder)
		    {
                strChar = strBorderCharacters.substring(7,8);
                iX = rectBounds.x + (iCharsX - 1) * iOffsetX;
                iY = rectBounds.y + (iCharsY - 1) * iOffsetY;
		        drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strChar,
		                 _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators,
                         _colorWindowBorderForeground, _colorWindowBorderBackground);
		    }
	    }
	    finally
	    {
	        // Popping restores the state pushed before drawing began.
	        graphics.popState();
	    }
  
	}

	/**
	 * Paint this figure.
	 * 
	 * @param graphics
	 *            Graphics to use for painting.
	 */
	public void paintFigure(Graphics graphics) {

		// Adjust border for 'Opaque' visual.
		StyledLineBorder border = (StyledLineBorder) getBorder();
		// The border returned by getBorder must be a StyledLineBorder, or this cast fails. Its
		// style and width are reset on every paint.
		border.setStyle(1);
		border.setWidth(2);
		IFigure figureParent = this.getParent();
		// A parent with exactly one child gets its record filled even when the record is not
		// marked opaque. The fill uses the graphics' current background color.
		int iChildren = figureParent.getChildren().size();
		if (_bOpaqueVisual || iChildren == 1) {
			graphics.fillRectangle(this.getBounds());
		}
		// The superclass paints after the fill, so its output lies on top of the filled
		// background.
		super.paintFigure(graphics);

	}

	/**
	 * Set if this is a 'Opaque' visual.
	 * 
	 * @param bOpaqueVisual
	 *            Is this figure 'opaque' visually.
	 */
	public void setOpaqueVisual(boolean bOpaqueVisual) {

		// No repaint is requested here, so the new value takes effect on the next paint.
		_bOpaqueVisual = bOpaqueVisual;

	}

	/**
	 * Set the window border background color.
	 * 
	 * @param colorWindowBorderBackground
	 *            Color to use.
	 */
	public void setWindowBorderColorBackground(Color colorWindowBorderBackground) {

	    // Like the other color setters, this only stores the color. paintClientArea hands it to
	    // drawText on the next paint.
	    _colorWindowBorderBackground = colorWindowBorderBackground;
	    
	}

	/**
	 * Set the window border foreground color.
	 * 
	 * @param colorWindowBorderForeground
	 *            Color to use.
	 */
	public void setWindowBorderColorForeground(Color colorWindowBorderForeground) {

	    _colorWindowBorderForeground = colorWindowBorderForeground;
	    
	}
	
	/**
	 * Set the window border properties.
	 * 
	 * @param windowBorderProperties
	 *            Window border properties to set.
	 */
	public void setWindowBorderProperties(WindowBorderProperties windowBorderProperties) {

	    // A null value means no border properties. paintClientArea skips its window drawing only
	    // when the title properties are null as well.
	    _windowBorderProperties = windowBorderProperties;
	    
	}
	
	/**
	 * Set the window title background color.
	 * 
	 * @param colorWindowTitleBackground
	 *            Color to use.
	 */
	public void setWindowTitleColorBackground(Color colorWindowTitleBackground) {

	    _colorWindowTitleBackground = colorWindowTitleBackground;
	    
	}

	/**
	 * Set the window title foreground color.
	 * 
	 * @param colorWindowTitleForeground
	 *            Color to use.
	 */
	public void setWindowTitleColorForeground(Color colorWindowTitleForeground) {

	    _colorWindowTitleForeground = colorWindowTitleForeground;
	    
	}
	
	/**
	 * Set the window title properties.
	 * 
	 * @param windowTitleProperties
	 *            Window title properties to set.
	 */
	public void setWindowTitleProperties(WindowTitleProperties windowTitleProperties) {

	    // paintClientArea may write default alignment and position values into this object.
	    _windowTitleProperties = windowTitleProperties;
	    
	}
	
}
