package com.ibm.etools.trace.views;

import com.ibm.etools.trace.util.BufferedCanvas;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * A scrolling, zooming canvas for a draw strategy (StdDrawStrategy): the strategy draws in its
 * own units, which the canvas maps to pixels with a horizontal and a vertical scale (xscale,
 * yscale) from the visible top left corner (visibleLeft, visibleTop). The scroll bars move over
 * the strategy's width and height; pointer events go to the strategy in canvas units.
 */
public class JCanvas
{
	private final BufferedCanvas _canvas;
	private final int _increment;
	private StdDrawStrategy _ds;
	private float _xscale = 1.0f;
	private float _yscale = 1.0f;
	private float _left = 0.0f;
	private float _top = 0.0f;
	private boolean _zoomIn = false;
	private boolean _zoomOut = false;

	/**
	 * @param parent the parent composite
	 * @param style the canvas style (SWT.H_SCROLL, SWT.V_SCROLL for the scroll bars)
	 * @param increment the pixels one scroll bar arrow click moves
	 */
	public JCanvas(Composite parent, int style, int increment)
	{
		_increment = increment;
		_canvas = new BufferedCanvas(parent, style)
		{
			public void doPaint(GC gc)
			{
				if (_ds != null)
					_ds.paint(gc);
			}
		};

		ScrollBar hbar = _canvas.getHorizontalBar();
		if (hbar != null)
		{
			hbar.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					_left = ((ScrollBar) e.widget).getSelection() / _xscale;
					redraw();
				}
			});
		}
		ScrollBar vbar = _canvas.getVerticalBar();
		if (vbar != null)
		{
			vbar.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					_top = ((ScrollBar) e.widget).getSelection() / _yscale;
					redraw();
				}
			});
		}

		_canvas.addMouseListener(new MouseListener()
		{
			public void mouseDoubleClick(MouseEvent e)
			{
			}

			public void mouseDown(MouseEvent e)
			{
				_canvas.setFocus();
				if (_ds != null)
					_ds.mouseDown(e);
			}

			public void mouseUp(MouseEvent e)
			{
				if (_ds != null)
					_ds.mouseUp(e);
			}
		});
		_canvas.addMouseMoveListener(new MouseMoveListener()
		{
			public void mouseMove(MouseEvent e)
			{
				if (_ds != null)
					_ds.moved(normX(e.x), normY(e.y));
			}
		});
		_canvas.addControlListener(new ControlAdapter()
		{
			public void controlResized(ControlEvent e)
			{
				updateScrollBars();
			}
		});
	}

	/**
	 * Returns the SWT canvas.
	 */
	public Canvas canvas()
	{
		return _canvas;
	}

	/**
	 * Sets the strategy the canvas draws; a strategy that is a key listener gets the canvas' keys.
	 */
	public void setDrawStrategy(StdDrawStrategy ds)
	{
		if (_ds instanceof KeyListener)
			_canvas.removeKeyListener((KeyListener) _ds);
		_ds = ds;
		if (_ds instanceof KeyListener)
			_canvas.addKeyListener((KeyListener) _ds);
		updateScrollBars();
	}

	/**
	 * Gives the canvas a context menu, filled by the listener each time it is shown.
	 */
	public void setMenuListener(IMenuListener listener)
	{
		MenuManager menuManager = new MenuManager();
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(listener);
		_canvas.setMenu(menuManager.createContextMenu(_canvas));
	}

	/**
	 * Adds the strategy's entries to the context menu.
	 */
	public void fillContextMenu(IMenuManager menu)
	{
		if (_ds != null)
			_ds.fillContextMenu(menu);
	}

	/**
	 * Paints the strategy's drawing again (a drawing under way stops first).
	 */
	public void redraw()
	{
		if (_ds != null)
			_ds.redraw();
		if (!_canvas.isDisposed())
			_canvas.redraw();
	}

	/**
	 * Returns the canvas' client area in pixels.
	 */
	public Rectangle getSize()
	{
		return _canvas.getClientArea();
	}

	public float xscale()
	{
		return _xscale;
	}

	public float yscale()
	{
		return _yscale;
	}

	/** Returns the canvas unit at the pixel column. */
	public float normX(int x)
	{
		return _left + x / _xscale;
	}

	/** Returns the canvas unit at the pixel row. */
	public float normY(int y)
	{
		return _top + y / _yscale;
	}

	public float visibleLeft()
	{
		return _left;
	}

	public float visibleTop()
	{
		return _top;
	}

	public float visibleWidth()
	{
		return getSize().width / _xscale;
	}

	public float visibleHeight()
	{
		return getSize().height / _yscale;
	}

	public float visibleRight()
	{
		return _left + visibleWidth();
	}

	public float visibleBottom()
	{
		return _top + visibleHeight();
	}

	private int pixelX(float x)
	{
		return Math.round((x - _left) * _xscale);
	}

	private int pixelY(float y)
	{
		return Math.round((y - _top) * _yscale);
	}

	public void drawLine(GC gc, float x1, float y1, float x2, float y2, Color color)
	{
		gc.setForeground(color);
		gc.drawLine(pixelX(x1), pixelY(y1), pixelX(x2), pixelY(y2));
	}

	public void fillRect(GC gc, float x, float y, float w, float h, Color color)
	{
		gc.setBackground(color);
		gc.fillRectangle(pixelX(x), pixelY(y), Math.max(1, Math.round(w * _xscale)), Math.max(1, Math.round(h * _yscale)));
	}

	/**
	 * Fills the rectangle and draws a raised edge round it (light at the top and left, shadow at
	 * the bottom and right).
	 */
	public void fill3DRect(GC gc, float x, float y, float w, float h, Color color)
	{
		int px = pixelX(x);
		int py = pixelY(y);
		int pw = Math.max(1, Math.round(w * _xscale));
		int ph = Math.max(1, Math.round(h * _yscale));
		gc.setBackground(color);
		gc.fillRectangle(px, py, pw, ph);
		gc.setForeground(_canvas.getDisplay().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW));
		gc.drawLine(px, py, px + pw - 1, py);
		gc.drawLine(px, py, px, py + ph - 1);
		gc.setForeground(_canvas.getDisplay().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
		gc.drawLine(px, py + ph - 1, px + pw - 1, py + ph - 1);
		gc.drawLine(px + pw - 1, py, px + pw - 1, py + ph - 1);
	}

	/**
	 * Draws the text in the color with its bottom left corner at the point; the ground shows
	 * through.
	 */
	public void drawString(GC gc, String str, float x, float y, Color color)
	{
		gc.setForeground(color);
		gc.drawText(str, pixelX(x), pixelY(y) - gc.getFontMetrics().getHeight(), true);
	}

	/**
	 * Draws the text in the foreground color on the background color, with its bottom left corner
	 * at the point.
	 */
	public void drawString(GC gc, String str, float x, float y, Color fg, Color bg)
	{
		gc.setForeground(fg);
		gc.setBackground(bg);
		gc.drawText(str, pixelX(x), pixelY(y) - gc.getFontMetrics().getHeight(), false);
	}

	/**
	 * Shows the whole drawing at one scale for both axes, from its top left corner.
	 */
	public void zoomToFit()
	{
		_left = 0.0f;
		_top = 0.0f;
		if (_ds == null || _ds.width() <= 0 || _ds.height() <= 0)
		{
			_xscale = _yscale = 1.0f;
		}
		else
		{
			Rectangle area = getSize();
			float scale = Math.min(area.width / _ds.width(), area.height / _ds.height());
			if (scale > 0)
				_xscale = _yscale = scale;
		}
		updateScrollBars();
	}

	/**
	 * Fills the canvas with the drawing, each axis at its own scale but no larger than the maximum
	 * given for it, from its top left corner.
	 */
	public void zoomToFill(float maxXScale, float maxYScale)
	{
		_left = 0.0f;
		_top = 0.0f;
		if (_ds != null && _ds.width() > 0 && _ds.height() > 0)
		{
			Rectangle area = getSize();
			if (area.width > 0 && area.height > 0)
			{
				_xscale = Math.min(maxXScale, area.width / _ds.width());
				_yscale = Math.min(maxYScale, area.height / _ds.height());
			}
		}
		updateScrollBars();
	}

	/**
	 * Multiplies the scales by the factors, keeping the point (canvas units) where it is on the
	 * screen, and paints again.
	 */
	public void zoom(float xfactor, float yfactor, float x, float y)
	{
		int px = pixelX(x);
		int py = pixelY(y);
		_xscale *= xfactor;
		_yscale *= yfactor;
		_left = x - px / _xscale;
		_top = y - py / _yscale;
		updateScrollBars();
		redraw();
	}

	/**
	 * Sets whether a click zooms in (the zoom in mode, made active with zoomIn).
	 */
	public void isZoomIn(boolean zoomIn)
	{
		_zoomIn = zoomIn;
	}

	/**
	 * Sets whether a click zooms out (the zoom out mode, made active with zoomOut).
	 */
	public void isZoomOut(boolean zoomOut)
	{
		_zoomOut = zoomOut;
	}

	/**
	 * Makes the zoom in mode active: the pointer over the canvas becomes the zoom cursor while the
	 * mode is on, the arrow when it is off.
	 */
	public void zoomIn()
	{
		updateCursor();
	}

	/**
	 * Makes the zoom out mode active (see zoomIn).
	 */
	public void zoomOut()
	{
		updateCursor();
	}

	private void updateCursor()
	{
		if (_canvas.isDisposed())
			return;
		_canvas.setCursor((_zoomIn || _zoomOut) ? _canvas.getDisplay().getSystemCursor(SWT.CURSOR_CROSS) : null);
	}

	/**
	 * In a zoom mode, zooms in or out one step (twice or half) at the pixel: the vertical axis
	 * alone for a graph with non-proportional zoom, both axes otherwise.
	 *
	 * @return whether the canvas was in a zoom mode
	 */
	boolean zoomAt(int x, int y)
	{
		if (!_zoomIn && !_zoomOut)
			return false;
		float factor = _zoomIn ? 2.0f : 0.5f;
		float xfactor = (_ds instanceof GraphDrawStrategy && ((GraphDrawStrategy) _ds).isNonPropZoom()) ? 1.0f : factor;
		zoom(xfactor, factor, normX(x), normY(y));
		return true;
	}

	/**
	 * Fits the scroll bars to the drawing's size at the current scales, and keeps the visible
	 * corner inside the drawing.
	 */
	public void updateScrollBars()
	{
		if (_canvas.isDisposed())
			return;
		Rectangle area = getSize();
		float width = _ds == null ? 0 : _ds.width() * _xscale;
		float height = _ds == null ? 0 : _ds.height() * _yscale;
		_left = Math.max(0.0f, Math.min(_left, (width - area.width) / _xscale));
		_top = Math.max(0.0f, Math.min(_top, (height - area.height) / _yscale));

		ScrollBar hbar = _canvas.getHorizontalBar();
		if (hbar != null)
			setBar(hbar, (int) Math.ceil(width), area.width, Math.round(_left * _xscale));
		ScrollBar vbar = _canvas.getVerticalBar();
		if (vbar != null)
			setBar(vbar, (int) Math.ceil(height), area.height, Math.round(_top * _yscale));
	}

	private void setBar(ScrollBar bar, int size, int visible, int selection)
	{
		int thumb = Math.max(1, Math.min(visible, size));
		bar.setValues(selection, 0, Math.max(size, thumb), thumb, Math.max(1, _increment), Math.max(1, visible));
	}
}
