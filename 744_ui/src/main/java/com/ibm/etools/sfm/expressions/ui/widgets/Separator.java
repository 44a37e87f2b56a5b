/*
 * Draws a one-pixel-high line as a composite filled with its background colour. setColor stores
 * that colour and marks the separator stale. updateSeparator redraws only when the separator is
 * stale and has height. Painting fills the control and marks it valid again.
 */
package com.ibm.etools.sfm.expressions.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

public class Separator extends Composite
{
	public static final String copyright =
        "Licensed Materials - Property of Example Corp "+
        "AIMCSFM00 5724T07 "+
        "(C) Copyright Example Corp. 2008 All Rights Reserved. "+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted "+
        "by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * False after a colour change until the next paint completes.
	 */
	protected boolean separatorValid;
	protected Color color;
	
    public Separator(Composite parent) 
    {
        // NO_BACKGROUND is used because paintComponent covers the whole area itself.
        super(parent, SWT.NO_BACKGROUND);
         
        addPaintListener(new PaintListener()
        {
            public void paintControl(PaintEvent e)
            {
                paintComponent(e.gc);
            }
        });
    }
     
    public void paintComponent(GC gc) 
    {
        Point aSize = getSize();
        // The fill uses the GC background, which in a paint event comes from the control
        // background set by setColor.
        gc.fillRectangle(0, 0, aSize.x, aSize.y);
        separatorValid = true;
    }
     
    @Override
    public Point computeSize(int wHint, int hHint, boolean changed)
    {
        // Hints are ignored; the preferred size is zero wide and one high, so a layout must
        // stretch the width.
        return new Point(0, 1);
    }
     
    public void setColor(Color aColor)
    {
        // An equal colour changes nothing and does not force a repaint.
        if (this.color == null || !this.color.equals(aColor)) 
        {
            this.color = aColor;
            this.setBackground(aColor);
            separatorValid = false;
        }
    }
     
    public void updateSeparator() 
    {
        if (!separatorValid) 
        {
            // A control with zero height is not redrawn.
            if (this.getSize().y != 0)                                   
                this.redraw();
        }
    }	
}
