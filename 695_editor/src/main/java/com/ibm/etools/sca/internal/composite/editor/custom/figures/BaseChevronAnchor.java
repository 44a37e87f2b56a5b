/*
 * Base connection anchor for chevron figures: subclasses pick the attach point in getLocation and
 * can call getBox for the owner's bounds in absolute, precise coordinates, adjusted by their own
 * compensateForZoom hook.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;

public abstract class BaseChevronAnchor extends AbstractConnectionAnchor{
	public BaseChevronAnchor(IFigure owner) {
		super(owner);
	}
	
	public abstract Point getLocation(Point ref);
	
	protected Rectangle getBox(){
		Rectangle r = getOwner().getBounds();
        PrecisionRectangle rPrecise = new PrecisionRectangle(r);
        // A copy of the bounds is translated, so the owner's own bounds object stays unchanged.
        getOwner().translateToAbsolute(rPrecise);
        compensateForZoom(rPrecise);
        return rPrecise;
	}
	
	protected abstract void compensateForZoom(PrecisionRectangle ownerPreciseRectangle); 
}
