package com.ibm.etools.iseries.dds.tui.figures;

import java.util.List;

import com.ibm.etools.iseries.edit.propertysheet.dds.util.DdsColorUtil;
import com.ibm.etools.iseries.dds.tui.util.WindowBorderProperties;
import com.ibm.etools.iseries.dds.tui.util.WindowTitleProperties;
import com.ibm.etools.tui.ui.editparts.StyledLineBorder;
import com.ibm.etools.tui.ui.editparts.figures.TuiMapFigure;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

/**
 * Default Figure used for Recordformat
 * Note: This specialized Figure draws the window border and the window title directly,
 * character by character, whenever a WindowTitle or WindowBorders are specified.
 */
public class FigureRecord extends TuiMapFigure {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009.";
	protected boolean _bOpaqueVisual = false;
	protected boolean _bShowTargetFeedback = false;
	protected WindowBorderProperties _windowBorderProperties = null;
	protected WindowTitleProperties _windowTitleProperties = null;
	protected Color _colorWindowTitleForeground = null;
	protected Color _colorWindowTitleBackground = null;
	protected Color _colorWindowBorderForeground = null;
	protected Color _colorWindowBorderBackground = null;
	


/**
 * Constructor for FigureRecord.
 */
public FigureRecord() {
	super();
}
/**
 * helper-function: draws a string one character per grid cell
 * 
 * @param iX X-coordinate
 * @param iY Y-coordinate
 * @param iOffsetX width of one character in pixel
 * @param iOffsetY height of one character in pixel 
 * @param strText String to put 
 * @param bUnderline flag if the text is underlined
 * @param bReverseImage flag if foreground/background colors for rendering are to be swapped 
 * @param bColumnSeparator flag if short vertical separator lines are to be drawn at each character boundary
 * @param colorForeground desired foregroundcolor
 * @param colorBackground desired backgroundcolor
 */
protected void drawText(Graphics graphics, Rectangle rectBounds, int iX, int iY, int iOffsetX, int iOffsetY, String strText, boolean bUnderline, boolean bReverseImage, boolean bColumnSeparator, Color colorForeground, Color colorBackground) {

	// Each character takes one grid cell of iOffsetX pixels, so a 5-character string at 8 pixels
	// per cell covers 40 pixels.
	int iW = strText.length() * iOffsetX;
	int iH = iOffsetY;
	
	// With reverse image the colors are swapped and the whole run is filled first; otherwise no
	// background is filled and the figure's own fill shows through.
	if (bReverseImage) {
		graphics.setForegroundColor(colorBackground);
		graphics.setBackgroundColor(colorForeground);
		graphics.fillRectangle(iX, iY, iW, iH);
	} else {
		graphics.setForegroundColor(colorForeground);
		graphics.setBackgroundColor(colorBackground);
	}		
	
	int iX1 = iX;
	for (int i = 0; i < strText.length(); i++) {
		// Characters are drawn one at a time so that each lands on its own grid cell whatever the
		// font's real advance width is.
		graphics.drawString(strText.substring(i, i + 1), iX1, iY);
		iX1 += iOffsetX;
	}
	
	if (bUnderline) {
		//draw 1 additional line for UNDERLINE
		graphics.drawLine(iX, iY + iOffsetY - 4, iX + iW, iY + iOffsetY - 4);
	}
	
	if (bColumnSeparator) {
	
		// A string of n characters has n + 1 boundaries, so n + 1 short ticks are drawn along the
		// bottom 4 pixels of the row.
		for (int iColumn = 0; iColumn < (strText.length() + 1); iColumn++) {
		 	graphics.drawLine(iX, iY+ iOffsetY- 4, iX, iY + iOffsetY); 
            iX += iOffsetX;
 		}	
	}		
}
/**
 * draws a border row e.g. like [   TITLE  ] with one single character position 
 * for borders at each side and with the TITLE in between
 * 
 * @param iX X-coordinate
 * @param iY Y-coordinate
 * @param iOffsetX width of one character in pixel
 * @param iOffsetY height of one character in pixel 
 * @param strTitle String for the title which may be shorter than space available for it
 * @param charBorder Character used for the borders 
 */
protected void drawTitleRow(Graphics graphics, int iX, int iY, int iOffsetX, int iOffsetY, int iCharsX, int iCharsY, Rectangle rectBounds, String strTitle, char charBorder, boolean bTitleNonDisplay) {
	
	
	// At least the two corner cells are needed; below that there is nothing to draw between them.
	if (iCharsX < 2) return;

	int iTitleLength = strTitle.length();
	int iTitleStart = 0;  //0-based.
	
	if (_windowTitleProperties.isAlignLeft()) {
		iTitleStart = 1;
	} else
	if (_windowTitleProperties.isAlignRight()) {
		// For a row of 20 cells and a 5-character title this gives 20 - 3 - 5 = 12, which leaves
		// one border cell after the title before the corner.
		iTitleStart = iCharsX - 3 - iTitleLength;
	} else {
		//middle align
		iTitleStart = (iCharsX - 2 - iTitleLength)/2;
	}
	
		
	// The row between the corners holds iCharsX - 2 cells: it is filled with the border character
	// and then the title is written over it at iTitleStart.
	StringBuffer strb = new StringBuffer(iCharsX - 2);
	for(int i=0; i<(iCharsX - 2); i++) {
		strb.append(charBorder);
	}
	if (iTitleLength > 0) {
		strb.replace(iTitleStart, iTitleStart + iTitleLength, strTitle);
	}
	String strBorder = strb.toString();
	
	//now put the whole text into three sections 
	iX = rectBounds.x + iOffsetX;
	// The row is split into border, title and border parts so that each part can be drawn with its
	// own attributes and colors.
	String strBorderSection = strBorder.substring(0, iTitleStart);
	
	//first borders
	drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strBorderSection, _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators, _colorWindowBorderForeground, _colorWindowBorderBackground);
	iX += strBorderSection.length() * iOffsetX;

