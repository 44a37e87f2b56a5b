/*
 * A deferred update manager that collects one dirty rectangle per figure and repaints them
 * together. During repair, each rectangle is mapped up through its ancestors into root
 * coordinates. It is clipped to ordinary parents' bounds but widened by a NodeFigure parent's
 * descendant bounds, then merged into a single damage area, and the root figure is painted once
 * within it.
 */
package com.ibm.etools.siteedit.style.editor;

import com.ibm.etools.draw2d.DeferredUpdateManager;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.GraphicsSource;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.siteedit.style.figures.NodeFigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StyleUpdateManager extends DeferredUpdateManager {

	/**
	 * Dirty rectangles keyed by figure, each in that figure's own coordinates. Entries are removed
	 * as they are repaired.
	 */
	private Map dirtyRegions = new HashMap();
	private Rectangle damage;
	private IFigure root;
/**
 * Constructor for StyleUpdateManager.
 */
public StyleUpdateManager() {
	super();
}

/**
 * Constructor for StyleUpdateManager.
 * @param source
 */
public StyleUpdateManager(GraphicsSource source) {
	super(source);
}

/**
 * @see com.ibm.etools.draw2d.UpdateManager#addDirtyRegion(com.ibm.etools.draw2d.IFigure, int, int, int, int)
 */
public synchronized void addDirtyRegion(IFigure f, int x, int y, int w, int h) {
	// Regions with zero width or height are ignored. Repeated regions for one figure are unioned
	// into a single rectangle before work is queued.
	if (w == 0 || h == 0)
		return;
	Rectangle rectangle = (Rectangle) dirtyRegions.get(f);
	if (rectangle == null) {
		rectangle = new Rectangle(x, y, w, h);
		dirtyRegions.put(f, rectangle);
	} else
		rectangle.union(x, y, w, h);
	queueWork();
}


public synchronized void performUpdate(Rectangle  rectangle) {
	// Marks the rectangle dirty on the root figure stored by setRoot.
	addDirtyRegion(root, rectangle);
}


protected void repairDamage() {
	Rectangle r;
	Iterator regions = dirtyRegions.keySet().iterator();

	while (regions.hasNext()) {
		IFigure dirtyFigure = (IFigure) regions.next();
		
		IFigure f = dirtyFigure.getParent();
		r = (Rectangle) dirtyRegions.get(dirtyFigure);
		// Stops climbing once clipping leaves an empty rectangle or the top of the tree is
		// reached.
		while (!r.isEmpty() && f != null) {
			f.translateToParent(r);
			if (f instanceof NodeFigure) {
				r.union(((NodeFigure) f).getDescendantBounds());
			}
			else {
				r.intersect(f.getBounds());
			}
			f = f.getParent();
		}
		
		if (damage == null) {
			damage = new Rectangle(r);
		} else {
			damage.union(r);
		}
		regions.remove(); // the processed region is no longer dirty
	}
	
	if (damage != null && !damage.isEmpty()) {
		Graphics g = getGraphics(damage);
		if (g != null) {
			root.paint(g);
			releaseGraphics(g);
		}
	}
	// Cleared so that the next repair starts from an empty damage area.
	damage = null;
}


public void setRoot(IFigure root) {
	// Kept here because repairDamage paints this figure directly.
	this.root = root;
	super.setRoot(root);
}

}
