package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.draw2d.DeferredUpdateManager;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.GraphicsSource;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.siteedit.site.figures.GripFigure;
import com.ibm.etools.siteedit.site.figures.NodeFigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Batches repaint requests per figure and, at repair time, widens each region up the parent chain
 * before painting from the root in one pass.
 */
public class SiteUpdateManager extends DeferredUpdateManager {

	private Rectangle damage;

	/** Used at paint time to indicate which figures are dirty. */
	private Map dirtyRegions = new HashMap();

	private IFigure root;

	public SiteUpdateManager() {
	}

	/**
	 * @param source
	 */
	public SiteUpdateManager(GraphicsSource source) {
		super(source);
	}

	/**
	 * Queues up the areas that need to be repaired as a result of the figures
	 * changing.  During the repair time, it will walk up the tree until the nodes
	 * that are clipping region are part of the dirty region.  All of the children
	 * under that region will be redrawn.
	 * @param dirty 
	 * @param x 
	 * @param y 
	 * @param width 
	 * @param height 
	 */
	public synchronized void addDirtyRegion(IFigure dirty, int x, int y, int width, int height) {
		// Grip figures go straight to the default queue, skipping the per-figure merging and
		// parent walk below.
		if (dirty instanceof GripFigure) {
			super.addDirtyRegion(dirty, x, y, width, height);
			return;
		}
		
		// A zero-width or zero-height region adds nothing to repaint, so it is dropped without
		// queueing work.
		if (width == 0 || height == 0)
			return;
		Rectangle r = (Rectangle) dirtyRegions.get(dirty);
		if (r == null) {
			Rectangle newRegion = new Rectangle(x, y, width, height);
			dirtyRegions.put(dirty, newRegion);
		} else {
			// The stored rectangle is widened in place, so repeated calls for one figure collapse
			// into a single bounding region.
			r.union(x, y, width, height); // direct rectangle modification
		}
		queueWork();
	}

	/**
	 * @param rect 
	 */
	public synchronized void performUpdate(Rectangle rect) {
		// The whole requested area is charged to the root figure, so it is repainted from the top.
		addDirtyRegion(root, rect);
	}

	/**
	 * Each dirty region is translated into its parents' coordinates step by step; a node parent
	 * widens it to cover its descendants, any other parent clips it to its own bounds. The walk
	 * stops once the region becomes empty.
	 */
	protected void repairDamage() {
		Iterator iter = dirtyRegions.keySet().iterator();
		while (iter.hasNext()) {
			IFigure dirty = (IFigure) iter.next();
			IFigure root = dirty.getParent();
			
			Rectangle r = (Rectangle) dirtyRegions.get(dirty);
			while (!r.isEmpty() && root != null) {
				root.translateToParent(r);
				if (root instanceof NodeFigure) { 
					r.union(((NodeFigure)root).getDescendantBounds());
				} else {
					r.intersect(root.getBounds());
				}
				root = root.getParent();
			}
			// All regions are merged into one damage rectangle so the root paints only once per
			// repair.
			if (damage == null)
				damage = new Rectangle(r);
			else
				damage.union(r);
			// Removal goes through the iterator so the map can be emptied while it is walked.
			iter.remove();
		}
		if (!(damage == null || damage.isEmpty())) {
			Graphics g = getGraphics(damage);
			if (g != null) {
				this.root.paint(g);
				releaseGraphics(g);
			}
		}
		// Cleared so the next repair starts with no leftover damage.
		damage = null;
	}

	/**
	 * @param root 
	 */
	public void setRoot(IFigure root) {
		// Kept here as well because repairDamage paints from this figure.
		this.root = root;
		super.setRoot(root);
	}
}
