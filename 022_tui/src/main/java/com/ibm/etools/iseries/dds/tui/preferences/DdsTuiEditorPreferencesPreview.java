/*
 * Draws a preview of the design preferences page's current settings on this canvas. drawPreview
 * reads the page's background color selector and font name and size combos. It sizes a character
 * cell from the font metrics and draws light gray dots at each cell corner, then white dots on
 * every tenth column and every tenth row. It then centres a green sample string in that font. The
 * page passed to the constructor must be a DdsTuiDesignPreferencesPage, and drawPreview disposes
 * the GC it is handed, so the caller must not draw with it afterwards.
 */
package com.ibm.etools.iseries.dds.tui.preferences;

import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.tui.models.TuiColor;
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
 * Editor design preferences preview
 */
 
public class DdsTuiEditorPreferencesPreview extends Canvas
{
    public static final String copyright = "\u00a9 Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

    //=====================================================================
    // DATA MEMBERS
    //=====================================================================

    // The preference page
    DdsTuiDesignPreferencesPage _preferencePage = null;


    //=====================================================================
    // METHODS - PUBLIC
    //=====================================================================

    /**
     * Constructor
     * 
     * @param preferencePage        The preference page
     * @param parent                Parent composite
     * @param style                 Style
     */
    public DdsTuiEditorPreferencesPreview(PreferencePage preferencePage, Composite parent, int style)
    {
        super(parent, style);

        // The cast throws ClassCastException for any other PreferencePage type; the stored page is
        // read again on every drawPreview call.
        this._preferencePage = (DdsTuiDesignPreferencesPage)preferencePage;
    }
    
    /**
     * Draw the preview of current settings
     * 
     * @param graphicalContext      The graphical context
     */
    public void drawPreview(GC graphicalContext)
    {
        // Draw the background
        RGB background = this._preferencePage._colorSelectorBackground.getColorValue();
        // A null color value from the selector falls back to black.
        if (background != null)
        {
            // User-specified background color
            Color backgroundColor = TuiResourceManager.getInstance(getDisplay()).getColor(this._preferencePage._colorSelectorBackground.getColorValue());
            this.setBackground(backgroundColor);
        }
        else
        {
            // Use system default
            this.setBackground(this.getDisplay().getSystemColor(SWT.COLOR_BLACK));
        }

        // Get the font
        Font font = TuiResourceManager.getInstance(getDisplay()).getFont(this._preferencePage._comboFontName.getText(), new Integer(this._preferencePage._comboFontSize.getText()), 0);

        // Calculate the char width and height
        int charWidth = FigureUtilities.getFontMetrics(font).getAverageCharWidth();
        // Four pixels of padding are added to each row, so a font height of 15 gives 19-pixel
        // rows; the font size combo text must parse as an integer or the line above throws
        // NumberFormatException.
        int charHeight = FigureUtilities.getFontMetrics(font).getHeight()+4;
        
        // Draw grid
        Color gridColor = TuiResourceManager.getInstance(getDisplay()).getColor(new RGB(192, 192, 192));
        graphicalContext.setForeground(gridColor);
        // Dots start one cell in from the edges and stop before the canvas width and height, so
        // the top and left borders get no dots.
        for (int i = charWidth; i < this.getBounds().width; i += charWidth)
        {
            for (int j = charHeight; j < this.getBounds().height; j += charHeight)
            {
                graphicalContext.drawPoint(i, j);
            }
        }
        
        // Draw grid2
        gridColor = TuiResourceManager.getInstance(getDisplay()).getColor(new RGB(255, 255, 255));
        graphicalContext.setForeground(gridColor);
        // With an 8-pixel cell width the white dots land at x = 80, 160 and so on, drawn over the
        // gray dots already placed there.
        for (int i = charWidth*10; i < this.getBounds().width; i += charWidth*10)
        {
            for (int j = charHeight; j < this.getBounds().height; j += charHeight)
            {
                graphicalContext.drawPoint(i, j);
            }
        }
        
        // Draw grid3
        for (int i = charWidth; i < this.getBounds().width; i += charWidth)
        {
            // This pass reuses the white foreground set for the previous pass and marks every
            // tenth row across all columns.
            for (int j = charHeight*10; j < this.getBounds().height; j += charHeight*10)
            {
                graphicalContext.drawPoint(i, j);
            }
        }
        
        // Determine text color - always use green
        Color textColor = TuiResourceManager.getInstance(getDisplay()).getColor(TuiColor.COLOR_GREEN);
        graphicalContext.setForeground(textColor);

        // Draw sample text in selected font
        graphicalContext.setFont(font);
        String text = com.ibm.etools.iseries.dds.tui.nls.Messages.NL_Sample_field;
        int x = 0, y = 0;
        // Integer division counts only whole cells that fit on the canvas.
        int numRows = getBounds().height / charHeight;
        int numCols = getBounds().width / charWidth;
        // Centres the text by cell: with 50 columns, a 12-character string and an 8-pixel cell,
        // (50 - 12 + 1) / 2 = 19 gives x = 153; the +1 moves the text off the grid dot.
        x = ((((numCols - text.length()) + 1) / 2) * charWidth)+1;
        // With 10 rows of 19 pixels, y = 5 * 19 + 1 = 96, which puts the text on the middle row.
        y = ((numRows / 2) * charHeight)+1;

        // The true flag draws the text with a transparent background so the canvas background
        // shows through around it.
        graphicalContext.drawText(text, x, y, true);

        // Clean up
        graphicalContext.dispose();
    }
}
