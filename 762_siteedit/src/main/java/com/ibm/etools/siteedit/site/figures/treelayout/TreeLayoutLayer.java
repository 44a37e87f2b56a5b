/*
 * Lays out TreeBranch children as a tree and caches the union of their anchor rectangles, in two
 * forms: without and with dummy branches. Both getters fill their cache on first call, invalidate
 * clears the caches, and primTranslate shifts them so a move does not force a recompute. setBounds
 * moves children through primTranslate, and setHangingLayout swaps the layout manager.
 */
package com.ibm.etools.siteedit.site.figures.treelayout;

import com.ibm.etools.siteedit.site.figures.SiteTreeNodeFigure;
import com.ibm.etools.siteedit.site.figures.TreeBranch;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.geometry.Rectangle;

public class TreeLayoutLayer extends Layer {

    /**
     * Starts false, which matches the TreeLayout installed by the constructor.
     */
    private boolean hangingLayout;
    /**
     * Cached union of the children's anchor rectangles without dummies; null until first
     * requested, cleared by invalidate and shifted by primTranslate.
     */
    private Rectangle anchor;
    /**
     * Same cache as anchor, but built from each child's dummy-inclusive anchor rectangle.
     */
    private Rectangle anchorWithDummy;
    
    public TreeLayoutLayer() {
        super();
        setLayoutManager(new TreeLayout());
    }
    
    /**
     * Callers get the cached instance itself, not a copy. If every child rectangle is empty, the
     * result stays an empty rectangle at the origin.
     */
    public Rectangle getAnchorRect() {
        if (anchor == null) {
            anchor = new Rectangle();
            Iterator it = getChildren().iterator();
            while (it.hasNext()) {
                // Every child must be a TreeBranch, or the cast throws ClassCastException.
                TreeBranch figure = (TreeBranch) it.next();
                Rectangle newRect = figure.getAnchorRect(false);
                if (!newRect.isEmpty()) {
                    // Seeding from the first non-empty rectangle keeps the zero-size start
                    // rectangle at the origin out of the union.
                    if (anchor.isEmpty()) {
                        anchor.setBounds(newRect);
                    } else {
                        anchor.union(newRect);
                    }
                }
            }
        }
        return anchor;
    }

    /**
     * Works like getAnchorRect but passes true, so dummy branches count toward the union.
     */
    public Rectangle getAnchorRectWithDummy() {
        if (anchorWithDummy == null) {
            anchorWithDummy = new Rectangle();
            Iterator it = getChildren().iterator();
            while (it.hasNext()) {
                TreeBranch figure = (TreeBranch) it.next();
                Rectangle newRect = figure.getAnchorRect(true);
                if (!newRect.isEmpty()) {
                    if (anchorWithDummy.isEmpty()) {
                        anchorWithDummy.setBounds(newRect);
                    } else {
                        anchorWithDummy.union(newRect);
                    }
                }
            }
        }
        return anchorWithDummy;
    }

    
    /**
     * @see org.eclipse.draw2d.Figure#setBounds(Rectangle)
     */
    public void setBounds(Rectangle rect) {
        // Unlike the Figure version, this never calls invalidate, so a resize keeps the cached
        // anchors.
        int x = bounds.x;
        int y = bounds.y;

        boolean resize = (rect.width != bounds.width)
            || (rect.height != bounds.height);
        boolean translate = (rect.x != x) || (rect.y != y);

        // Erase the old area first so the region the layer leaves gets repainted.
        if (isVisible() && (resize || translate))
            erase();

        if (translate) {
            int dx = rect.x - x;
            int dy = rect.y - y;
            // primTranslate moves bounds.x/y, the children and the cached anchors, so only width
            // and height are assigned below. Moving from (10,10) to (30,5) gives dx=20 and dy=-5.
            primTranslate(dx, dy);
        }

        bounds.width = rect.width;
        bounds.height = rect.height;

        if (resize || translate) {
            // Listeners are notified and the layer repainted only when position or size changed.
            fireFigureMoved();
            repaint();
        }
    }

    /**
     * Shifting the caches by the same delta keeps them in the children's coordinates without a
     * recompute.
     */
    protected void primTranslate(int dx, int dy) {
        super.primTranslate(dx, dy);
        if (anchor != null) {
            anchor.translate(dx, dy);
        }
        if (anchorWithDummy != null) {
            anchorWithDummy.translate(dx, dy);
        }
    }

    /**
     * Sets the hangingLayout.
     * @param isHanging Will set hangingLayout to the value, if create a new LayoutManager.
     */
    public void setHangingLayout(boolean isHanging) {
        // Passing the current value does nothing, so the existing layout manager is kept.
        if (this.hangingLayout != isHanging) {
            this.hangingLayout = isHanging;
            if (hangingLayout) {
                setLayoutManager(new TreeHangingLayout());
            } else {
                setLayoutManager(new TreeLayout());                
            }
        }
    }
    
    /**
     * @see org.eclipse.draw2d.Figure#invalidate()
     */
    public void invalidate() {
        // The caches are dropped so the next getter call rebuilds them from the children's new
        // geometry.
        super.invalidate();
        anchor = null;
        anchorWithDummy = null;
    }
    
    
    /**
     * Fills both collections in place. A child whose node is a SiteTreeNodeFigure adds its anchor
     * point to realized. Otherwise a child with a non-empty anchor rectangle is searched
     * recursively, and one whose rectangle is empty adds the top-left of its dummy-inclusive
     * rectangle to unrealized.
     */
    public void collectChildAnchorPoints(Collection realized, Collection unrealized) {
        Iterator it = getChildren().iterator();
        while (it.hasNext()) {
            TreeBranch child = (TreeBranch) it.next();
            if (child.getNode() instanceof SiteTreeNodeFigure) {
                realized.add(((SiteTreeNodeFigure) child.getNode()).getAnchorPoint());
            } else {
                if (!child.getAnchorRect(false).isEmpty()) {
                    child.collectChildAnchorPoints(realized, unrealized);
                } else {
                    unrealized.add(child.getAnchorRect(true).getTopLeft());
                }
            }
        }
    }
}
