/*
 * Gives subclasses access to a graphical viewer's feedback layer, its current scroll offset, and
 * auto-scrolling while dragging. scrollByDrag compares a pointer position with the viewer's client
 * area, inset by a margin. It then asks scroll to move the viewport's range models by the computed
 * amount, and the viewer is flushed only when the view actually moved. The viewer must be set, by
 * the constructor or setViewer, before any method is called.
 */
package com.ibm.etools.portal.internal.range;

import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.widgets.Canvas;

public class ViewerFeedbacker{
	protected HTMLGraphicalViewer viewer;
	
	protected ViewerFeedbacker() {
	}

	protected ViewerFeedbacker(HTMLGraphicalViewer viewer) {
		this.viewer = viewer;
	}

	protected Layer gerFeedbackLayer() {
		return (Layer)((LayerManager)viewer.getEditPartRegistry().get(LayerManager.ID)).getLayer("Feedback Layer");
	}	
	/**
	 * Return the current view location of the viewer's canvas
	 */
	protected Point getViewOffset() {
		return ((FigureCanvas)viewer.getControl()).getViewport().getViewLocation();
	}
	protected void setViewer(HTMLGraphicalViewer viewer) {
		this.viewer = viewer;
	}
	/**
	 * Example: if the shrunk area spans x from 10 to 490, then x = 500 gives scrollX = 10 + 500 -
	 * 490 = 20. An overshoot to the left or top scrolls by the minimum step plus the coordinate's
	 * magnitude. The right and bottom tests run last, so they win when both apply.
	 */
	protected void scrollByDrag(int x, int y){
		int scrollX = 0;
		int scrollY = 0;		
		int margin = 10;
		int minstep = 10;
		
		//DnD range visible bounds
		Rectangle ca = ((HTMLGraphicalViewerImpl)viewer).getClientArea();
		ca.shrink(margin, margin);
		
		//cursor position or enclosing rectangles
		if( x < ca.x )
			scrollX = -(minstep + Math.abs(x));
		
		if( y < ca.y )
			scrollY = -(minstep + Math.abs(y));
		
		if( x >= ca.right() )
			scrollX = minstep + x - ca.right();
		
		if( y >= ca.bottom() )
			scrollY = minstep + y - ca.bottom();		
		
		if( scrollX != 0 || scrollY != 0)
			scroll(scrollX, scrollY);  
		
	}

	private Point scroll(int deltaX, int deltaY) {
		Point point = new Point(0,0);
		Viewport viewport = getViewport();

		if( viewport==null || !viewport.isEnabled()|| !viewport.isVisible())
			return point;
		Rectangle bounds = viewport.getBounds();
		if( bounds.width <= 0 || bounds.height <= 0)
			return point;

		if( deltaX != 0 ){
			int curX = viewport.getViewLocation().x;
			int newX = curX;
			newX += deltaX;
			
			if( viewport.getHorizontalRangeModel().getValue() != newX ){
				viewport.getHorizontalRangeModel().setValue(newX);
				// The range model may clamp the value, so the moved distance is read back from the
				// model instead of taken from deltaX.
				point.x = viewport.getHorizontalRangeModel().getValue() - curX;
			}
		}
		if( deltaY != 0 ){
			int curY = viewport.getViewLocation().y;			 
			int newY = curY;
			newY += deltaY;
			
			if( viewport.getVerticalRangeModel().getValue() != newY ){
				viewport.getVerticalRangeModel().setValue(newY);
				point.y = viewport.getVerticalRangeModel().getValue() - curY;
			}
		}
		if( point.x != 0 || point.y != 0 )
			viewer.flush();
		
		return point;
	}
	private Viewport getViewport() {
		Canvas canvas = (Canvas)viewer.getControl();
		if(canvas instanceof FigureCanvas)
			return ((FigureCanvas)canvas).getViewport();
		return null;
	}
	
}