	strBorderSection = strBorder.substring(iTitleStart, iTitleStart + iTitleLength);
	
	// With NODSPLY the title cells are skipped but iX still advances, so the border after the
	// title keeps its position.
	if (!bTitleNonDisplay) {
		//the title next, if not NODSPLY was specified
		drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strBorderSection, _windowTitleProperties.underline, _windowTitleProperties.reverseImage, _windowTitleProperties.columnSeparators, _colorWindowTitleForeground, _colorWindowTitleBackground);
	}
	iX += strBorderSection.length() * iOffsetX;
	strBorderSection = strBorder.substring(iTitleStart + iTitleLength);

	//the remaining borders
	drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strBorderSection, _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators, _colorWindowBorderForeground, _colorWindowBorderBackground);
}
/**
 * helper function which returns Size of "font" for background drawings
 */
protected Dimension getFontSize() {
	//get characterwidth and charactereheight
	IFigure parent = getParent();
	
	// Without a parent there is no grid, so a zero size is returned.
	if (parent == null) return new Dimension();
	
	// Character size is the layout's grid cell size; the parent's layout manager must be a
	// TuiLayout or the cast fails.
	int fontHeight = (int) ((TuiLayout)parent.getLayoutManager()).getTuiLayoutMapper().getGridHeight();
	int fontWidth = (int) ((TuiLayout)parent.getLayoutManager()).getTuiLayoutMapper().getGridWidth();
	return new Dimension(fontWidth, fontHeight);
}
public boolean isOpaqueVisual() {
	return _bOpaqueVisual;
}
@Override
protected void paintClientArea(Graphics graphics) {
	super.paintClientArea(graphics);
	
	//process special case if border-color == BLU
	StyledLineBorder border = (StyledLineBorder) getBorder();
	Color colorBorder = border.getColor();

	//check border-style, if and when target feedback is to be shown
	if (colorBorder!= null && colorBorder.equals(DdsColorUtil.getColorFromString("BLU") ) ) {
		border.setStyle(_bShowTargetFeedback ? SWT.LINE_DOT : SWT.LINE_SOLID);
	}
	
	// The border and title are drawn here only when at least one of the two property sets is
	// given.
	if (_windowBorderProperties == null && _windowTitleProperties == null) return;

	boolean bBorder = true;

	if (_windowBorderProperties.nonDisplay) {
		bBorder = false;
	}
	
	//pad out strWindowBorderCharacters
	String strBorderCharacters = _windowBorderProperties.getBorderCharacters();
	// The border string is read by position: corners and edges at 0 to 7. Missing positions are
	// padded with blanks so that every substring below stays in range.
	if (strBorderCharacters.length() < 8) {
		StringBuffer strb = new StringBuffer(strBorderCharacters);
		for(int i = strBorderCharacters.length(); i<8; i++) {
			strb.append(' ');
		}
		strBorderCharacters = strb.toString(); 
	}
	
	//store the graphics-state
	graphics.pushState();

	try {
		
		graphics.setFont(getFont());
		graphics.setLineWidth(1);
		Dimension dimFontSize = getFontSize();
		int iOffsetX = dimFontSize.width;
		int iOffsetY = dimFontSize.height;
		
		//-----------------------------
		Rectangle rectBounds = this.getBounds();
		// These are the window size in whole character cells; any pixels left over are ignored.
		int iCharsX = rectBounds.width / iOffsetX;
		int iCharsY = rectBounds.height / iOffsetY;
		//-----------------------------
		
		if (_windowBorderProperties.reverseImage) {
			graphics.setForegroundColor(_colorWindowBorderBackground);
			graphics.setBackgroundColor(_colorWindowBorderForeground);
		} else {
			graphics.setForegroundColor(_colorWindowBorderForeground);
			graphics.setBackgroundColor(_colorWindowBorderBackground);
		}
		
		//cut text to length
		String strTitle = null;
		int iTitleLength = 0;
		
		if (_windowTitleProperties != null && _windowTitleProperties.isTitleSpecified() && _windowTitleProperties.getTitle().length() >0) {
			strTitle = _windowTitleProperties.getTitle();
		
			int iLength = Math.min(rectBounds.width - 4, strTitle.length());
			strTitle = strTitle.substring(0, iLength);
	
			if (strTitle != null) {
				//title attributes take a blank position at each end of the title
				boolean bControlChar = false; 
				if (_windowTitleProperties.color != null) {
					bControlChar = true;
				} else 
				if (_windowTitleProperties.reverseImage) {
					bControlChar = true;
				} else
				if (_windowTitleProperties.blinking) {
					bControlChar = true;
				} else
				if (_windowTitleProperties.columnSeparators) {
					bControlChar = true;
				} else
				if (_windowTitleProperties.highIntensity) {
					bControlChar = true;
				} else
				if (_windowTitleProperties.nonDisplay) {
					bControlChar = true;
				} else
				if (_windowTitleProperties.underline) {
					bControlChar = true;
				}
				//end bControlChar		
				
				iTitleLength = Math.min(strTitle.length(), iCharsX - 4);
				iTitleLength = Math.max(iTitleLength, 0);
				if (iTitleLength < strTitle.length()) {
					strTitle = strTitle.substring(0, iTitleLength);
				}
				
				// Title attributes take one blank cell at each end. The blanks are added when they
				// fit; otherwise the title's last characters give up their cells. Titles of 1 or 2
				// characters become only blanks.
				if (bControlChar && strTitle.length() > 0) {
					if (strTitle.length() == 1) {
						strTitle = " ";
					} else
					if (strTitle.length() == 2) {
						strTitle = "  ";
					} else
					if (strTitle.length() + 2 <= (iCharsX - 4)) {
						StringBuffer strb = new StringBuffer(" ");
						strb.append(strTitle);
						strb.append(" ");
						strTitle = strb.toString();											
					} else
					if (strTitle.length() + 1 == (iCharsX - 4)) {
						StringBuffer strb = new StringBuffer(" ");
						strb.append(strTitle.substring(0, strTitle.length() - 1));
						strb.append(" ");
						strTitle = strb.toString();											
					} else {
						StringBuffer strb = new StringBuffer(" ");
						strb.append(strTitle.substring(0, strTitle.length() - 2));
						strb.append(" ");
						strTitle = strb.toString();											
					}
				}
			}
		}
		
		//------------------------------------			
		
		int iX = rectBounds.x;
		int iY = rectBounds.y;
		String strChar = null;
			
		//corner upper left
		if (bBorder) {
			strChar = strBorderCharacters.substring(0,1);
			drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strChar, _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators, _colorWindowBorderForeground, _colorWindowBorderBackground);
		}
		
		boolean bTitle;
		
		//title at top
		bTitle = iTitleLength > 0 && _windowTitleProperties.getPosition() == WindowTitleProperties.TitlePosition.TOP;		
		if (bBorder || bTitle) {
			iX = rectBounds.x + iOffsetX;
			iY = rectBounds.y;
			
			// Position 1 is the top edge character and position 6 the bottom edge character.
			char charBorder = strBorderCharacters.substring(1,2).charAt(0);				
			
			drawTitleRow(graphics, iX, iY, iOffsetX, iOffsetY, iCharsX, iCharsY, rectBounds, bTitle ? strTitle : "", charBorder, _windowTitleProperties.nonDisplay);
		}			
		
		//corner upper right 
		if (bBorder) {
			strChar = strBorderCharacters.substring(2,3);
			// The right corners sit in the last whole cell, column iCharsX - 1.
			iX = rectBounds.x + (iCharsX - 1) * iOffsetX;
			iY = rectBounds.y;
			drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strChar, _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators, _colorWindowBorderForeground, _colorWindowBorderBackground);
		}
		
		//left vertical line
		if (bBorder) {
			strChar = strBorderCharacters.substring(3,4);
			iX = rectBounds.x;
			iY = rectBounds.y + iOffsetY;  
			// The side edges skip the top and bottom rows, so a window of iCharsY rows has iCharsY
			// - 2 edge cells on each side.
			for (int i = 0; i < iCharsY - 2; i++) {
			    drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strChar, _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators, _colorWindowBorderForeground, _colorWindowBorderBackground);
				iY += iOffsetY;
			}
		}
		
		//right vertical line
		if (bBorder) {
			strChar = strBorderCharacters.substring(4,5);
			iX = rectBounds.x + (iCharsX - 1) * iOffsetX;
			iY = rectBounds.y + iOffsetY;
			for (int i = 0; i < iCharsY - 2; i++) {
			    drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strChar, _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators, _colorWindowBorderForeground, _colorWindowBorderBackground);
				iY += iOffsetY;
			}
		}
		
		//corner lower left
		if (bBorder) {
			strChar = strBorderCharacters.substring(5,6);
			iX = rectBounds.x;
			iY = rectBounds.y + (iCharsY - 1) * iOffsetY;
			drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strChar, _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators, _colorWindowBorderForeground, _colorWindowBorderBackground);
		}
		
		//title at bottom
		bTitle = iTitleLength > 0 && _windowTitleProperties.getPosition() == WindowTitleProperties.TitlePosition.BOTTOM;		
		if (bBorder || bTitle) {
			iX = rectBounds.x + iOffsetX;
			iY = rectBounds.y + (iCharsY - 1) * iOffsetY;
			
			char charBorder = strBorderCharacters.substring(6,7).charAt(0);				
			drawTitleRow(graphics, iX, iY, iOffsetX, iOffsetY, iCharsX, iCharsY, rectBounds, bTitle ? strTitle : "", charBorder, _windowTitleProperties.nonDisplay);
		}
		
		//corner lower right
		if (bBorder) {
			strChar = strBorderCharacters.substring(7,8);
			iX = rectBounds.x + (iCharsX - 1) * iOffsetX;
			iY = rectBounds.y + (iCharsY - 1) * iOffsetY;
			drawText(graphics, rectBounds, iX, iY, iOffsetX, iOffsetY, strChar, _windowBorderProperties.underline, _windowBorderProperties.reverseImage, _windowBorderProperties.columnSeparators, _colorWindowBorderForeground, _colorWindowBorderBackground);
		}
	
	} finally {
		//restore graphics-state
		graphics.popState();
	}			
}
@Override
public void paintFigure(Graphics graphics) {

	StyledLineBorder border = (StyledLineBorder) getBorder();
	// The border is reset to solid with width 2 on every paint; paintClientArea then switches a
	// blue border to dotted while target feedback is shown.
	border.setStyle(SWT.LINE_SOLID);
	border.setWidth(2);

	//fill our background when opaque or when we are the only child of the parent
	IFigure figureParent = getParent();
	List listChildren = figureParent.getChildren();
	int iChildren = listChildren.size();

	// The background is filled when the figure is marked opaque or when it is its parent's only
	// child.
	if (_bOpaqueVisual || iChildren == 1) {
		graphics.fillRectangle(getBounds());
	}
	super.paintFigure(graphics);
}
public void setOpaqueVisual(boolean bOpaqueVisual) {
	_bOpaqueVisual = bOpaqueVisual;
}
public void setWindowBorderColorBackground(Color colorWindowBorderBackground) {
	_colorWindowBorderBackground = colorWindowBorderBackground;
}
public void setWindowBorderColorForeground(Color colorWindowBorderForeground) {
	_colorWindowBorderForeground = colorWindowBorderForeground;
}
/**
 * set properties of Window-Border. Setting it != null means that the Border
 * is to be drawn by hand here instead of letting the generic border-mechanism do it.
 */
public void setWindowBorderProperties(WindowBorderProperties windowBorderProperties) {
	_windowBorderProperties = windowBorderProperties;
}
public void setWindowTitleColorBackground(Color colorWindowTitleBackground) {
	_colorWindowTitleBackground = colorWindowTitleBackground;
	}
public void setWindowTitleColorForeground(Color colorWindowTitleForeground) {
	_colorWindowTitleForeground = colorWindowTitleForeground;
	}
/**
 * set properties of Window-Title. If Title is assigned, it means we are to draw the
 * title inside the border here by hand e.g. [  WINDOW TITLE  ]
 */
public void setWindowTitleProperties(WindowTitleProperties windowTitleProperties) {
	_windowTitleProperties = windowTitleProperties;
}
public void showTargetFeedback(boolean bShowTargetFeedback) {
	_bShowTargetFeedback = bShowTargetFeedback;
	// Repainting at once makes the change in border style visible.
	repaint();
}
}
