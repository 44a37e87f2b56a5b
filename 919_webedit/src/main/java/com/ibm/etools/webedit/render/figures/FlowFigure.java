/*
 * A base draw2d figure for CSS flow layout whose visible area is the list of BlockInfo fragments
 * that layout produces, rather than one rectangle. After layout, postValidate unions the fragments
 * into the figure's bounds and recurses into children; painting and hit testing use the fragments,
 * and primTranslate moves them with the figure. addNotify inherits the mediator factory and flow
 * context from a flow parent and registers the parent with the table mediator, and removeNotify
 * unregisters it. breakFragmentIntoLines splits a line box where a child's owner can split its own
 * fragment.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Rectangle;

abstract class FlowFigure extends Figure implements IFlowFigure {
	protected static boolean SHOW_BASELINE = false;
	/**
	 * Filled by layout; each entry is a BlockInfo in the same coordinate space as the bounds.
	 */
	protected List fragments = new ArrayList<BlockInfo>(1);
	private MediatorFactory factory = null;
	private FragmentIterator iterator = null;

	/**
	 * The list size is captured in init, so fragments added during a walk are not visited.
	 */
	public static class FragmentIterator {
		FlowFigure figure;
		private List list;
		private int size;
		private int index;
		public FragmentIterator(FlowFigure f) {
			figure = f;
			init();
		}
		public BlockInfo nextFragment() {
			return (BlockInfo) list.get(index++);
		}
		private void init() {
			list = figure.getFragments();
			size = list.size();
			index = 0;
		}
		public boolean hasNext() {
			return index < size;
		}
	}
	public FlowFigure() {
		super();
		setLayoutManager(new CssBlockFlowLayout());
	}
	/**
	 * The parent's factory and its layout manager as flow context are taken only when the casts
	 * succeed; otherwise that step is skipped. The table mediator is notified before
	 * super.addNotify.
	 */
	public void addNotify() {
		IFigure parent = getParent();
		if (parent != null) {
			FlowFigure p = null;
			try {
				p = (FlowFigure) parent;
			} catch (final ClassCastException e) {
			}
			if (p != null) {
				setFactory(p.getFactory());
			}
			ICssContext ctx = null;
			try {
				ctx = (ICssContext) parent.getLayoutManager();
			} catch (final ClassCastException e) {
			}
			if (ctx != null) {
				setFlowContext(ctx);
			}
		}
		if (factory != null) {
			TableMediator tm = factory.getTableMediator();
			if (tm != null) {
				tm.addChildFor(getParent());
			}
		}
		super.addNotify();
	}
	/**
	 * A point inside the bounds hits only if some fragment contains it, so gaps between the line
	 * fragments of inline content miss.
	 */
	public boolean containsPoint(int x, int y) {
		if (!super.containsPoint(x, y))
			return false;
		for (FragmentIterator iterator = getIterator(); iterator.hasNext();) {
			if (iterator.nextFragment().getBounds().contains(x, y)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Recurses into FlowFigure children one level deeper and skips other children.
	 */
	public void dumpFigure(int level) {
		List children = getChildren();
		int sz = children.size();
		for (int i = 0; i < sz; i++) {
			FlowFigure fig = null;
			try {
				fig = (FlowFigure) children.get(i);
			} catch (ClassCastException e) {
			}
			if (fig != null) {
				fig.dumpFigure(level + 1);
			}
		}
	}
	public MediatorFactory getFactory() {
		return factory;
	}
	public List getFragments() {
		return fragments;
	}
	/**
	 * Each call resets and returns the same iterator, so two walks over one figure cannot be
	 * interleaved.
	 */
	public FragmentIterator getIterator() {
		if (iterator == null)
			iterator = new FragmentIterator(this);
		else
			iterator.init();
		return iterator;
	}
	/**
	 * Skips siblings that have no layout manager, use absolute or float layout, or are invisible;
	 * returns null when none remains.
	 */
	protected final IFigure getNextLayouted() {
		IFigure next = getNextSibling(this);
		while (next != null) {
			LayoutManager manager = next.getLayoutManager();
			if (manager != null && !(manager instanceof CssAbsoluteLayout)
				&& !(manager instanceof CssFloatLayout)) {
				if (next.isVisible())
					break;
			}
			next = getNextSibling(next);
		}
		return next;
	}
	protected final IFigure getNextSibling(IFigure fig) {
		List siblings = getSiblings();
		if (siblings == null)
			return null;
		int index = siblings.indexOf(fig);
		if (index + 1 >= siblings.size())
			return null;
		IFigure next = (IFigure) siblings.get(index + 1);
		return next;
	}
	protected final IFigure getPreviousLayouted() {
		IFigure previous = getPreviousSibling(this);
		while (previous != null) {
			LayoutManager manager = previous.getLayoutManager();
			if (manager != null && !(manager instanceof CssAbsoluteLayout)
				&& !(manager instanceof CssFloatLayout)) {
				if (previous.isVisible())
					break;
			}
			previous = getPreviousSibling(previous);
		}
		return previous;
	}
	protected final IFigure getPreviousSibling(IFigure fig) {
		List siblings = getSiblings();
		if (siblings == null)
			return null;
		int index = siblings.indexOf(fig);
		if (index - 1 < 0)
			return null;
		IFigure next = (IFigure) siblings.get(index - 1);
		return next;
	}
	private List getSiblings() {
		IFigure p = getParent();
		if (p == null)
			return null;
		List list = p.getChildren();
		return list;
	}
	public Style getStyle() {
		return null;
	}
	public void getTableCellLayers(List list) {
		if (list != null)
			list.clear();
	}
	public void invalidateFlow() {
		if (getLayoutManager() != null)
			getLayoutManager().invalidate();
	}
	public boolean isBackgroundColor() {
		return (bgColor != null);
	}
	/**
	 * Only fragments that intersect the current clip are filled, and the clip is read again for
	 * each one.
	 */
	protected void paintFigure(Graphics graphics) {
		if (!isOpaque())
			return;
		if (!isBackgroundColor())
			return;
		Rectangle clip = new Rectangle();
		for (int i = 0; i < fragments.size(); i++) {
			BlockInfo bi = (BlockInfo) fragments.get(i);
			graphics.getClip(clip);
			if (clip.intersects(bi)) {
				graphics.fillRectangle(bi);
			}
		}
	}
	/**
	 * Bounds become the union of the fragments, e.g. (0,0,50,10) and (0,10,30,10) give
	 * (0,0,50,20). Passing true fires a move even when unchanged. Each child is cast to
	 * FlowFigure. With no fragments, the bounds collapse to an empty rectangle at the origin and
	 * children are not visited.
	 */
	public void postValidate() {
		List fragments = getFragments();
		int fragsize = fragments.size();
		if (fragsize > 0) {
			Rectangle r;
			BlockInfo topfrag = (BlockInfo) fragments.get(0);
			if (fragsize != 1) {
				r = new Rectangle(topfrag.getBounds());
				for (int i = 1; i < fragsize; i++) {
					BlockInfo bi = (BlockInfo) fragments.get(i);
					r.union(bi.getBounds());
				}
			} else {
				r = topfrag.getBounds();
			}
			setBounds(r, true);
			List children = getChildren();
			int sz = children.size();
			for (int i = 0; i < sz; i++) {
				FlowFigure child = (FlowFigure) children.get(i);
				child.postValidate();
			}
		} else {
			Rectangle r = new Rectangle(0, 0, 0, 0);
			setBounds(r);
		}
	}
	/**
	 * Fragments move with the figure so painting and hit testing stay aligned with the bounds; a
	 * zero move does nothing.
	 */
	protected void primTranslate(int dx, int dy) {
		if (dx == 0 && dy == 0)
			return;
		FragmentIterator iterator = getIterator();
		while (iterator.hasNext()) {
			Rectangle rect = iterator.nextFragment();
			rect.translate(dx, dy);
		}
		super.primTranslate(dx, dy);
	}
	public void removeNotify() {
		if (factory != null) {
			TableMediator tm = factory.getTableMediator();
			if (tm != null) {
				tm.removeChildFor(getParent());
			}
		}
		super.removeNotify();
	}
	/**
	 * An already invalid figure does not propagate again.
	 */
	public void revalidate() {
		if (!isValid())
			return;
		super.revalidate();
	}
	/**
	 * Invalidates itself and its layout, then climbs through flow parents; at a validation root or
	 * a non-flow parent, it queues itself with the update manager.
	 */
	public void revalidateKeepingCache() {
		if (!isValid())
			return;

		invalidate();
		if (getLayoutManager() != null) {
			getLayoutManager().invalidate();
		}
		IFlowFigure us;
		try {
			us = (IFlowFigure) getParent();
		} catch (ClassCastException e) {
			us = null;
		}
		if ((us != null) && !isValidationRoot()) {
			us.revalidateKeepingCache();
		} else {
			getUpdateManager().addInvalidFigure(this);
		}
	}
	public void setBounds(Rectangle rect) {
		setBounds(rect, false);
	}
	/**
	 * The old area is erased before the change so it gets repainted, then listeners are told and
	 * the new area repainted. layouted=true still notifies listeners when a layout pass left the
	 * bounds unchanged.
	 */
	protected final void setBounds(Rectangle rect, boolean layouted) {
		boolean sizeChanged = bounds.width != rect.width || bounds.height != rect.height;
		boolean positionChanged = bounds.x != rect.x || bounds.y != rect.y;
		if (positionChanged || sizeChanged) {
			erase();
		}
		bounds.setBounds(rect);
		if (positionChanged || sizeChanged) {
			fireMoved();
			repaint();
		} else if (layouted) {
			fireMoved();
		}
	}
	public void setFactory(MediatorFactory f) {
		factory = f;
	}
	/**
	 * The layout manager must be an AbstractFigureLayout, or the cast throws.
	 */
	public void setFlowContext(ICssContext ctx) {
		((AbstractFigureLayout) getLayoutManager()).setFlowContext(ctx);
	}
	public void setStyle(Style sty) {
	}
	/**
	 * Unlike Figure.validate, this lays out this figure only and does not validate children here.
	 */
	public void validate() {
		if (isValid())
			return;
		layout();
		setValid(true);
	}
	/**
	 * Lays out even when already valid.
	 */
	public void validateFlow() {
		layout();
		setValid(true);
	}
	/**
	 * Keeps overwriting the match, so it returns the outermost Viewport ancestor, or null.
	 */
	public final IFigure getViewport() {
		IFigure viewport = null;
		IFigure parent = getParent();
		while (parent != null) {
			if (parent instanceof Viewport) {
				viewport = parent;
			}
			parent = parent.getParent();
		}
		return viewport;
	}
	/**
	 * Yields 0 when the parent is missing or is not a flow figure.
	 */
	public int getVScrollBarWidth() {
		int width;
		try {
			width = ((IFlowFigure) getParent()).getVScrollBarWidth();
		} catch (final ClassCastException e) {
			width = 0;
		} catch (final NullPointerException e) {
			width = 0;
		}
		return width;
	}

	public int getHScrollBarHeight() {
		int height;
		try {
			height = ((IFlowFigure) getParent()).getHScrollBarHeight();
		} catch (final ClassCastException e) {
			height = 0;
		} catch (final NullPointerException e) {
			height = 0;
		}
		return height;
	}

	/**
	 * Non-page flow figures pass damage to their parent, so requests climb until an
	 * IPageFlowFigure, a non-flow parent or the top handles them.
	 */
	public void repaint(int x, int y, int width, int height) {
		if (this instanceof IPageFlowFigure) {
			super.repaint(x, y, width, height);
		} else {
			IFigure parent = getParent();
			if (parent != null) {
				parent.repaint(x, y, width, height);
			} else {
				super.repaint(x, y, width, height);
			}
		}
	}

	public boolean isViewportAttached(IFigure viewport) {
		return false;
	}

	/**
	 * Works only on a LineBox held in this figure's fragments, and otherwise returns null.
	 * Children are scanned from last to first, and the first whose owner splits it into two parts
	 * ends the scan. The right part and every later child move into a new line, while the original
	 * keeps the earlier children plus the left part. Returns {original or null, new line or null},
	 * and a non-empty new line is appended to fragments.
	 */
	public BlockInfo[] breakFragmentIntoLines(BlockInfo fragment) {
		if (fragments != null && fragments.contains(fragment) && fragment instanceof LineBox) {
			List lf = ((LineBox) fragment).getFragments();
			if (lf != null) {
				BlockInfo[] fragsplit;
				LineBox nLine;
				Object child;
				int lfs = lf.size();
				for (int l = lfs; --l >= 0;) {
					child = lf.get(l);
					if (child instanceof BlockInfo) {
						IFigure fig = ((BlockInfo) child).getOwner();
						if (fig instanceof IFlowFigure) {
							fragsplit =
								((IFlowFigure) fig).breakFragmentIntoLines((BlockInfo) child);
							if (fragsplit != null && fragsplit.length == 2) {
								nLine = new LineBox();
								// The new line copies the original's origin and metrics, and each
								// moved piece is placed at its current right edge, so they line up
								// left to right.
								nLine.x = ((LineBox) fragment).x;
								nLine.y = ((LineBox) fragment).y;
								nLine.ascent = ((LineBox) fragment).ascent;
								nLine.descent = ((LineBox) fragment).descent;
								nLine.recommendedWidth =
									((LineBox) fragment).recommendedWidth;
								int count = lf.size();
								if (fragsplit[1] != null) {
									fragsplit[1].translateRecursive(
										nLine.right() - fragsplit[1].x,
										nLine.y - fragsplit[1].y);
									nLine.add(fragsplit[1]);
								}
								for (int r = l + 1; r < count; r++) {
									BlockInfo b = (BlockInfo) lf.get(r);
									if (b != null) {
										b.translateRecursive(
											nLine.right() - b.x,
											nLine.y - b.y);
										nLine.add(b);
									}
								}
								// Removes the split child and everything after it, from the back
								// so the indices stay valid.
								for (count = lf.size(); --count >= l;) {
									lf.remove(count);
								}
								if (fragsplit[0] != null) {
									lf.add(fragsplit[0]);
								}
								// An original left with no children is reported as null.
								if (lf.size() > 0) {
									((LineBox) fragment).recalcBounds();
								} else {
									fragment = null;
								}

								if (nLine.children != null
									&& nLine.children.size() > 0) {
									nLine.recalcBounds();
									fragments.add(nLine);
								} else {
									nLine = null;
								}
								return new BlockInfo[] { fragment, nLine };
							}
						}
					}
				}
			}
		}
		return null;
	}
	public abstract boolean isMaskTarget();
	public abstract int getWhiteSpaceMode();
}
