/*
 * Paints a measuring grid behind the editor contents: lines when the grid shade is light, plus a
 * dot at each cell corner, with every tenth line or dot in a lighter shade. paintFigure derives
 * the cell size from the layout mapper and screen DPI, and takes the shade from the red channel of
 * the color set up by getGridColor. Drawing uses XOR mode, and derived colors come from the shared
 * TuiResourceManager.
 */
package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.tui.ui.editparts.figures.TuiGridLayer;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiCentimeterLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiInchLayoutMapper;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class DdsGridLayer extends TuiGridLayer
{
	public static final String copyright = "© Copyright Sample Works 2006."; //$NON-NLS-1$

	/**
	 * Scale factors that getSpecialGridColor applies for every tenth line and every tenth row or
	 * column of dots.
	 */
	private static final float RGB_LIGHTER_MULTIPLIER_LINES = 2.5f;
	private static final float RGB_LIGHTER_MULTIPLIER_DOTS = 4.0f;

	protected boolean _bBlackAndWhiteMode = false;
	
	
	public DdsGridLayer(ITuiLayoutMapper mapper)
	{
		super(mapper);
	}

	public Color getGridColor()
	{
		// Created lazily on the current display as dark gray 0x33, which paintFigure then reads
		// through the inherited field.
		if (gridColor == null)
		{
			int iColor = 0x33;
			gridColor = new Color(Display.getCurrent(), iColor, iColor, iColor);
		}

		return gridColor;
	}

	protected Color getSpecialGridColor(Color gridColor, float fMultiplier)
	{
		// Each channel is scaled and capped at 0xFF; for example red 51 times 2.5 gives 127, and
		// 102 times 4.0 is capped at 255.
		int r = Math.min((int)(gridColor.getRed() * fMultiplier), 0xFF);
		int g = Math.min((int)(gridColor.getGreen() * fMultiplier), 0xFF);
		int b = Math.min((int)(gridColor.getBlue() * fMultiplier), 0xFF);
		return TuiResourceManager.getInstance().getColor(new RGB(r, g, b));
	}

	protected void paintFigure(Graphics graphics)
	{
		// Nothing is drawn while the grid is hidden or before a grid color has been assigned.
		if (!showGrid || gridColor == null)
		{
			return;
		}
		Rectangle bounds = getBounds();
		// Horizontal DPI serves both axes; at 96 DPI a centimeter cell is about 37.8 pixels and an
		// inch cell 96 pixels.
		double dpu = Display.getCurrent().getDPI().x;
		double gridHeight = 0d;
		double gridWidth = 0d;
		if (mapper instanceof TuiCentimeterLayoutMapper)
		{
			// One grid cell per centimeter, converted to pixels.
			gridHeight = dpu / 2.54d;
			gridWidth = dpu / 2.54d;
		}
		else if (mapper instanceof TuiInchLayoutMapper)
		{
			// One grid cell per inch, converted to pixels.
			gridHeight = dpu;
			gridWidth = dpu;
		}
		else
		{
			gridHeight = mapper.getGridHeight();
			gridWidth = mapper.getGridWidth();			
		}

		// Whole cells only; a partial cell at the right or bottom edge gets no line or dot.
		int iRows = (int)(bounds.height / gridHeight);
		int iCols = (int)(bounds.width / gridWidth);

		int iColor;

		graphics.setXORMode(true);

		int iColorRequested = 0x32;
		if (gridColor != null)
		{
			iColorRequested = gridColor.getRed();
		}

		iColor = _bBlackAndWhiteMode ? 0xFF - iColorRequested : iColorRequested;

		// Lines appear only for a red channel above 127, mapped from 128..255 onto 1..255; red 200
		// gives 73 * 255 / 128 = 145.
		if (iColorRequested > 127)
		{
			// First paint the lines
			iColor = Math.min(0xFF, (iColorRequested - 127) * 0xFF / 128);
			RGB rgbLines = new RGB(iColor, iColor, iColor);
			Color colorLines = TuiResourceManager.getInstance().getColor(rgbLines);
			Color colorHighlight = getSpecialGridColor(colorLines, RGB_LIGHTER_MULTIPLIER_LINES);
			graphics.setForegroundColor(colorLines); 
			
			Point ptTop = new Point(0,0);
			Point ptBottom = new Point(0, bounds.height);
			// Runs from 1 to iCols - 1, so no line lies on the left edge; in bidi mode lines shift
			// by the figure's x position.
			for (int i = 1; i < iCols; i++)
			{
				ptTop.x = ptBottom.x = (int)(i * gridWidth) + (isBidi ? bounds.x : 0);

				if (i % 10 == 0)
				{
					graphics.setForegroundColor(colorHighlight);
					graphics.drawLine(ptTop, ptBottom);
					graphics.setForegroundColor(colorLines);
				}
				else
				{
					graphics.drawLine(ptTop, ptBottom);
				}
			}

			Point ptLeft = new Point(isBidi ? bounds.x : 0, 0);
			Point ptRight = new Point(bounds.width + (isBidi ? bounds.x : 0), 0);
			for (int i = 1; i < iRows; i++)
			{
				ptLeft.y = ptRight.y = (int)(i * gridHeight);
				if (i % 10 == 0)
				{
					graphics.setForegroundColor(colorHighlight);
					graphics.drawLine(ptLeft, ptRight);
					graphics.setForegroundColor(colorLines);
				}
				else
				{
					graphics.drawLine(ptLeft, ptRight);
				}
			}
		}

		// Now paint the dots
		iColor = Math.min(0xFF, iColorRequested * 0xFF / 127);
		RGB rgbDots = new RGB(iColor, iColor, iColor);
		Color colorDots = TuiResourceManager.getInstance().getColor(rgbDots);
		Color colorHighlight = getSpecialGridColor(colorDots, RGB_LIGHTER_MULTIPLIER_DOTS);
		graphics.setForegroundColor(colorDots);
		
		int iX = 0, iY = 0;

		// Inclusive bounds put a dot at the far corner of every whole cell; any dot in a tenth row
		// or column is highlighted.
		for (int i = 1; i <= iRows; i++)
		{
			iY = (int)(i * gridHeight);
			for (int j = 1; j <= iCols; j++)
			{
				iX = (int)((j * gridWidth));
				if (i % 10 == 0 || j % 10 == 0)
				{
					graphics.setForegroundColor(colorHighlight);
					graphics.drawPoint(iX, iY);
					graphics.setForegroundColor(colorDots);
				}
				else
				{
					graphics.drawPoint(iX, iY);
				}
			}
		}
	}

	public void setBlackAndWhiteMode(boolean bBlackAndWhiteMode)
	{
		_bBlackAndWhiteMode = bBlackAndWhiteMode;
	}
}
