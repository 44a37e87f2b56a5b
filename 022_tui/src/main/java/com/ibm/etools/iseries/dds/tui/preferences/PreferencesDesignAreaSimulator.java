package com.ibm.etools.iseries.dds.tui.preferences;

import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**
 * Simulates the design area with the current preference values
 */
public class PreferencesDesignAreaSimulator extends Canvas {
	
	public static final String copyright =
			"(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$
			
	/**
	 * Text color
	 */
	protected Color _colorText = null;	
	
	/**
	 * DesignerPreferencesPage reference
	 */
	protected DesignerPreferencesPage _preferencePage = null;
			
	/**
	 * RGB color of the background
	 */
	protected RGB _rgbBackground = null;
	
	/**
	 * RGB color of Selected area
	 */
	protected RGB _rgbSelectedArea = null;
	
	/**
	 * RGB color of Selected area outline
	 */
	protected RGB _rgbSelectedAreaOutline = null;
	

	/**
	 * class constructor
	 */
	public PreferencesDesignAreaSimulator(PreferencePage preferencePage, Composite parent, int style) {
		
		super(parent, style);
		
		// The cast fails with ClassCastException unless the page passed in is a
		// DesignerPreferencesPage.
		_preferencePage = (DesignerPreferencesPage)preferencePage;	
		
	}

	/**
	 * paints the preview of the design area
	 */
	public void drawPreview(GC gc) {
		
		// set the background color
		if(_rgbBackground != null) {
			Color colorBackground = TuiResourceManager.getInstance(getDisplay()).getColor(_rgbBackground);
			setBackground(colorBackground);
		}
		else 
			setBackground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
				
			
		// get the new font values
		Font font = TuiResourceManager.getInstance(getDisplay()).getFont(_preferencePage.getFontName(),_preferencePage.getFontSize(),SWT.NONE);
		
		// compute the new width and height and make sure they are not <= 0
		int iCharWidth = FigureUtilities.getFontMetrics(font).getAverageCharWidth();
		// Four pixels are added to the font height as row spacing; the same padding is used by
		// PreviewEditPart so the preview matches the design area.
		int iCharHeight = FigureUtilities.getFontMetrics(font).getHeight() + 4;
		
		// A zero width or height would make the row and column divisions below divide by zero.
		if(iCharWidth <= 0 || iCharHeight <= 0)
			return;
		
		String strText = Messages.NL_Sample_field;
		
		// determine the number of rows that we can display based from the font height
		int iNumberOfRows = getBounds().height / iCharHeight;
		int iNumberOfCols = getBounds().width / iCharWidth;
		
		// Centres the sample text by columns and then converts to pixels: 60 columns and 12
		// characters at 7 pixels each give ((60 - 12 + 1) / 2) * 7 + 1 = 169.
		int iTextX = (((iNumberOfCols - strText.length()+1) / 2) * iCharWidth)+1;
		// Puts the text on the middle row; the one-pixel offset matches the horizontal one.
		int iTextY = ((iNumberOfRows / 2) * iCharHeight)+1;
		
		//draw the background of the selected area
		if(_rgbSelectedArea != null) {
			
			Color colorBackground = TuiResourceManager.getInstance(getDisplay()).getColor(_rgbSelectedArea);
			gc.setBackground(colorBackground);
			
			//fill a large rectangle
			gc.fillRectangle(0, iTextY-iCharHeight, getBounds().width, (iCharHeight*3));
			
		}
					
		// draw grid
		Color colorGrid = TuiResourceManager.getInstance(getDisplay()).getColor(new RGB(192,192,192));
		gc.setForeground(colorGrid);
		
		// A grey dot marks every character cell corner; the white passes below then overwrite
		// every tenth column and every tenth row.
		for(int x = iCharWidth; x < getBounds().width; x+=iCharWidth)
			for(int y = iCharHeight; y < getBounds().height; y+=iCharHeight)
				gc.drawPoint(x,y);
		
		
		colorGrid = TuiResourceManager.getInstance(getDisplay()).getColor(new RGB(255,255,255));
		gc.setForeground(colorGrid);
		
		for(int x = (iCharWidth*10); x < getBounds().width; x+=(iCharWidth*10))
			for(int y = iCharHeight; y < getBounds().height; y+=iCharHeight)
				gc.drawPoint(x,y);
		
		for(int x = iCharWidth; x < getBounds().width; x+=iCharWidth)
			for(int y = (iCharHeight*10); y < getBounds().height; y+=(iCharHeight*10))
				gc.drawPoint(x,y);
		
		//draw the text
		gc.setForeground(_colorText);
		gc.setFont(font);
		
		// Drawn with transparency so the selected-area fill behind the text stays visible.
		gc.drawText(strText,iTextX,iTextY, true);
		
		
		//draw the foreground of the selected area
		if(_rgbSelectedAreaOutline != null) {
			
			Color colorForeground = TuiResourceManager.getInstance(getDisplay()).getColor(_rgbSelectedAreaOutline);
			gc.setForeground(colorForeground);
			
			// Line width and dash style stay set on the GC after this method returns.
			gc.setLineWidth(2);
			gc.setLineStyle(SWT.LINE_DASH);
			
			//draw the top and bottom outline
			gc.drawLine(0, iTextY-iCharHeight, getBounds().width, iTextY-iCharHeight);
			
			// The bottom line is two rows below the text start, which is the lower edge of the
			// three-row band filled above.
			gc.drawLine(0, (iTextY+(iCharHeight*2)), getBounds().width, (iTextY+(iCharHeight*2)));
			
		}
		
	}
	
	/**
	 * update the background
	 */
	public void setBackgroundColor(RGB rgb) {
		
		_rgbBackground = rgb;
		
	}
	
	/**
	 * update the selected area color
	 */
	public void setSelectedAreaColor(RGB rgb) {
		
		_rgbSelectedArea = rgb;
		
	}

	/**
	 * update the selected area outline color
	 */
	public void setSelectedAreaOutlineColor(RGB rgb) {
		
		_rgbSelectedAreaOutline = rgb;
		
	}

	/**
	 * update the text color
	 */
	public void setTextColor(Color colorText) {
		
		_colorText = colorText;
		
	}
}
