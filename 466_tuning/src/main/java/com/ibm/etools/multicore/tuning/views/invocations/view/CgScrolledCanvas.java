/*
 * A canvas with its own scroll bars that tracks a virtual editor size. Painting is passed to one
 * CgCanvasPaintListener, with event coordinates shifted by the scroll offsets into editor space.
 * setEditorSize rescales the scroll position so the visible horizontal centre and the top edge
 * keep the same relative place. adjustScrollbars fits the bar ranges to the client area, and any
 * scroll bar move redraws the whole canvas.
 */
package com.ibm.etools.multicore.tuning.views.invocations.view;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * Provides scrollbar support for a canvas.
 **/
public class CgScrolledCanvas
	extends Canvas
	implements PaintListener, SelectionListener {
		
	/**
	 * Only one listener is held; adding another replaces the previous one.
	 */
	protected CgCanvasPaintListener _paintListener = null;
	
	protected Point _ptOrigin = new Point(0, 0);
	/**
	 * Zero until setEditorSize runs; adjustScrollbars does nothing while either dimension is zero.
	 */
	protected Point _ptEditorSize = new Point(0, 0);
	protected ScrollBar _scrollbarX = null;
	protected ScrollBar _scrollbarY = null;
	
	public CgScrolledCanvas(Composite compositeParent, int iStyle) {
		// H_SCROLL and V_SCROLL create the bars fetched below, and NO_BACKGROUND stops SWT from
		// clearing the area before each paint.
		super(compositeParent, iStyle | SWT.NO_REDRAW_RESIZE | SWT.NO_BACKGROUND | SWT.V_SCROLL | SWT.H_SCROLL);
		
		_scrollbarX = getHorizontalBar();
		_scrollbarX.addSelectionListener(this);
		
		_scrollbarY = getVerticalBar();
		_scrollbarY.addSelectionListener(this);
		
		addPaintListener(this);
	}


	public void addCanvasPaintListener(CgCanvasPaintListener paintListener) {
		_paintListener = paintListener;
	}
	
	public void adjustScrollbars() {
		if ((_ptEditorSize.x == 0) || (_ptEditorSize.y == 0)) {
			return;
		}
		
		Rectangle rectClient = getClientArea();
		
		if (_ptEditorSize.x > rectClient.width) {
			_scrollbarX.setEnabled(true);						
			// Keeps the current position; the range is 0 to the editor width with a thumb and page
			// of one client width, so with an editor 1000 wide and a client 400 wide the selection
			// runs from 0 to 600.
			int iSelection = _scrollbarX.getSelection();
			_scrollbarX.setValues(iSelection, 0,
				_ptEditorSize.x, rectClient.width, 10, rectClient.width);
		} else {
			// When the content fits, the bar goes back to 0 and is disabled, so getEditorBounds
			// reports an origin of 0 on that axis.
			_scrollbarX.setSelection(0);
			_scrollbarX.setEnabled(false);
		}
		
		if (_ptEditorSize.y > rectClient.height) {
			_scrollbarY.setEnabled(true);						
			int iSelection = _scrollbarY.getSelection();
			_scrollbarY.setValues(iSelection, 0,
				_ptEditorSize.y, rectClient.height, 10, rectClient.height);
		
		} else {
			_scrollbarY.setSelection(0);
			_scrollbarY.setEnabled(false);
		}		
	}
	
	public Rectangle getEditorBounds() {
		Rectangle rectEditor = getClientArea();
		// The client area size with x and y replaced by the scroll offsets gives the visible
		// rectangle in editor coordinates.
		rectEditor.x = _scrollbarX.getSelection();
		rectEditor.y = _scrollbarY.getSelection();		
		return rectEditor;
	}
	
	public void paintControl(PaintEvent event) {
		if (_paintListener == null) {
			return;
		}
		
		// Shifts the damaged area by the scroll offsets so the listener paints in editor
		// coordinates.
		event.x += _scrollbarX.getSelection();
		event.y += _scrollbarY.getSelection();
		_paintListener.paintCanvas(event);
	}
	
	public void setEditorLocation(Point ptLocation) {
		// Disabled bars keep their position, so content that fits stays at 0.
		if (_scrollbarX.isEnabled()) {
			_scrollbarX.setSelection(ptLocation.x);
		}		
		
		if (_scrollbarY.isEnabled()) {
			_scrollbarY.setSelection(ptLocation.y);
		}
	}
	
	public void setEditorSize(Point ptSize) {
		Rectangle rectClient = getEditorBounds();
		
		int iX = _scrollbarX.getSelection();
		int iY = _scrollbarY.getSelection();
		
		// Example: scroll 200 and client width 400 on an editor 1000 wide gives (200+200)/1000 =
		// 0.4; at a new width of 2000 the new x is 800 - 200 = 600.
		float fRatioXMiddle =
			( iX + rectClient.width / 2 ) / (float) _ptEditorSize.x;	
		// Vertically only the top edge's ratio is kept, not the centre.
		float fRatioY = iY / (float) _ptEditorSize.y;
		
		int iNewX = Math.round(ptSize.x * fRatioXMiddle) - rectClient.width / 2;
		int iNewY = Math.round(ptSize.y * fRatioY);
		
		_ptEditorSize.x = ptSize.x;
		_ptEditorSize.y = ptSize.y;
		
		// The bars are refitted to the new size before the new selections are applied, so
		// setSelection works within the new range rather than the old one.
		adjustScrollbars();
		
		if (iNewX != iX && _scrollbarX.isEnabled()) {
			_scrollbarX.setSelection(iNewX);
		}
		
		if (iNewY != iY && _scrollbarY.isEnabled()) {
			_scrollbarY.setSelection(iNewY);
		}
	}
		
	public void widgetDefaultSelected(SelectionEvent event) {}
	
	public void widgetSelected(SelectionEvent event) {
		// Any move of either bar redraws the whole canvas.
		if (event.widget == _scrollbarX || event.widget == _scrollbarY) {
			redraw();
		}
	}
}
