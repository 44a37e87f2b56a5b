package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * An connectionAnchor that returns the midpoint of a given connection
 * 
 */
public class ConnectionMidpointAnchor extends AbstractConnectionAnchor {

	private IFigure ownerConnectionFigure;
	public boolean hasBinder = true;
	
		
	public ConnectionMidpointAnchor(IFigure figure, IFigure aTargetFigure) {
		super(figure);
		ownerConnectionFigure = figure;
	}
	/**
	 * This method return midpoint anchor if the ownerConnection of this anchor is a PolylineConnection 
	 * otherwise it return the point aligned at the border of the owner figure. 
	 * if hasBinder==true, return the point on the border of the binder box around the midpoint, so that 
	 * the anchor won't occure under the binder.
	 *
	 * @see AbstractConnectionAnchor#getLocation(Point) 
	 */
	public Point getLocation(Point reference) {
		Point result = null;
		if (ownerConnectionFigure instanceof PolylineConnection){
			result = new Point(((PolylineConnection)ownerConnectionFigure).getPoints().getMidpoint());
			getOwner().translateToAbsolute(result);
			if (hasBinder){
				// A 16x16 box around the midpoint matches the binder label, so the anchor lands on
				// its border and not underneath it.
				Rectangle r = new Rectangle(result.translate(-8, -8), new Dimension(16, 16));
				r.translate(-1, -1);
				r.resize(1, 1);
				getOwner().translateToAbsolute(r);
				float centerX = r.x + .5f * r.width;
				float centerY = r.y + .5f * r.height;
				// When the reference is exactly at the centre there is no direction to project
				// along, and the centre itself is returned.
				if (!r.isEmpty() && (reference.x != (int)centerX || reference.y != (int)centerY)) {
						float dx = reference.x - centerX;
						float dy = reference.y - centerY;
						// Scales the vector from the centre so it reaches the box edge in its
						// dominant direction. Example: width 17, dx=34, dy=0 gives scale .25, so
						// dx=8.5, about one half-width.
						float scale = .5f / Math.max(Math.abs(dx) / r.width, Math.abs(dy) / r.height);
						dx *= scale;
						dy *= scale;
						centerX += dx;
						centerY += dy;
						return new Point((int)Math.round(centerX), (int)Math.round(centerY));
				} else {
					result = new Point((int) centerX, (int) centerY);
				}				
			}
		} else {
			// For owners that are not polylines, the anchor is aligned to the owner's border.
			result = new AlignedAnchor(ownerConnectionFigure).getLocation(reference);
		}
		
		return result;
	}
		

}
