/*
 * Draws one line of text in a fixed-pitch 10-point font, in a control that takes no focus. The
 * constructor creates the font and measures a space's width and the line height. computeSize
 * multiplies the character count by that width. The paint listener fills the background, then
 * draws the text clipped to the control. Text should be set before layout or painting, and setText
 * neither resizes nor redraws.
 */
package com.ibm.etools.sfm.expressions.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Implements a mono-spaced String of Text.
 */
public class StaticTextLine extends Composite
{
	public static final String copyright =
        "Licensed Materials - Property of Example Corp "+
        "AIMCSFM00 5724T07 "+
        "(C) Copyright Example Corp. 2008 All Rights Reserved. "+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted "+
        "by GSA ADP Schedule Contract with Example Corp.";

	private String _text;
	
    private Font _font;
    /**
     * Placeholder values until initializeFontMetrics measures the real font.
     */
    private int _charWidth = 1;
    private int _charHeight = 1;
	 
	public StaticTextLine(Composite aParent) 
	{
		super(aParent,SWT.NO_BACKGROUND | SWT.NO_FOCUS);
		
		_font = new Font(Display.getCurrent(), "Courier New",10,SWT.NONE);
		
		initializeFontMetrics();

		addPaintListener(new PaintListener()
		{
			public void paintControl(PaintEvent e)
			{
				paintComponent(e.gc);
			}
		});
	}
	 
    private void initializeFontMetrics() 
    {
		setFont(_font);
        // Temporary GC on this control, used only for measuring and disposed at the end.
        GC lGc = new GC(StaticTextLine.this);
        lGc.setFont(_font);
        FontMetrics fm = lGc.getFontMetrics();
        
        String chstr = " ";
        // The width of one space serves as the width of every character, which holds for a
        // monospaced font.
        _charWidth = lGc.stringExtent(chstr).x;
        _charHeight = fm.getHeight();
        
        if(lGc != null) lGc.dispose();
    }
     
    @Override
    public Point computeSize(int wHint, int hHint, boolean changed) 
    {    	
        // For example, 8 characters with a space 8 pixels wide give 64 by one line height; the
        // hints are ignored.
        return new Point(_charWidth*_text.length(), _charHeight);
    }
     
    private void paintComponent(GC aGc) 
    {
        aGc.setBackground(getBackground());
        Point size = getSize();
        aGc.fillRectangle(0, 0, size.x, size.y);
         
        aGc.setForeground(getForeground());
        // Clipping keeps long text from drawing outside the current size.
        aGc.setClipping(0, 0, size.x, size.y);
 
        // Transparent drawing leaves the background already filled above.
        aGc.drawString(_text, 0, 0, true);
    }
     
    public void setText(String aText)
    {
    	_text = aText;
    }
    
    public String getText()
    {
    	return _text;
    }
    
    @Override
    public void dispose()
    {
    	// The font created in the constructor belongs to this control and is freed along with it.
    	_font.dispose();
    	super.dispose();
    }    
}
