package com.ibm.etools.iseries.dds.tui.preview;

import com.ibm.bidiTools.bdlayout.BidiFlag;
import com.ibm.bidiTools.bdlayout.BidiFlagSet;
import com.ibm.bidiTools.bdlayout.BidiText;
import com.ibm.etools.iseries.edit.propertysheet.dds.util.DdsColorUtil;
import com.ibm.etools.iseries.util.DBCSUtil;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.FocusEvent;
import org.eclipse.draw2d.FocusListener;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.KeyEvent;
import org.eclipse.draw2d.KeyListener;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.RangeModel;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;

/**
 * Figure used to render a Workstation record format in a highly detailed fashion.
 */
public class PreviewFigure extends RectangleFigure
	implements IPreviewConstants, FocusListener, KeyListener, MouseListener {

    // ====================================================================================================================
    // Constants
    // ====================================================================================================================

    public static final String copyright = "(c) Copyright Example Corp. 2005, 2009.";

    // ====================================================================================================================
    // Data Members
    // ====================================================================================================================

    /**
     * Indicates if blinked attributes are visible.
     */
    protected boolean _bBlinkVisible = true;

    /**
     * Width and height of a single character in the preview. Note that this object is used to store the size in pixels, not
     * in terms of device-independent units such as inches or millimeters.
     */
    protected Dimension _dimChar = null;
    protected Dimension _dimScreenSize = new Dimension( 80, 24 );

    /**
     * The colors available for preview.
     */
    protected static Color _colorBlk = null, _colorBlu = null, _colorTrq = null, _colorGrn = null;
    protected static Color _colorPnk = null, _colorRed = null, _colorWht = null, _colorYel = null;

    /**
     * Provider of preview strings.
     */
    protected PreviewProvider _previewProvider = null;

    /**
     * Position of the screen cursor.
     */
    protected Point _ptCursorCells = new Point();

    // ====================================================================================================================
    // Constructors
    // ====================================================================================================================

    /**
     * Constructor.
     */
    public PreviewFigure()
    {
	// Assume the figure can have the focus (for arrow keys)
	setFocusTraversable( true );

	// Initialize colors
	if (_colorRed == null)
	    initializeColors();

	// Listen to its own focus, key and mouse events
	addFocusListener( this );
	addKeyListener( this );
	addMouseListener( this );
    }

    // ====================================================================================================================
    //	Focus event methods
    // ====================================================================================================================

    public void focusGained( FocusEvent fe )
    {
	// Repaints on focus changes so the display follows the focus state.
	repaint();
    }

    public void focusLost( FocusEvent fe )
    {
	repaint();
    }

    /**
     * Convenience method to get the rectangle of the specified string, in pixels.
     */
    protected Rectangle getTextRectangle( GC gc, Point ptText, String strText )
    {
	Rectangle rectText = new Rectangle( 0, 0, 0, 0 );

	// Set coordinates
	rectText.x = ( ptText.x - 1 ) * _dimChar.width;
	rectText.y = ( ptText.y - 1 ) * _dimChar.height;

	// Set size
	rectText.width = gc.stringExtent( strText ).x;
	rectText.height = _dimChar.height;

	return rectText;
    }

    /**
     * Converts a color value from DDS to a SWT color.
     */
    protected Color getColor( short sAttribute )
    {
	// Only the low byte holds the color; each color is a single bit, and a value with no bit or
	// several bits set falls back to green.
	sAttribute = ( short ) (sAttribute & 255);
	switch (sAttribute)
	{
	    case 1:
		return _colorBlk;
	    case 2:
		return _colorRed;
	    case 4:
		return _colorBlu;
	    case 8:
		return _colorGrn;
	    case 16:
		return _colorYel;
	    case 32:
		return _colorPnk;
	    case 64:
		return _colorTrq;
	    case 128:
		return _colorWht;
	    default:
		return _colorGrn;
	}
    }

    /**
     * Initializes the primary color list.
     */
    protected void initializeColors()
    {
	_colorBlk = DdsColorUtil.getColorFromString( "BLK" );
	_colorRed = DdsColorUtil.getColorFromString( "RED" );
	_colorBlu = DdsColorUtil.getColorFromString( "BLU" );
	_colorGrn = DdsColorUtil.getColorFromString( "GRN" );
	_colorPnk = DdsColorUtil.getColorFromString( "PNK" );
	_colorYel = DdsColorUtil.getColorFromString( "YLW" );
	_colorTrq = DdsColorUtil.getColorFromString( "TRQ" );
	_colorWht = DdsColorUtil.getColorFromString( "WHT" );
    }

    // ====================================================================================================================
    //	Keyboard event methods
    //
    //	Tab, the arrow keys, Home and End move the screen cursor; Page Up and Page Down scroll the viewport.
    // ====================================================================================================================

    public void keyPressed( KeyEvent kEvent )
    {
	switch (kEvent.keycode)
	{
	    // Tab reaches the cursor handler, which leaves the cursor where it is but still scrolls it
	    // into view and repaints.
	    case SWT.TAB:
	    case SWT.ARROW_DOWN:
	    case SWT.ARROW_LEFT:
	    case SWT.ARROW_RIGHT:
	    case SWT.ARROW_UP:
	    case SWT.HOME:
	    case SWT.END:
		keyPressedForCursor( kEvent );
		break;
	    case SWT.PAGE_UP:
	    case SWT.PAGE_DOWN:
		keyPressedForViewport( kEvent );
	}
    }

    /**
     * Handles Tab, arrow keys, Home, End, Ctrl/Home, and Ctrl/End.
     */
    public void keyPressedForCursor( KeyEvent kEvent )
    {
	// Move cursor
	switch (kEvent.keycode)
	{
	    case SWT.TAB:
		// Tab leaves the cursor where it is
		break;
	    case SWT.ARROW_UP:
		// Arrow keys wrap within a fixed 80 by 24 grid, independent of the size given to
		// setScreenSize; moving up from row 0 lands on row 23.
		if (--_ptCursorCells.y < 0)
		    _ptCursorCells.y = 23;
		break;
	    case SWT.ARROW_DOWN:
		if (++_ptCursorCells.y > 23)
		    _ptCursorCells.y = 0;
		break;
	    case SWT.ARROW_LEFT:
		// Moving left past column 0 wraps to column 79 of the previous row, and from the top-left
		// cell it wraps to the bottom-right cell.
		if (--_ptCursorCells.x < 0)
		{
		    _ptCursorCells.x = 79;
		    if (--_ptCursorCells.y < 0)
			_ptCursorCells.y = 23;
		}
		break;
	    case SWT.ARROW_RIGHT:
		// Moving right past column 79 wraps to column 0 of the next row, and from the bottom-right
		// cell it wraps to the top-left cell.
		if (++_ptCursorCells.x > 79)
		{
		    _ptCursorCells.x = 0;
		    if (++_ptCursorCells.y > 23)
			_ptCursorCells.y = 0;
		}
		break;
	    case SWT.HOME:
		_ptCursorCells.x = 0;
		if ((kEvent.getState() & SWT.CTRL) > 0)
		    _ptCursorCells.y = 0; // Go to first row
		break;
	    case SWT.END:
		_ptCursorCells.x = 79;
		if ((kEvent.getState() & SWT.CTRL) > 0)
		    _ptCursorCells.y = 23; // Go to last row
		break;
	    default:
		return;
	}

	// Get viewport scroll bars
	IFigure figureParent = this;
	// The ancestor walk has no null check, so this figure must sit inside a Viewport; without one,
	// getParent() eventually returns null and the loop throws.
	do
	{
	    figureParent = figureParent.getParent();
	} while (!(figureParent instanceof Viewport));
	Viewport viewport = ( Viewport ) figureParent;

	// Get scroll position
	Rectangle rectClient = viewport.getClientArea();
	RangeModel rangeH = viewport.getHorizontalRangeModel();
	RangeModel rangeV = viewport.getVerticalRangeModel();
	// Assumes the horizontal range maximum spans exactly 80 columns and the vertical one 24 rows,
	// so one cell is maximum/80 pixels wide; with a maximum of 640 a cell is 8.0 pixels and column
	// 10 starts at pixel 80.
	double dCharW = (double) rangeH.getMaximum() / 80.0;
	double dCharH = (double) rangeV.getMaximum() / 24.0;

	// Check if cursor position moved out of view
	Rectangle rectCursor = new Rectangle();
	rectCursor.x = ( int ) Math.round( _ptCursorCells.x * dCharW );
	rectCursor.y = ( int ) Math.round( _ptCursorCells.y * dCharH );
	rectCursor.width = ( int ) Math.ceil( dCharW );
	rectCursor.height = ( int ) Math.ceil( dCharH );

	// See if cursor moved out of view
	Dimension dimDelta = new Dimension();
	// The delta is the smallest scroll that brings the cursor cell fully into view: negative
	// scrolls left or up, positive scrolls right or down, zero leaves that axis alone.
	if (rectCursor.x < rectClient.x)
	    dimDelta.width = rectCursor.x - rectClient.x;
	else if (rectCursor.x + rectCursor.width >= rectClient.x + rectClient.width)
	    dimDelta.width = rectCursor.x + rectCursor.width - (rectClient.x + rectClient.width);
	if (rectCursor.y < rectClient.y)
	    dimDelta.height = rectCursor.y - rectClient.y;
	else if (rectCursor.y + rectCursor.height >= rectClient.y + rectClient.height)
	    dimDelta.height = rectCursor.y + rectCursor.height - (rectClient.y + rectClient.height);

	// Scrolls only when the cursor left the visible area, so a repaint alone follows moves within
	// view.
	if (dimDelta.width != 0 || dimDelta.height != 0)
	{
	    Point ptViewport = viewport.getViewLocation();
	    ptViewport.x += dimDelta.width;
	    ptViewport.y += dimDelta.height;
	    viewport.setViewLocation( ptViewport );
	}

	// Redraw
	repaint();
    }

    /**
     * Handles Page Down and Page Up.
     */
    public void keyPressedForViewport( KeyEvent kEvent )
    {
	// Get viewport scroll bars
	IFigure figureParent = this;
	do
	{
	    figureParent = figureParent.getParent();
	} while (!(figureParent instanceof Viewport));
	Viewport viewport = ( Viewport ) figureParent;
	RangeModel rangeV = viewport.getVerticalRangeModel();

	// Adjust viewport
	Point ptViewport = viewport.getViewLocation();
	switch (kEvent.keycode)
	{
	    case SWT.PAGE_DOWN:
		// Page Up and Page Down move by one visible extent; the resulting location is passed to
		// the viewport unclamped.
		ptViewport.y += rangeV.getExtent();
		break;
	    case SWT.PAGE_UP:
		ptViewport.y -= rangeV.getExtent();
		break;
	}
	viewport.setViewLocation( ptViewport );
    }

    public void keyReleased( KeyEvent kEvent )
    {
    }

    // ====================================================================================================================
    //	Mouse event methods
    // ====================================================================================================================

    public void mouseDoubleClicked( MouseEvent me )
    {
    }

    public void mousePressed( MouseEvent mEvent )
    {
	// Ensure the focus is here
	if (!hasFocus())
	    return;

	// Set cursor position
	_ptCursorCells.x = mEvent.x / _dimChar.width;
	// Pixel coordinates become zero-based cells by integer division; with 8-pixel-wide cells, x =
	// 17 gives column 2. There is no clamping to the screen size.
	_ptCursorCells.y = mEvent.y / _dimChar.height;

	// Refresh display
	repaint();
    }

    public void mouseReleased( MouseEvent me )
    {
    }

    // ====================================================================================================================
    // Public methods
    // ====================================================================================================================

    /**
     * Paint the screen preview.
     */
    public void paintFigure( Graphics graphics )
    {

	// Determine colors
	Color colorBackground = getBackgroundColor();
	Color colorForeground = null;

	// Get text extent helper
	GC gc = new GC( Display.getDefault() );
	gc.setFont( graphics.getFont() );

	try
	{
	    // Paint background color
	    graphics.setBackgroundColor( getBackgroundColor() );
	    graphics.fillRectangle( getBounds() );

	    // Paint each string
	    if (_previewProvider == null)
		return;
	    List<PreviewString> listPreviewStrings = _previewProvider.getPreviewStrings();
	    if (listPreviewStrings == null)
		// (screen wasn't initialized)
		return;
	    for( PreviewString previewString : listPreviewStrings )
	    {
		graphics.setLineWidth( 1 );

		// Determine colors
		colorForeground = getColor( previewString.getColor() );

		// Get display position (column and row as 1-based number)
		Point ptChar = previewString.getLocation();

		// Determine attributes
		short sAttrs = previewString.getAttributes();

		// Get bounds of the text to display
		Rectangle rectText = getTextRectangle( gc, ptChar, previewString.getText() );

		// Repaint background
		if ((sAttrs & 0x2000) == 0)
		{
		    // Bit 0x200 swaps foreground and background to draw reverse image.
		    if ((sAttrs & 0x200) != 0)
		    {
			graphics.setBackgroundColor( colorForeground );
			graphics.setForegroundColor( colorBackground );
		    }
		    else
		    {
			graphics.setBackgroundColor( colorBackground );
			graphics.setForegroundColor( colorForeground );
		    }

		    graphics.fillRectangle( rectText );

		    // Bit 0x1000 marks blinking text, which is drawn only while _bBlinkVisible is true.
		    if ((sAttrs & 0x1000) == 0 || _bBlinkVisible)
		    {
			drawText( graphics, previewString.getText(), previewString.getCcsid(), new Point( rectText.x, rectText.y ) );

			// Check if underlined
			if ((sAttrs & 0x800) != 0)
			{
			    // Underline
			    graphics.setBackgroundColor( colorForeground );
			    // Reverse-image text is underlined in black instead of its own color.
			    if ((sAttrs & 0x200) != 0)
				graphics.setBackgroundColor( _colorBlk );
			    // The underline length uses the byte length times the cell width, so a double-byte
			    // string gets one cell per byte.
			    graphics.fillRectangle( rectText.x, rectText.y + _dimChar.height - 2, previewString.getByteLength()
				    * _dimChar.width, 1 );
			}
		    }
		}

		// Check if separator
		if ((sAttrs & 0x400) != 0)
		{
		    graphics.setBackgroundColor( ColorConstants.white );
		    for ( int iX = rectText.x; iX <= rectText.x + rectText.width; iX += _dimChar.width )
			graphics.fillRectangle( iX, rectText.y + rectText.height - 6, 1, 4 );
		}

		// Check for error in string
		if ((sAttrs & 0xffff8000) != 0)
		{
		    graphics.setBackgroundColor( colorForeground );
		    graphics.fillRectangle( rectText.x, rectText.y + _dimChar.height - 1, previewString.getByteLength()
			    * _dimChar.width, 1 );
		}

	    }

	} finally
	{
	    gc.dispose();
	}
    }

    // Bi-Di support
    final char ARABIC_NOMINAL_RANGE_START = 0x600;
    final char ARABIC_NOMINAL_RANGE_END = 0x6ff;

    /**
     * Draws a string of text. If the text contains attribute bytes, they are drawn differently.
     */
    protected void drawText( Graphics graphics, String strText, int ccsid, Point ptLocation )
    {
	// Draw string
	Point ptDraw = new Point( ptLocation );
	if (strText.length() > 0)
	{
	    // Convert to Arabic shaped string before looping
            boolean bArabicUnshaped = false;
            for ( int i = 0; i < strText.length(); ++i ) {
                // A single character in the U+0600 to U+06FF range sends the whole string through
                // shaping before it is drawn.
                if ( ARABIC_NOMINAL_RANGE_START <= strText.charAt( i ) && strText.charAt( i ) <= ARABIC_NOMINAL_RANGE_END ) {
                    bArabicUnshaped = true;
                    break;
                }
            }
            if ( bArabicUnshaped ) {
                // Input and output are both visual left-to-right; only the nominal form changes to
                // the shaped form, so character order is kept.
                BidiFlagSet flagsIn = new BidiFlagSet( BidiFlag.TYPE_VISUAL, BidiFlag.ORIENTATION_LTR, BidiFlag.TEXT_NOMINAL );
                BidiFlagSet flagsOut = new BidiFlagSet( BidiFlag.TYPE_VISUAL, BidiFlag.ORIENTATION_LTR, BidiFlag.TEXT_SHAPED );
                BidiText textIn = new BidiText( flagsIn, strText );
                BidiText textOut = textIn.transform( flagsOut );
                strText = textOut.toString();
            }

            // For each character in the string
	    for (int i = 0; i < strText.length(); i++)
	    {
		// Determine what kind of attribute byte it is
		if (strText.charAt( i ) == '\u001f' || strText.charAt( i ) == '\u001e')
		    paintAttributeByte( graphics, ptDraw );
		else
		    graphics.drawString( String.valueOf( strText.charAt( i ) ), ptDraw );

		// Increment position
		if (DBCSUtil.isDBCS( ccsid ) && DBCSUtil.isDoubleByte( strText.charAt( i ) ))
		    ptDraw.x += _dimChar.width * 2;
		else
		    ptDraw.x += _dimChar.width;
	    }
	}
    }

    /**
     * Paints a ghosted rectangle to represent a pseudo attribute byte on the screen.
     * 
     * @param pt The location on the screen.
     */
    protected void paintAttributeByte( Graphics graphics, Point pt )
    {
	RectangleFigure r = new RectangleFigure();
	r.setOutline( false );
	// Attribute bytes fill exactly one cell at the drawing position.
	r.setBounds( new Rectangle( pt, new Dimension( _dimChar.width, _dimChar.height ) ) );
	FigureUtilities.makeGhostShape( r );
	r.paint( graphics );
    }

    /**
     * Sets the flag indicating if blinked attributes are visible.
     */
    public void setBlinkVisible( boolean bBlinkVisible )
    {
	_bBlinkVisible = bBlinkVisible;
    }

    /**
     * Sets the size of a single character, in pixels.
     */
    public void setCharacterSize( Dimension dimChar )
    {
	_dimChar = dimChar;
    }

    /**
     * Updates cursor position.
     * 
     * @param ptCursor Point referencing upper-left corner of cursor.
     */
    public void setCursorPosition( Point ptCursor )
    {
	// Negative values are clamped to 0 and values too large are clamped to the last cell of the
	// current screen size.
	_ptCursorCells.x = Math.max( 0, ptCursor.x );
	_ptCursorCells.y = Math.max( 0, ptCursor.y );
	_ptCursorCells.x = Math.min( _ptCursorCells.x, _dimScreenSize.width - 1 );
	_ptCursorCells.y = Math.min( _ptCursorCells.y, _dimScreenSize.height - 1 );
    }

    /**
     * Sets the preview provider that supplies strings to paint.
     * 
     * @param previewProvider Instance of PreviewProvider.
     */
    public void setPreviewProvider( PreviewProvider previewProvider )
    {
	_previewProvider = previewProvider;
    }

    /**
     * Sets screen size.
     */
    public void setScreenSize( Dimension dimScreenSize )
    {
	// Copies the values into the existing Dimension, so later changes to the caller's object have
	// no effect here.
	_dimScreenSize.width = dimScreenSize.width;
	_dimScreenSize.height = dimScreenSize.height;
    }

}
