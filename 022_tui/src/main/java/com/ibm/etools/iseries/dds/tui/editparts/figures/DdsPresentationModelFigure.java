package com.ibm.etools.iseries.dds.tui.editparts.figures;

import com.ibm.etools.tui.ui.editparts.figures.TuiPresentationModelFigure;

import org.eclipse.draw2d.Graphics;

/**
 * Record-level figure that fills its bounds and, when opaque, frames any non-empty record.
 */
public class DdsPresentationModelFigure extends TuiPresentationModelFigure
{
	public final static String copyright = "© Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$

    protected boolean _bOpaqueVisual = true;

    
    /*
     * (non-Javadoc)
     * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
     */
    protected void paintFigure(Graphics graphics)
    {
        // Fills with the current background even when the record has no children or is not opaque.
        graphics.fillRectangle(this.getBounds());
        // if there are children (i.e. panels/fields) and the visual is opaque, draw a box around the record
        if (!this.getChildren().isEmpty() && _bOpaqueVisual)
        {
            graphics.setLineStyle(Graphics.LINE_SOLID);
            graphics.setLineWidth(2);
            // XOR mode is turned off so the frame is drawn solid whatever mode a previous painter
            // left behind.
            graphics.setXORMode(false);
            graphics.drawRectangle(this.getBounds());
        }
    }

    public void setOpaqueVisual(boolean bOpaqueVisual)
    {
        _bOpaqueVisual = bOpaqueVisual;
    }
}
