package com.ibm.etools.pd.sd.viewer.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/***************************************************************
 * 
 * This class provides a tool tip that displays a text message
 * near the cursor.
 * 
 * Note that it accomplishes that by instantiating a Shell object
 * and positioning that shell just below and to the right of
 * where the cursor is.
 * 
 */
public class DrawAreaToolTip {
	Shell toolTipShell;
	GC gc;
	String text = null;
	Composite parentComposite;
	Canvas textCanvas;
	int xPos = 0;
	int yPos = 0;
	
	// constructor
	public DrawAreaToolTip(Composite pComposite) {
		super();
		// create the tooltip shell
		toolTipShell = new Shell(pComposite.getShell(), 278528);
		// The shell starts at zero size so nothing shows until a text has been painted and packed.
		toolTipShell.setSize(0,0);
		parentComposite = pComposite;
		textCanvas = new Canvas(toolTipShell, SWT.NONE);

		// change the display colors
		textCanvas.setBackground(pComposite.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		textCanvas.setForeground(pComposite.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
	}
	
	// called to paint the tooltip shell when it is activated
	public void paintControl() {
		if (text != null) {
			gc = new GC(textCanvas);

			// Two pixels of padding each side of the text, matching the x offset of 2 used when
			// drawing.
			int width = gc.stringExtent(text).x + 4;
			textCanvas.setSize(width, gc.stringExtent(text).y + 1);
			// see if too wide for screen
			int lastPixel = xPos + width;
			// The shell is shifted left by the overflow so its right edge meets the display edge,
			// e.g. x 1900 + width 60 on a 1920 display gives overlap 40 and x 1860.
			int overlap = lastPixel - parentComposite.getShell().getDisplay().getBounds().width;
			if (overlap > 0)
				xPos = xPos - overlap;
			toolTipShell.setLocation(xPos, yPos);
			toolTipShell.setVisible(true);
			
			// paint the text string
			gc.fillRectangle(textCanvas.getBounds());
			gc.drawString(text, 2, 0);
			
			// compress the width of the shell object to match
			toolTipShell.pack();
		}
	}
	
	// called to show the tooltip near the cursor
	public void showText(String pText) {
		// Hiding first disposes the GC from the previous show, so each call owns exactly one GC.
		hideText();
		Display display = parentComposite.getShell().getDisplay();
		Point projectedPoint = display.getCursorLocation();
		// The 20 pixel offset keeps the tip below and to the right of the pointer, clear of the
		// cursor image.
		xPos = projectedPoint.x + 20;
		yPos = projectedPoint.y + 20;
		text = pText;
		paintControl();
	}
	
	// called to hide the tool tip
	public void hideText() {
		// The GC is the marker that a tip was painted; before the first show it is null and
		// nothing is hidden.
		if (gc != null) {
			gc.dispose();
			text = null;
			toolTipShell.setVisible(false); 
		}
	}
}
