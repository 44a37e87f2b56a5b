/*
 * Overlays a vertical guide line on an LPEX view's text window at a pixel column that is either
 * captured once or followed live. install keeps one registered instance per view in a static map,
 * and the constructor adds it as a view listener. Each shown event attaches paint and dispose
 * listeners if needed, derives the line's x, top and height, and invalidates the old and new
 * strips. paintControl draws from the stored geometry. uninstall reverses all of this, reached
 * directly or through disposal of the view or its text widget.
 */
package com.ibm.etools.unix.cobol.editor.lpex;

import com.ibm.lpex.core.LpexView;
import com.ibm.lpex.core.LpexViewAdapter;
import com.ibm.lpex.core.LpexWindow;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Control;

public class AreaRMarginLine extends LpexViewAdapter implements PaintListener, DisposeListener
{
  public static final String COPY_RIGHT = "  Licensed Materials - Property of Acme, 5724-T07, Copyright Acme Corp. 2007 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

  /**
   * Filled by the constructor and emptied by uninstall, keyed by view.
   */
  protected static HashMap<LpexView,AreaRMarginLine> _lineMargins = new HashMap<LpexView,AreaRMarginLine>();
  protected LpexView   _lpexView;
  protected LpexWindow _lpexWindow;
  /**
   * Remains null unless shown widened the cursor; uninstall restores the width only when it is
   * set.
   */
  protected String     _originalCursorWidth;

  protected boolean _trackCursor;
  /**
   * -1 until a non-tracking shown captures the pixel position to keep the line at that column.
   */
  protected int     _fixedPixelPosition;
  /**
   * Geometry from the previous shown, drawn by paintControl and compared on the next shown.
   */
  protected int     _pixelPosition;
  protected int     _height;
  protected int     _y;
  
  protected static int _lineMarginWidth = 1;
  protected int   _lineMarginStyle = SWT.LINE_SOLID;
  protected Color _lineMarginColor;
  protected int   _R = 150;
  protected int   _G = 150;
  protected int   _B = 150;

  public AreaRMarginLine(LpexView lpexView)
  {
    super();
    _lpexView = lpexView;
    _lpexView.addLpexViewListener(this);
    _lineMargins.put(lpexView, this);
  }

  public void paintControl(PaintEvent pe)
  {
    // No line is drawn without a window, visible rows, or a column right of x 0.
    if (_lpexWindow != null && _height > 0 && _pixelPosition > 0)
    {
      pe.gc.setForeground(_lineMarginColor);
      pe.gc.setLineStyle(_lineMarginStyle);
      pe.gc.setLineWidth(_lineMarginWidth);
      pe.gc.drawLine(_pixelPosition, _y,
                     _pixelPosition, _y + _height);
    }
  }

  public static void install(LpexView lpexView, boolean trackCursor)
  {
    if (lpexView != null)
    {
      AreaRMarginLine vr = _lineMargins.get(lpexView);
      if (vr == null)
      {
        vr = new AreaRMarginLine(lpexView);
      }
      vr._trackCursor = trackCursor;
      // Clearing to -1 forces the next shown to recapture the column.
      vr._fixedPixelPosition = -1;
    }
  }

  public static void uninstall(LpexView lpexView)
  {
    AreaRMarginLine vr = _lineMargins.get(lpexView);
    if (vr != null)
    {
      vr.uninstall();
    }
  }

  protected void uninstall()
  {
    if (_lpexView != null)
    {
     _lpexView.removeLpexViewListener(this);
      if (_lpexWindow != null)
      {
        Control textWindow = _lpexWindow.textWindow();
        if (!textWindow.isDisposed())
        {
          textWindow.removePaintListener(this);
          textWindow.removeDisposeListener(this);
          if (_originalCursorWidth != null)
          {
            _lpexView.doCommand("set cursor.width " + _originalCursorWidth);
          }
          textWindow.redraw();
        }
        _lpexWindow = null;
        // _lineMarginColor was created alongside _lpexWindow in shown, so it is set here;
        // disposing releases it.
        _lineMarginColor.dispose();
      }
      _lineMargins.remove(_lpexView);
      _lpexView = null;
    }
  }

  public void shown(LpexView lpexView)
  {
    if (_lpexWindow == null)
    {
      _lpexWindow = _lpexView.window();
      if (_lpexWindow != null)
      {
        _lineMarginColor = new Color(_lpexWindow.getDisplay(), _R, _G, _B);
        _lpexWindow.textWindow().addDisposeListener(this);
        _lpexWindow.textWindow().addPaintListener(this);
      }
    }
    if (_lpexWindow != null)
    {
      // The cursor is widened from 1 to 2 pixels, and its former setting is kept for uninstall.
      if (_lpexView.queryInt("current.cursor.width") == 1) //$NON-NLS-1$
      {
        _originalCursorWidth = _lpexView.query("cursor.width"); //$NON-NLS-1$
        _lpexView.doCommand("set cursor.width 2"); //$NON-NLS-1$
      }
      // With tracking off, only the first query is used: a captured 584 is reused on every later
      // call.
      int pixelPosition = (_trackCursor || _fixedPixelPosition == -1 ? _lpexView.queryInt("pixelPosition") : _fixedPixelPosition); //$NON-NLS-1$
      if (!_trackCursor && _fixedPixelPosition == -1)
      {
        _fixedPixelPosition = pixelPosition;
      }
      if (pixelPosition >= 0)
      {
        // Converts to window x: 584 + prefix 40 + expand/hide 10 - scroll 100 gives 534.
        pixelPosition += (_lpexView.queryInt("prefixAreaWidth") + //$NON-NLS-1$
                          _lpexView.queryInt("expandHideAreaWidth") - //$NON-NLS-1$
                          _lpexView.queryInt("scroll")); //$NON-NLS-1$
      }
      int rowHeight = _lpexView.queryInt("rowHeight"); //$NON-NLS-1$
      int rows      = _lpexView.queryInt("rows"); //$NON-NLS-1$
      int y = 0;
      // Rows at the bottom with element 0 are excluded from the line's height.
      for (int i = rows; i > 0 && _lpexView.elementOfRow(i) == 0; i--)
      {
        rows--;
      }
      // A first row with no element moves y down one row; 40 rows of 12, row 1 empty, give y 12,
      // height 468.
      if (rows > 0 && _lpexView.elementOfRow(1) == 0)
      {
        y += rowHeight;
        rows--;
      }

      int height = rows * rowHeight;
      // Repaints only on change, erasing the old strip before the new one is painted.
      if (pixelPosition != _pixelPosition ||
          height        != _height        ||
          y             != _y)
      {
        /*
         * Something has changed, so refresh the old colum, and the new column:
         */
        Control textWindow = _lpexWindow.textWindow();
        if (_height > 0)
        {
          textWindow.redraw(_pixelPosition, _y, _lineMarginWidth, _height, false);
        }
        if (height > 0 && pixelPosition > 0)
        {
          textWindow.redraw(pixelPosition, y, _lineMarginWidth, height, false);
        } 
      }
      _pixelPosition = pixelPosition;
      _height        = height;
      _y             = y;
    }
  }

  /**
   * Disposal of the view or of the text widget both end in uninstall.
   */
  public void disposed(LpexView lpexView)
  {
    uninstall();
  }

  public void widgetDisposed(DisposeEvent de)
  {
    uninstall();
  }
}
