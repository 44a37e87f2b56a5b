package com.ibm.etools.trace.util;

import com.ibm.etools.trace.adapter.TracePlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**
 * BufferedCanvas is a Canvas that paints through an off-screen image buffer.
 */
public abstract class BufferedCanvas extends Canvas implements IColorChangedListener
{
	private static final String kCBIBMCopyright = "Example Vendor Confidential " + //$NON-NLS-1$
			"OCO Source Materials 5724-D14 (c) Copyright Example Vendor 2000, 2002"; //$NON-NLS-1$

	/**
	 * Image buffer.
	 */
	private Image fBuffer;
	
public BufferedCanvas(Composite parent, int style)
{
	// SWT.NO_BACKGROUND stops the platform from clearing the control first; the buffer covers
	// every pixel, so clearing would only add flicker.
	super(parent, style + SWT.NO_BACKGROUND);
	addPaintListener(new PaintListener()
	{
		public void paintControl(PaintEvent e)
		{
			doubleBufferPaint(e.gc);
		}
	});
	
	/* Dispose graphics resource on widget disposal */
	addDisposeListener(new DisposeListener()
		{
			public void widgetDisposed(DisposeEvent e)
			{
				// The listener is removed only when a buffer was ever created; a canvas never
				// painted stays registered until a later color event finds it disposed.
				if( fBuffer != null )
				{
					TracePlugin.getDefault().removeColorChangedEventListener(BufferedCanvas.this);
					fBuffer.dispose();
					fBuffer = null;
				}
			}
		} );
	
	///monitor the graph color change preference changes
	TracePlugin.getDefault().addColorChangedEventListener(this);
}
	/**
	 * Performs actual painting to provided GC buffer.
	 * @param gc GC on offscreen image buffer
	 */
	public abstract void doPaint(GC gc);
/**
 * Paints into an image the size of the control and copies it to the screen in one call, so partial
 * frames are never visible.
 */
private void doubleBufferPaint(GC gc)
{
	Point size = getSize();
	// A zero or negative size cannot back an Image, so nothing is drawn while the control has no
	// area.
	if (size.x <= 0 || size.y <= 0)
		return;
	
	if (fBuffer != null)
	{
		Rectangle bounds = fBuffer.getBounds();
		// The buffer is reused only at exactly the current size; any resize disposes it and a new
		// one is allocated below.
		if (bounds.width != size.x || bounds.height != size.y)
		{
			fBuffer.dispose();
			fBuffer = null;
		}
	}
	if (fBuffer == null)
	{
		fBuffer = new Image(getDisplay(), size.x, size.y);
	}
	GC bc = new GC(fBuffer);
	try
	{
		// Filling with the background first gives doPaint a cleared surface, because
		// SWT.NO_BACKGROUND skips the platform's own clear.
		bc.setBackground(getBackground());
		bc.fillRectangle(0, 0, size.x, size.y);
		doPaint(bc);
	} finally {
		// The buffer GC is released even when doPaint throws, so an exception never leaks a
		// graphics handle.
		bc.dispose();
	}
	gc.drawImage(fBuffer, 0, 0);
}
/**
 * Forces a repaint with the off-screen buffer.
 */
public void repaint()
{
	if( isDisposed() == false )
	{
		GC gc = new GC( this );
		FontData fontData = SpectrumColorMap.getFontData();
		Font font = new Font( getDisplay(), fontData );
		gc.setFont(font);
		// Disposing the font right after setFont keeps this method from leaking one Font per
		// repaint.
		font.dispose();
		doubleBufferPaint(gc);
		gc.dispose();
	}
}
	/**
	  * This method is called when the graph color theme
	  * has changed.
	  */
	 public void handleColorChangedEvent()
	 {
		 // A listener can still be called after its widget is disposed; in that case it
		 // unregisters itself instead of painting.
		 if( !isDisposed())
		 {
			 setBackground(SpectrumColorMap.getBackgroundColor());
			 repaint();
		 }
		 else	///not displayed any more 
		 {
			 TracePlugin.getDefault().removeColorChangedEventListener(this);
		 }
	 }
}
