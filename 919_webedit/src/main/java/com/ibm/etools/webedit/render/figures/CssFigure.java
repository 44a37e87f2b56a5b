package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.IStyleChangeListener;
import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.CSSFont;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;

/**
 * A figure that fits the CSS standard.  This is the concrete superclass
 * for most Css tags.  It provides functionality such as positioning,
 * visual style, and iteration over fragments and corresponding CSS boxes.
 */
class CssFigure extends FlowFigure implements ICssFigure, IStyleChangeListener, CaretHandler {

	private static final int	CARET_WIDTH = 2;

	private static final int	FAKE_BY_MAX_WIDTH = 0;
	private static final int	FAKE_BY_MIN_WIDTH = 1;
	private static final int	FAKE_BY_OTHER_WIDTH = 2;

	private static final int SPACING_TOP = 0;
	private static final int SPACING_BOTTOM = 1;
	private static final int SPACING_LEFT = 2;
	private static final int SPACING_RIGHT = 3;
	private static final int[] spacing_indexs = {SPACING_TOP, SPACING_BOTTOM, SPACING_LEFT, SPACING_RIGHT};
	private static final int[] margin_styles = {23, 24, 25, 26};
	private static final int[] extra_margin_styles = {180, 181, 182, 183};
	private static final int[] border_styles = {50, 51, 52, 53};
	private static final int[] padding_styles = {27, 28, 29, 30};

	/** the stacking context of elements which are not attached the viewport */
	private List fStack = null;
	/** style info: contains the CSS information of the tag */
	private Style fStyle = null;
	/** font: cache for efficiency lookups */
	private CSSFont cssFont = null;
	/** disabled mode */
	private boolean fDisabled = false;
	/** float or absolute mode */
	private boolean fFloatOrAbsolute = false;
	/** style changed */
	private boolean fStyleChanged = true;
	/** is inverse video */
	private boolean fInversed = false;
	/** will clip whole bounds if necessary */
	private boolean clipWholeBounds = false;
	/** painter */
	private ICssPainter painter = null;
	/** whole bounds */
	private Rectangle wholeBounds = null;
	private Rectangle paddingBounds = null;
	/** drop-down button */
	private boolean dropdownButton = false;
	/** vertical resizer */
	private boolean vResizer = false;
	/** horizontal resizer */
	private boolean hResizer = false;
	/** fragments for Optional boxes (MarkerBox, over-flow boxes etc.) */
	private List optionalFragments = new ArrayList(1);
	/* original clip in effect for this overflow */
	private Rectangle	originalClip = null;
	/** line break */
	private boolean	isLineBreak = false;
	/** is there a selection */
	private int selStart = -1, selEnd = -1;
	/** container size */
	private int container_width = 0;
	private int container_height = 0;
	/** margins */
	private int[] margins = {0, 0, 0, 0};
	/** borders */
	private int[] borders = {0, 0, 0, 0};
	/** paddings */
	private int[] paddings = {0, 0, 0, 0};
					
	/** fake widths */
	private int[] fakeWidth = {-1, -1, -1};
	private int fakeWidthRecommended = -1;
	/** fake heights */
	private int[] fakeHeight = {-1, -1, -1};
	private int fakeHeightRecommended = -1;

	/** skip revalidate */
	private boolean skipRevalidate = false;
	/** selected option */
	private boolean selectedOption = false;

	/**
	 * Constructs a new CssFigure.
	 */
	public CssFigure() {
		super();
		setBorder(CssBorder.getInstance());
		setVisible(false);
	}

	/** an invalidate without figure tree traversal */
	public void invalidate() {
		// Returns early when already invalid, so the caches below are reset only once per
		// validation cycle. This also stops a repeated walk up the tree.
		if (!isValid()) 
			return;

		// All three fake-width slots and the recommended width are reset together. getFakeWidth
		// trusts any slot that is 0 or more, so leaving one stale would return an old size after
		// relayout.
		fakeWidth[FAKE_BY_MAX_WIDTH] = fakeWidth[FAKE_BY_MIN_WIDTH] = 
		fakeWidth[FAKE_BY_OTHER_WIDTH] = -1;
		fakeWidthRecommended = -1;
		
		fakeHeight[FAKE_BY_MAX_WIDTH] = fakeHeight[FAKE_BY_MIN_WIDTH] = 
		fakeHeight[FAKE_BY_OTHER_WIDTH] = -1;
		fakeHeightRecommended = -1;
				
		clipWholeBounds = false;
		fStyleChanged = true;
		super.invalidate();
	}

	/**
	 * Async invalidation without layout cache invalidation
	 */
	public void	revalidateKeepingCache() {
		if (!isValid()) 
			return;

		// Only the figure-level valid flag is cleared here. Unlike invalidate(), the fake-size
		// caches, clipWholeBounds and fStyleChanged are left alone, which is what keeps the layout
		// cache.
		super.invalidate();		// invalidate here
		// invalidate layout not using the cache
		if(getLayoutManager() != null) {
			getLayoutManager().invalidate();
		}
			
		// queue up parent
		IFlowFigure parent = null;
		try {
			parent = (IFlowFigure)getParent();
		}
		catch(ClassCastException e) {}
		// Climbs through IFlowFigure parents until a validation root or a parent of another type
		// is reached, and only then queues with the update manager. A parent that is not an
		// IFlowFigure is treated the same as having no parent.
		if(parent != null && !isValidationRoot()) {
			parent.revalidateKeepingCache();
		} else {
			getUpdateManager().addInvalidFigure(this);
		}
	}

	/**
	 * Finds the Figure at the given Point excluding the Figure supplied.  This
	 * function is an implementation for findFigureAt().  The point parameter must
	 * already be relative to the Figure's parent.
	 * @see #findFigureAt(int, int, TreeSearch);
	 * @param x the sought after point's horizontal location
	 * @param y the sought after point's vertical location
	 * @param search the search object used to prune the search
	 * @return the Figure at the Point if found, <code>null</code> otherwise
	 */
	protected final IFigure findDescendantAtExcluding(int x, int y, TreeSearch search) {
		// Point.SINGLETON is shared, and p is passed down to children that may reuse it. The
		// coordinates are therefore copied into each call, and the point must not be kept after
		// the loop.
		Point p = Point.SINGLETON;
		p.setLocation(x, y);
		translateFromParent(p);
		List children = getChildren();
		// Children are walked from last to first so the child painted on top is found first.
		for (int i = children.size(); i > 0;) {
			i--;
			IFigure child = (IFigure)children.get(i);
			if (!child.isVisible())
				continue;
			IFigure f = child.findFigureAt(p.x, p.y, search);
			if (f != null)
				return f;
		}
		return null;
	}

	protected final IFigure findMouseEventTargetInDescendantsAt(int x, int y) {
		Point p = Point.SINGLETON;
		p.setLocation(x, y);
		translateFromParent(p);
		List children = getChildren();
		for (int i = children.size(); i > 0;) {
			i--;
			IFigure child = (IFigure)children.get(i);
			if (!child.isVisible() || !child.isEnabled())
				continue;
			// The first visible, enabled child that contains the point decides the result, even if
			// it returns null; later children are not tried.
			if(!child.containsPoint(p.x, p.y))
				continue;
			return child.findMouseEventTargetAt(p.x, p.y);
		}
		return null;
	}

	public void addNotify() {
		fStyleChanged = true;
		if (fStyle != null)
			fStyle.addStyleChangeListener(this);
		super.addNotify();
	}

	/**
	 * Calls the figure's border to paint.
	 * @param graphics the graphics used to paint
	 */
	public void callPaintBorder(Graphics graphics) {
		paintBorder(graphics);
	}

	public void clearSelection() {
		if (selStart != -1 || selEnd != -1) {
			selStart = selEnd = -1;
			repaint();
		}
	}

	/**
	 * Clears the stack for use.
	 */
	public void clearStack() {
		fStack = null;
	}

	/**
	 * @see Figure#containsPoint(int, int)
	 */
	public final boolean containsPoint(int x, int y) {

		// check the point with floating mediator.
		FloatingMediator fobjmed = null;
		// A point covered by a floating object belongs to this figure only if the float is this
		// figure, one of its descendants, or one of its ancestors. Otherwise the float hides this
		// figure at that point and the method answers false before any fragment is tested.
		MediatorFactory	factory = getFactory();
		if(factory != null) {
			fobjmed = factory.getFloatingObjectsMediator();
		}
		if(fobjmed != null) {
			IFigure fobj = fobjmed.getFloatingObjectAt(x, y);
			if(fobj != null) {
				// the point is contained by floating object.
				// check if the object is descendant of this.
				IFigure f = fobj;
				while(f != null) {
					if(f.equals(this)) {
						return true;
					}
					f = f.getParent();
				}
				// check if this is descendant of the floating object.
				boolean contained = false;
				f = getParent();
				while(f != null) {
					if(f.equals(fobj)) {
						contained = true;
						break;
					}
					f = f.getParent();
				}
				if(!contained)
					return false;
			}
		}
	
		if(fStyle != null) {
			int ptype = fStyle.getDisplayType();
			switch(ptype) {
				// For display type 6, hit testing is delegated entirely to the children, topmost
				// first. The figure's own fragments and stack are then ignored.
				case 6:
					List children = getChildren();
					if(children != null) {
						for(int i = children.size() - 1; i >= 0; i--) {
							IFigure f = (IFigure)children.get(i);
							if(f != null && f.containsPoint(x, y)) {
								return true;
							}
						}
					}
					return false;
			}
		}

		for (CssFigure.FragmentIterator iter = getIterator(); iter.hasNext();) {
			if(iter.nextFragment().getBounds().contains(x, y)) {
				return true;
			}
		}

		// Stacked figures that are not attached to the viewport count as part of this figure for
		// hit testing. Entries that are not FlowFigures are skipped.
		if(fStack != null) {
			for(int i = 0, size = fStack.size(); i < size; i++) {
				FlowFigure fig;
				try {
					fig = (FlowFigure)fStack.get(i);
				}
				catch(ClassCastException e) {
					fig = null;
				}
				if(fig != null) {
					if(fig.containsPoint(x, y)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * @see FlowFigure#dumpFigure(int)
	 */
	public void dumpFigure(int depth) {
		String prefix = "";
		for (int i = 0; i < depth; i++) {
			prefix = prefix + "\t";
		}
		FlowUtilities.trace(prefix + ((fStyle==null)?"null style":fStyle.toString()));
		FlowUtilities.trace(prefix + "bounds:" + getBounds().toString() + "\twholeBounds:" + wholeBounds.toString());
		FlowUtilities.trace(prefix + ((fragments == null)?("[no fragment]"):fragments.toString()));
		super.dumpFigure(depth);
	}

	/**
	 * @return the bottom margin, assumes that the style will have been updated
	 */
	public int getBottomMargin() {
		updateStyle();
		return margins[SPACING_BOTTOM];
	}

	/**
	 * @return the bottom padding, assumes that the style will have been updated
	 */
	public int getBottomPadding() {
		updateStyle();
		return paddings[SPACING_BOTTOM];
	}

	/**
	 * @return the bottom spacing, assumes that the style will have been updated
	 */
	public int getBottomSpacing() {
		updateStyle();
		return margins[SPACING_BOTTOM] + borders[SPACING_BOTTOM] + paddings[SPACING_BOTTOM];
	}
	
	/**
	 * @see CaretHandler#getCaretOffset(Point)
	 */
	public int getCaretOffset(Point pos){
		int offset = -1;
		List children = getChildren();
		if(children != null) {
			int size = children.size();
			// The offset is the index of the first child that ends below the point and is either a
			// block or extends right of it, or that contains the point. If no child matches, the
			// result equals the child count, meaning the end position. With no children list it is
			// -1.
			for(offset = 0; offset < size; offset++) {
				IFigure child;
				try {
					child = (IFigure)children.get(offset);
				}
				catch(ClassCastException e) {
					child = null;
				}
				// A child that is not an IFigure leaves child null, and the next line then throws
				// NullPointerException.
				Rectangle bounds = child.getBounds();
				// note to self:  this policy has got a flaw if you scroll the window up and 
				// the caret is in a lower node than the current pos, and you click in a blank
				// space somewhere - need to special case for that.
				if (((bounds.bottom() > pos.y)
					&& ((child.getLayoutManager() instanceof CssBlockFlowLayout)
					|| bounds.right() > pos.x))
					|| child.containsPoint(pos)) {
					break;
				}
			}
		}
		return offset;
	}

	/**
	 * @see CaretHandler#getCaretRect(int)
	 */
	public Rectangle getCaretRect(int offset){
		int side = 0;
		return getCaretRect(offset, side);
	}

	/**
	 * @see CaretHandler#getCaretRect(int, int)
	 */
	public Rectangle getCaretRect(int offset, int side){
		// if there are no fragments, the missing figure is not yet laid out.
		// just return null so the holder won't display a caret until this is fixed.
		if (fragments == null || fragments.size() == 0) return null;
		
		List children = getChildren();
		int count = (children != null)?children.size() : 0;
		if(count == 0) {
			// element is not replaced.
			// compute parameters by insets etc.
			return getCaretRectForEmpty(side);
		}

		// Out-of-range offsets are clamped. Before the start means the leading side of child 0;
		// past the end means the trailing side of the last child.
		if(offset < 0) {
			offset = 0;
			side = 0;
		}else
		if(offset >= count) {
			offset = count - 1;
			side = 1;
		}

		IFigure figure = null;
		// find effective child figure.
		for(int i = offset; i < count; i++) {
			IFigure ch = (IFigure)children.get(i);
			if(!ch.isVisible())
				continue;
			LayoutManager llm = ch.getLayoutManager();
			if (llm == null || (llm instanceof CssFloatLayout) || (llm instanceof CssAbsoluteLayout))
				continue;
			figure = ch;
			break;
		}
		if(figure == null) {
			for(int i = offset - 1; i >= 0; i--) {
				IFigure ch = (IFigure)children.get(i);
				if(!ch.isVisible())
					continue;
				LayoutManager llm = ch.getLayoutManager();
				if (llm == null || (llm instanceof CssFloatLayout) || (llm instanceof CssAbsoluteLayout))
					continue;
				figure = ch;
				side = 1;
				break;
			}
			if(figure == null) {
				// no effective child figure.
				// compute parameters by insets etc.
				return getCaretRectForEmpty(side);
			}
		}

		return getCaretRectWithChildren(figure, side);
	}

	private Rectangle getCaretRectForEmpty(int side) {
		LayoutManager lm = getLayoutManager();
		boolean isblock;
		if(lm != null && (lm instanceof CssBlockFlowLayout))
			isblock = true;
		else
			isblock = false;
		boolean isdoubleicon;
		if(lm != null && (lm instanceof DoubleIconInlineLayout))
			isdoubleicon = true;
		else
			isdoubleicon = false;
		boolean isroot = (getParent() instanceof CssFlowPage); // child of CssFlowPage.

		// When no font metrics are available, a height of 10 and an ascent of 5 are used.
		FontMetrics fm = FigureUtilities.getFontMetrics(getFont());
		int height, baseline;
		if(fm != null) {
			height = fm.getHeight();
			baseline = fm.getAscent();
		} else {
			height = 10;
			baseline = 5;
		}
		int spare1 = 10, spare2 = 10;
		int width = CARET_WIDTH;
		int caret_y, caret_x, caret_h = spare1, caret_w = spare2;
		caret_h = height;
			
		Style style = getStyle();

		caret_y = caret_x = 0;
		boolean	isindentadj = false;
		Rectangle bounds = getBounds();
		// img and input[type=image] get a caret covering the whole figure.
		if(lm instanceof IconLayout) {	// for img or input[type=image]
			return bounds.getCopy();
		}
		if(lm instanceof IconInlineLayout ||
			lm instanceof IconTextInlineLayout) { // for img[left|right] or input[type=radio]
			side = 1;
		}
		// Inline layouts draw their padding within the fragment, so top padding is added only for
		// non-inline boxes.
		int top_line_adj = ((lm instanceof CssInlineFlowLayout)?0:paddings[SPACING_TOP]);
		if(fragments != null && !fragments.isEmpty()) {
			BlockInfo frag = (BlockInfo)fragments.get(0);

			LayoutManager nestlm = null;
			boolean nestisblkwopad = false;
			// A first fragment that is a CompositeBox whose first nested fragment is owned by a
			// plain block (not inline-block) marks the "block without padding" case. This moves
			// the caret above the first line and indents it by 3 pixels below.
			if(frag instanceof CompositeBox) {	// checks if wrapped with blocks.
				List nestfrags = ((CompositeBox)frag).getFragments();
				if(nestfrags != null && nestfrags.size() > 0) {
					Object nestfrag = nestfrags.get(0);
					if(nestfrag instanceof BlockInfo) {
						IFigure owner = ((BlockInfo)nestfrag).getOwner();
						if(owner != null)
							nestlm = owner.getLayoutManager();
					}
				}
				if(nestlm != null && (nestlm instanceof CssBlockFlowLayout)) {
					if(!(nestlm instanceof CssInlineBlockLayout)) {
						nestisblkwopad = true;
					}
				}
			}

			boolean useblanktexth = false;
			// For a direct child of the page, useblanktexth means the caret is placed at the top
			// of the content as if on an empty text line. It is used on the leading side, or when
			// no visible non-empty child exists.
			if(isroot) {
				if(side == 0)
					useblanktexth = true;
				else {
					List children = getChildren();
					if(!(children.size() == 1 && (children.get(0) instanceof CssTextFigure))) {
						useblanktexth = true;
						for(int c = 0; c < children.size(); c++) {
							IFigure ch;
							try {
								ch = (IFigure)children.get(c);
							}
							catch(ClassCastException e) {
								ch = null;
							}
							if(ch == null || !ch.isVisible())
								continue;
							if(ch instanceof CssTextFigure) {
								Rectangle b = ((CssTextFigure)ch).getBounds();
								if(b == null || b.width == 0)
									continue;
							}
							useblanktexth = false;
							break;
						}
					}
					else {
						Rectangle b = ((CssTextFigure)children.get(0)).getBounds();
						if(b == null || b.width == 0) {
							useblanktexth = true;
						}
					}
				}
				if(nestisblkwopad) {
					int _y;
					if(useblanktexth)
						_y = frag.y - Math.min(getTopMargin(), (height / 3));
					else
						_y = frag.bottom();
					caret_y = _y;
				}
				else {
					int _y;
					if(useblanktexth)
						_y = Math.max(bounds.y, frag.y - height);
					else
						_y = frag.bottom();
					caret_y = _y;
				}
				if(useblanktexth) {
					caret_y += top_line_adj;
					if(nestisblkwopad)
						isindentadj = true;
				} else {
					caret_y -= paddings[SPACING_BOTTOM];
				}
			} else {
				caret_y = frag.y;
				if (style != null) {
					int dispt = style.getDisplayType();
					int linev = height;
					Length lengthObj = style.getLength(20);
					if (lengthObj != null) {
						linev = LengthUtil.getLengthByPixel(20, 0, 0, lengthObj, getCSSFont());
					}
					// Block boxes centre the caret within the line height. Other boxes follow the
					// vertical-align value from style key 70.
					if (isblock && dispt != 5) {
						caret_y += top_line_adj + (linev - height) / 2;
					} else {
						int valign = style.getAlign(70);
						if (valign == 6 || valign == 11 || valign == 12) {
							caret_y += frag.height - paddings[SPACING_BOTTOM] - (linev + height) / 2;
						} else if (valign == 7 || valign == 8 || valign == 9) {
							caret_y += top_line_adj + (linev - height) / 2;
						} else if (valign == 10) {
							caret_y += top_line_adj + (frag.height - baseline - paddings[SPACING_TOP] - paddings[SPACING_BOTTOM]) / 2;
						} else {
							// For value 5, two adjustments are applied one after the other, so the
							// offset for this case is the sum of both.
							if (valign == 5) {
								if (dispt == 5)
									caret_y += frag.getAscent() - baseline + top_line_adj;
								else
									caret_y += top_line_adj + (frag.height - baseline - paddings[SPACING_TOP] - paddings[SPACING_BOTTOM]) / 2;
							}
							if (dispt == 5)
								caret_y += top_line_adj + (frag.height - baseline - paddings[SPACING_TOP] - paddings[SPACING_BOTTOM]) / 2;
							else
								caret_y += frag.getAscent() - baseline + top_line_adj;
						}
					}
					// The caret is kept inside the fragment vertically, and the top edge wins when
					// the fragment is shorter than the font height.
					if (caret_y < frag.y)
						caret_y = frag.y;
					if ((caret_y + height) > frag.bottom())
						caret_y = frag.bottom() - height;
				}
			}
			// From here on, the horizontal position is computed against the fragment rather than
			// the figure bounds.
			bounds = frag;
		} else {
			if(!isblock && side != 0)
				caret_y = bounds.bottom();
			else
				caret_y = bounds.y;
		}
		// for iconinlinelayout
		if(isdoubleicon) {
			// The caret goes at the trailing side of the first optional fragment with box type 6.
			// If none exists, it uses the figure or fragment bounds. A non-BlockInfo entry ends
			// the search early.
			List frags = getOptionalFragments();
			if(frags != null) {
				int sz = frags.size();
				try {
					for(int f = 0; f < sz; f++) {
						BlockInfo b = (BlockInfo)frags.get(f);
						if(b.getBoxType() == 6) {
							bounds = b;
							break;
						}
					}
				}
				catch(ClassCastException e) {}
			}
			side = 1;
		}

		if (style != null) {
			switch (style.getAlign(71)) {
				case 3 :
					caret_x = bounds.x + paddings[SPACING_LEFT] + (bounds.width - paddings[SPACING_LEFT] - paddings[SPACING_RIGHT]) / 2;
					break;
				case 2 :
					caret_x = bounds.x + bounds.width - paddings[SPACING_RIGHT];
					if(isindentadj)
						caret_x += 3;
					break;
				case 1 :
				case 4 :
					caret_x = bounds.x + paddings[SPACING_LEFT];
					if(isindentadj)
						caret_x -= 3;
					break;
				default :
					// offset == length v.g. <span>xxxx|</span>
					if (isblock || side == 0) {
						caret_x = bounds.x;
					} else {
						caret_x = bounds.x + bounds.width;	// inline, so right-line
					}
					caret_x += paddings[SPACING_LEFT];
					//overwrite caret_x if the caret is in input rect.
					caret_x = Math.min(caret_x, bounds.right() - width);
					if(isindentadj)
						caret_x -= 3;
			}
		} else {
			// side and bounds of parent figure
			if (!isblock && side != 0) {
				caret_x = bounds.x + bounds.width;		// inline, so right-line
			} else {
				caret_x = bounds.x;						// block, so this line
			}
		}
		
		return new Rectangle(caret_x, caret_y, width, caret_h);
	}

	private Rectangle getCaretRectWithChildren(IFigure figure, int side) {
		// note: the caret is constrained to the actual content of an element.
		// therefore, padding, borders, and margins should not encroach into the caret
		FontMetrics fm = FigureUtilities.getFontMetrics(getFont());
		int height, baseline;
		if(fm != null) {
			height = fm.getHeight();
			baseline = fm.getAscent();
		} else {
			height = 10;
			baseline = 5;
		}
		int spare1 = 10, spare2 = 10;
		int width = CARET_WIDTH;
		int caret_y, caret_x, caret_h = spare1, caret_w = spare2;
		caret_h = height;
			
		caret_y = caret_x = 0;

		// special case for pages:
		if( (getParent() instanceof CssFlowPage)
			&& (side == 1 || (figure instanceof CssFigure && (((CssFigure)figure).isBlock())))) {
			FlowFigure blk = (FlowFigure)figure;
			IFigure prev = (side == 0)?blk.getPreviousLayouted():blk.getNextLayouted();
			if(prev == null) {
				return getCaretRectForEmpty(side);
			}
		}

		// walk the figures until one of them gives the caret position.
		while(figure != null) {
			LayoutManager lm = figure.getLayoutManager();
			boolean found = false;
			if(lm instanceof CssLineBreakLayout) {
				if(figure instanceof FlowFigure) {
					List frags = ((FlowFigure)figure).getFragments();
					// A line-break figure uses its second fragment for the leading side and its
					// third for the trailing side. With fewer than 3 fragments it gives no caret
					// and the walk moves to the next sibling.
					if(frags != null && frags.size() >= 3) {
						if(side == 0) {
							frags = frags.subList(1, 2);
						} else {
							frags = frags.subList(2, 3);
						}
						BlockInfo fb = (BlockInfo)frags.get(0);
						caret_x = fb.x;
						caret_y = fb.y;
						found = true;
					}
				}
			} else if((lm instanceof CssAbsoluteLayout) || (lm instanceof CssFloatLayout)) {
				if(figure instanceof FlowFigure) {
					FlowFigure level = (FlowFigure)figure;
					// Float and absolute figures are stepped over to the layouted neighbour,
					// switching the side so the caret sits against that neighbour. If no neighbour
					// exists that way, the other direction is tried. If both are null, the loop
					// ends and the empty-figure caret is used.
					figure = (side == 0)?level.getPreviousLayouted():level.getNextLayouted();
					side = (side == 0)?1:0;
					if(figure == null) {
						figure = (side == 0)?level.getPreviousLayouted():level.getNextLayouted();
						side = (side == 0)?1:0;
					}
					continue;
				}
			} else if((lm instanceof CssBlockFlowLayout) && !(lm instanceof CssInlineBlockLayout)) {
				IFigure nebor = null;
				if(figure instanceof FlowFigure) {
					FlowFigure level = (FlowFigure)figure;
					nebor = (side == 0)?level.getPreviousLayouted():level.getNextLayouted();
					if (nebor != null) {
						boolean empty_text = false;
						LayoutManager nlm = nebor.getLayoutManager();
						// An inline neighbour of a block takes the caret, unless it is a single
						// empty text fragment outside white-space mode 1.
						if (!(nlm instanceof CssBlockFlowLayout) || (nlm instanceof CssInlineBlockLayout) || (nlm instanceof CssLineBreakLayout)) {
							if (nebor instanceof CssTextFigure) {
								List nebor_frags = ((FlowFigure)nebor).getFragments();
								if (nebor_frags != null && nebor_frags.size() == 1) {
									BlockInfo frag = (BlockInfo)nebor_frags.get(0);
									if (frag.width == 0 && getWhiteSpaceMode() != 1) {
										empty_text = true;
									}
								}
							}
							if (!empty_text) {
								figure = nebor;
								side = side == 0? 1 : 0;
								continue;
							}
						}
					}
				}

				Rectangle figure_bounds = figure.getBounds();
				Rectangle nebor_bounds = nebor != null? nebor.getBounds() : null;
				if (figure_bounds != null) {
					int py = 0;
					if (side == 0) {
						if (nebor_bounds != null) {
							// Between two blocks, the caret is placed midway across the gap
							// between them, shifted up by the ascent. For example, a block at
							// y=100 after a neighbour ending at 80, with an ascent of 12, gives
							// (100 + 80 - 12) / 2 = 84.
							py = (figure_bounds.y + nebor_bounds.bottom() - baseline) / 2;
						} else {
							Style style = getStyle();
							if(style != null && style.getDisplayType() == 3) {
								int linev = 0;
								Length lengthObj = style.getLength(20);
								if (lengthObj != null) {
									linev = LengthUtil.getLengthByPixel(20, 0, 0, lengthObj, getCSSFont());
								} else {
									linev = height;
								}
								py = getBounds().y + getTopPadding() + (linev - height) / 2;
							}
							else {
								py = figure_bounds.y - height/3;
							}
						}
					} else {
						if (nebor_bounds != null) {
							py = (figure_bounds.bottom() + nebor_bounds.y - baseline) / 2;
						} else {
							py = figure_bounds.bottom() - height*2/3;
						}
					}
					caret_y = py; // limited by parent
					// caret x
					Rectangle bounds = getBounds();
					// From here figure_bounds means this figure's bounds, so the horizontal
					// alignment is relative to the container rather than the child block.
					if (bounds != null)
						figure_bounds = bounds;
					Style style = getStyle();
					if (style != null) {
						switch (style.getAlign(71)) {
							case 3 :
								caret_x = figure_bounds.x + (figure_bounds.width + getLeftPadding() - getRightPadding()) / 2;
								break;
							case 2 :
								caret_x = figure_bounds.x + figure_bounds.width - getRightPadding();
								break;
							case 1 :
							default :
								caret_x = figure_bounds.x + getLeftPadding();
						}
					} else { // no style
						caret_x = figure_bounds.x;
					}
					found = true;
				}
			} else if (figure instanceof FlowFigure) {
				FlowFigure level = (FlowFigure)figure;
				List frags = level.getFragments();
				if(frags != null && !frags.isEmpty()) {
					int	sz = frags.size();
					int index = ((side == 0) ? 0 : (sz - 1));
					BlockInfo frag = (BlockInfo)frags.get(index);
					// An empty text fragment holds no caret. The adjacent fragment of the same
					// figure is used instead, or, when it is the only fragment, the layouted
					// neighbour.
					if(level instanceof CssTextFigure && frag.width == 0 && getWhiteSpaceMode() != 1) {
						if(sz <= 1) {
							figure = (side == 0)?level.getPreviousLayouted():level.getNextLayouted();
							side = (side == 0)?1:0;
							if(figure == null) {
								figure = (side == 0)?level.getPreviousLayouted():level.getNextLayouted();
								side = (side == 0)?1:0;
							}
							continue;
						}
						frag = (BlockInfo)frags.get(index + ((side == 0)?1:-1));
					}
					caret_x = (side == 0) ? (frag.x) : (frag.x + frag.width);
					caret_y = frag.y;
					Style style = level.getStyle();
					if (style != null) {
						switch (style.getAlign(70)) {
							case 6 :
							case 11 :
							case 12 :
								caret_y += Math.max(0, frag.height - height);
								break;
							case 7 :
							case 8 :
							case 9 :
								break;
							case 10 :
								caret_y += Math.max(0, frag.height/2 - baseline);
								break;
							default :
								caret_y += Math.max(0, frag.getAscent() - baseline);
						}
					}
					found = true;
				}
			} else {
				Rectangle figure_bounds = figure.getBounds();
				caret_x = (side == 0) ? (figure_bounds.x) : (figure_bounds.x + figure_bounds.width);
				caret_y = figure_bounds.bottom() - height;
				found = true;
			}
			if(found)
				return new Rectangle(caret_x, caret_y, width, caret_h);
			// This cast always succeeds, since CssFigure extends FlowFigure. A null sibling ends
			// the loop.
			figure = ((FlowFigure)this).getNextSibling(figure);
			if(figure != null) {
				side = 0;
			}
			else {
				side = 1;
			}
		}

		// no effective child figure.
		// compute parameters by insets etc.
		return getCaretRectForEmpty(side);
	}

	public boolean isPointInSelection(Point pt){
		if (isSelected()) {
			for (CssFigure.FragmentIterator iter = getIterator(); iter.hasNext();) {
				if (iter.nextFragment().getBounds().contains(pt))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * @return the CSS font representation
	 */
	public CSSFont getCSSFont() {
		return cssFont;
	}

	/**
	 * This method returns the fake width.
	 * Fake width is the recommended minimum size of this figure,
	 * which is used in the case the available width is narrower then the
	 * width of this figure.
	 */
	public int getFakeWidth(int recommended_width, boolean need_shink_to_fit, boolean need_auto_width) {
		// Cache lookup order matters. The shrink-to-fit result is reused for any recommended width
		// at least as large as it, and the auto-width result for any recommended width no larger
		// than it. The "other" slot is reused only for the exact same recommended width. For
		// example, with a cached max of 120, a request for 200 returns 120 without layout, while a
		// request for 100 falls through.
		if(fakeWidth[FAKE_BY_MAX_WIDTH] >= 0 && fakeWidth[FAKE_BY_MAX_WIDTH] <= recommended_width) {
			return fakeWidth[FAKE_BY_MAX_WIDTH];
		}
		if(fakeWidth[FAKE_BY_MIN_WIDTH] >= 0 && fakeWidth[FAKE_BY_MIN_WIDTH] >= recommended_width) {
			return fakeWidth[FAKE_BY_MIN_WIDTH];
		}
		if(fakeWidthRecommended >= 0 && fakeWidthRecommended == recommended_width && fakeWidth[FAKE_BY_OTHER_WIDTH] >= 0) {
			return fakeWidth[FAKE_BY_OTHER_WIDTH];
		}

		// Exactly one slot is filled per computation, chosen by the flags. need_shink_to_fit wins
		// over need_auto_width when both are true.
		int fake_width = getFakeSize(recommended_width, true);
		if(need_shink_to_fit)
			fakeWidth[FAKE_BY_MAX_WIDTH] = fake_width;
		else
			if(need_auto_width)
				fakeWidth[FAKE_BY_MIN_WIDTH] = fake_width;
			else {
				fakeWidth[FAKE_BY_OTHER_WIDTH] = fake_width;
				fakeWidthRecommended = recommended_width;
			}
		return fake_width;
	}

	/**
	 * This method returns the fake height.
	 * Fake height is the recommended minimum size of this figure,
	 * which is used in the case the available height is narrower then the
	 * width of this figure.
	 */
	public int getFakeHeight(int recommended_height, boolean need_shink_to_fit, boolean need_auto_width) {
		// Unlike the width cache, the height slots are chosen by the flags first, and the max and
		// min slots are reused regardless of recommended_height.
		if(need_shink_to_fit) {
			if(fakeHeight[FAKE_BY_MAX_WIDTH] >= 0) {
				return fakeHeight[FAKE_BY_MAX_WIDTH];
			}
		} else {
			if(need_auto_width) {
				if(fakeHeight[FAKE_BY_MIN_WIDTH] >= 0) {
					return fakeHeight[FAKE_BY_MIN_WIDTH];
				}
			} else {
				if(fakeHeightRecommended >= 0 && fakeHeightRecommended == recommended_height && fakeHeight[FAKE_BY_OTHER_WIDTH] >= 0) {
					return fakeHeight[FAKE_BY_OTHER_WIDTH];
				}
			}
		}

		int fake_height = getFakeSize(recommended_height, false);
		if(need_shink_to_fit)
			fakeHeight[FAKE_BY_MAX_WIDTH] = fake_height;
		else
			if(need_auto_width)
				fakeHeight[FAKE_BY_MIN_WIDTH] = fake_height;
			else {
				fakeHeight[FAKE_BY_OTHER_WIDTH] = fake_height;
				fakeHeightRecommended = recommended_height;
			}
		return fake_height;
	}

	private int getFakeSize(int recommended_size, boolean is_for_width) {
		updateStyle();

		int size = 0;
		MediatorFactory fact = getFactory();
		FloatingMediator fm = null;
		if(fact != null) {
			fm = fact.getFloatingObjectsMediator();
		}
		// recordStart and recordEnd bracket the trial layout, so floating objects moved while
		// faking the size can be revalidated afterwards. If the layout manager is not an
		// ICssLayout, the cast fails and the size stays 0, but the bracket is still closed.
		if(fm != null) {
			fm.recordStart();
		}
		try {
			size = ((ICssLayout)getLayoutManager()).getFakeSize(this, recommended_size, is_for_width);
		}
		catch(ClassCastException e) {}
		if(fm != null) {
			fm.revalidateFakedFloatingObjects();
			fm.recordEnd();
		}
		return size;
	}

	public boolean getHorizontalResizer() {
		return hResizer;
	}
	
	/**
	 * @return the left margin, assumes that the style will have been updated
	 */
	public int getLeftMargin() {
		updateStyle();
		return margins[SPACING_LEFT];
	}

	/**
	 * @return the left padding, assumes that the style will have been updated
	 */
	public int getLeftPadding() {
		updateStyle();
		return paddings[SPACING_LEFT];
	}

	/**
	 * @return the left spacing, assumes that the style will have been updated
	 */
	public int getLeftSpacing() {
		updateStyle();
		return margins[SPACING_LEFT] + borders[SPACING_LEFT] + paddings[SPACING_LEFT];
	}

	public MarkerBox getMarkerBox(){
		List frags = getOptionalFragments();
		if(frags != null) {
			int sz = frags.size();
			for(int i = 0; i < sz; i++) {
				Object frag = frags.get(i);
				if(frag instanceof MarkerBox) {
					return (MarkerBox)frag;
				}
			}
		}
		return null;
	}
	
	/**
	 * @see CaretHandler#getNextOffset(int)
	 */
	public int getNextOffset(int offset){
		int next_offset = offset + 1;
		List children = getChildren();
		// Offsets may equal the child count, the end position. Only beyond that is -1 returned.
		if(children == null || children.size() < next_offset) 
			next_offset = -1;
			
		return next_offset;
	}
	
	/**
	 * Returns the optional fragments of this figure.
	 * 
	 * @return the list of optional fragments.
	 */
	public List getOptionalFragments() {
		return optionalFragments;
	}

	/**
	 * @see CaretHandler#getPrevOffset(int)
	 */
	public int getPrevOffset(int offset){
		int prev_offset = offset - 1;
		if(prev_offset < 0)
			prev_offset = -1;
		return prev_offset;
	}

	/**
	 * @return the right margin, assumes that the style will have been updated
	 */
	public int getRightMargin() {
		updateStyle();
		return margins[SPACING_RIGHT];
	}

	/**
	 * @return the right padding, assumes that the style will have been updated
	 */
	public int getRightPadding() {
		updateStyle();
		return paddings[SPACING_RIGHT];
	}

	/**
	 * @return the right spacing, assumes that the style will have been updated
	 */
	public int getRightSpacing() {
		updateStyle();
		return margins[SPACING_RIGHT] + borders[SPACING_RIGHT] + paddings[SPACING_RIGHT];
	}

	/**
	 * Returns the stack of deferred floating objects.
	 * 
	 * @return the list of stack.
	 */
	public List getStack() {
		return fStack;
	}
	
	/**
	 * @return the stack index
	 */
	public int getStackIndex() {
		int index = 0;
		if (fStyle != null) {
			int styleIndex = fStyle.getInteger(62);
			// The value 12345678 is the style's "unset" marker here and in getWhiteSpaceMode and
			// updateSpacing; unset maps to 0.
			if (styleIndex != 12345678) {
				index = styleIndex;
			}
		}
		return index;
	}
	
	/**
	 * @return the style.
	 */
	public Style getStyle() {
		return fStyle;
	}

	/**
	 * Fills the given list with the table cell layers.
	 * (If fStyle is null or not table cell, the list is left empty.)
	 */
	public final void getTableCellLayers(List list) {
		if(list == null)
			return;
		list.clear();
		if(fStyle != null && fStyle.getDisplayType() == 5) {
			MediatorFactory fact = getFactory();
			if(fact != null) {
				TableMediator tabmed = fact.getTableMediator();
				if(tabmed != null) {
					ITableMatrixMediator m = tabmed.getMatrixFor(this);
					if(m != null) {
						m.getCellLayers(this, list);
					}
				}
			}
		}
	}

	/**
	 * @return the top margin, assumes that the style will have been updated
	 */
	public int getTopMargin() {
		updateStyle();
		return margins[SPACING_TOP];
	}

	/**
	 * @return the top padding, assumes that the style will have been updated
	 */
	public int getTopPadding() {
		updateStyle();
		return paddings[SPACING_TOP];
	}

	/**
	 * @return the top spacing, assumes that the style will have been updated
	 */
	public int getTopSpacing() {
		updateStyle();
		return margins[SPACING_TOP] + borders[SPACING_TOP] + paddings[SPACING_TOP];
	}

	public boolean getVerticalResizer() {
		return vResizer;
	}
	
	public final int getWhiteSpaceMode() {
		int value = 12345678;
		if (fStyle != null)
			value = fStyle.getWhiteSpace();
		if (value == 12345678)
			value = 0;
		return value;
	}

	// whole bounds for invalidation
	public Rectangle getWholeBounds() {
		return wholeBounds;
	}
	
	public Rectangle getPaddingBounds() {
		return paddingBounds;
	}

	/**
	 * Returns true if this Figure is clipped by the given <code>Rectangle</code>
	 * @param rect the clipping rectange
	 * @return <code>true</code> if clipped
	 */
	public boolean intersects(Rectangle rect) {
		if(wholeBounds == null || rect == null) {
			return false;
		}
		return wholeBounds.intersects(rect);
	}

	protected void layout() {
		updateStyle();
		super.layout();
	}

	public boolean isSelected(){ 
		// A selection exists only when both ends are set and differ; start == end is a collapsed
		// caret.
		return (selStart >= 0 && selEnd >= 0 && selStart != selEnd);
	}

	public Rectangle getOriginalClip() {
		// Without a clip from paint(), the clip is taken from the nearest IContainerFigure
		// ancestor and cached. With no parent, or a parent of another type, the result stays null.
		if(originalClip == null) {
			// if no overflow box exists, we must search out the clip.
			// the situation may be:
			//	OVERFLOW.HIDDEN -> OVERFLOW.VISIBLE -> OVERFLOW.HIDDEN
			try {
				originalClip = ((IContainerFigure)getParent()).getOriginalClip();
			}
			catch(NullPointerException e) {}
			catch(ClassCastException e) {}
		}
		return originalClip;
	}

	public void paint(Graphics graphics) {
		if (painter != null) {
			try {
				// The parent's clip is refreshed on every paint. If the parent is missing or has
				// another type, the current graphics clip is used.
				originalClip = ((IContainerFigure)getParent()).getOriginalClip();
			}
			catch(NullPointerException e) {
				originalClip = new Rectangle();
				if(graphics != null)
					graphics.getClip(originalClip);
			}
			catch(ClassCastException e) {
				originalClip = new Rectangle();
				if(graphics != null)
					graphics.getClip(originalClip);
			}
			painter.paint(graphics, this);
		}
	}
	
	public final boolean isListBox() {
		if (fStyle != null) {
			if(fStyle.getDisplayType() == 23) {
				if(fStyle.getUIType(110) == 42 || fStyle.getUIType(110) == 49) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Called from layout manager after layout.  Will improve the tree traversal.
	 */
	public void postValidate() {		
		boolean laidOut = false;
		List fragments = getFragments();
		if (fragments != null) {
			int size = fragments.size();
			if (size > 0) {
				Rectangle b = null;
				for (int i = 0; i < size; i++) {
					
					BlockInfo frag = null;
					try {
						frag = (BlockInfo)fragments.get(i);
					}
					catch(ClassCastException e) {}
					
					if (frag != null) {
						// Fragments of box type 5 do not count toward the bounds. If every
						// fragment is of that type, the bounds become an empty rectangle at 0,0.
						if(frag.getBoxType() == 5){
							// boxes of this type are left out of the bounds.
						}
						else {
							if (b == null)
								b = frag.getBounds().getCopy();
							else
								b.union(frag.getBounds());
						}
					}
				}
				if (b == null)
					b = new Rectangle(0, 0, 0, 0);
				boolean visible = true;
				// In-flow figures are hidden when their union lies wholly outside the parent's
				// bounds, and are otherwise clipped to the parent, unless the parent clips its
				// whole bounds. Line breaks, floats and absolute figures are never clipped here.
				if(!isLineBreak && !isFloatOrAbsolute()) {
					ICssFigure parent;
					try {
						parent = (ICssFigure)getParent();
					}
					catch(ClassCastException e) {
						parent = null;
					}
					if(parent != null) {
						// check if parent is visible.
						// note that the visibility of parent is already arranged
						visible = ((IFigure)parent).isVisible();
						if (!parent.isClipWholeBounds()) {
							Rectangle parentBounds = ((IFigure)parent).getBounds();
							// check intersection.
							if(parentBounds != null) {
								if(b.x > parentBounds.right() || b.y > parentBounds.bottom()
									|| parentBounds.x > b.right() || parentBounds.y > b.bottom()) {
									visible = false;
								}
							}
							// clip bounds.
							b.intersect(((IFigure)parent).getBounds());	// note that this figure may exceed the region of 'parent' but visible.
						}
					}
				}
				// postValidate recurses into children only when this figure has fragments;
				// otherwise the children keep their previous bounds.
				setBounds(b, true);
				setVisibility(visible);
				laidOut = true;
				
				List children = getChildren();
				for (int i = 0, n = children.size(); i < n; i++)
					if (children.get(i) instanceof FlowFigure)
						((FlowFigure)children.get(i)).postValidate();
			}
		}
		if(!laidOut) {
			setBounds(new Rectangle(0, 0, 0, 0));
			setVisibility(false);
		}

		// Relatively positioned content may extend past the fragments, so the bounds and the first
		// fragment are widened to cover every child before the padding and whole bounds are
		// derived.
		if (getLayoutManager() instanceof VctAbsoluteLayout) {
			// tweek bounds to expand over children
			// so that the relatively positioned object won't clip off the child
			// objects
			expandBoundsWithChildren();
		}

		// The padding box removes top and bottom borders always, but left and right borders only
		// for blocks, because inline boxes carry side borders on their end fragments.
		paddingBounds = getBounds().getCopy();
		paddingBounds.y += borders[SPACING_TOP]; // shift y
		paddingBounds.height -= borders[SPACING_TOP] + borders[SPACING_BOTTOM]; // reduce height
		if(isBlock()) {
			paddingBounds.x += borders[SPACING_LEFT]; // shift x
			paddingBounds.width -= borders[SPACING_LEFT] + borders[SPACING_RIGHT]; // reduce width
		}	
				
		// A list box's whole bounds are its own bounds; children, stack, floats and markers are
		// not unioned in.
		if(isListBox()) {
			wholeBounds = getBounds().getCopy();
			return;
		}

		List children = getChildren();
		if(children != null) {
			int size = children.size();			
			wholeBounds = getBounds().getCopy();
			if (size > 0) {				
				// union whole bounds with the child bounds.
				for (int i = 0; i < size; i++) {
					
					IFigure child = null;
					try {
						child = (IFigure) children.get(i) ;
					}
					catch(ClassCastException e) {}
					
					if (child != null && child.isVisible()) {
						Rectangle b = null;
						if (child instanceof ICssFigure) {
							b = ((ICssFigure)child).getWholeBounds();
						} else if (child instanceof ITextFigure) {
							b = child.getBounds();
							// Zero-width text is left out so empty text does not stretch the
							// repaint area.
							if (b != null && b.width <= 0) {
								b = null;
							}
						}
						if (b != null) {
							wholeBounds.union(b);
						}
					}
				}
			}
		}

		if(fStyle != null && fStyle.getDisplayType() == 5) {
			if(wholeBounds == null) {
				wholeBounds = getBounds().getCopy();
			}
			// Table cells grow by 1 pixel on each side, so shared cell borders are repainted. For
			// example, 10,10 50x20 becomes 9,9 52x22.
			wholeBounds.x--;
			wholeBounds.y--;
			wholeBounds.width += 2;
			wholeBounds.height += 2;
		}

		if(fStack != null) {
			for(int i = 0, size = fStack.size(); i < size; i++) {
				
				FlowFigure figure = null;
				try {
					figure = (FlowFigure)fStack.get(i);
				}
				catch(ClassCastException e) {}
				
				if(figure != null) {
					Rectangle b = null;
					if(figure instanceof ICssFigure) {
						b = ((ICssFigure)figure).getWholeBounds();
					}
					else {
						b = figure.getBounds();
					}
					if(b != null) {
						wholeBounds.union(b);
					}
				}
			}
		}

		FloatingMediator fobjmed = null;
		TableMediator tabmed = null;
		MediatorFactory	factory = getFactory();
		if(factory != null) {
			fobjmed = factory.getFloatingObjectsMediator();
			tabmed = factory.getTableMediator();
		}
		if(fobjmed != null) {
			List fobjs = fobjmed.getAttachedObjectsFor(this);
			if(fobjs != null) {
				for(int i = 0, size = fobjs.size(); i < size; i++) {
					
					BlockInfo fobj = null;
					try {
						fobj = (BlockInfo)fobjs.get(i);
					}
					catch(ClassCastException e) {}
					
					if(fobj != null) {
						wholeBounds.union(fobj);
					}
				}
			}
		}
		if(tabmed != null) {
			IFigure figure = tabmed.getCaptionFor(this);
			if(figure != null && (figure instanceof ICssFigure)) {
				Rectangle b = ((ICssFigure)figure).getWholeBounds();
				if(b != null) {
					wholeBounds.union(b);
				}
			}
		}
		
		MarkerBox marker = getMarkerBox();
		if (marker != null) {
			wholeBounds.union(marker);
		}

		List frags = getOptionalFragments();
		if(frags != null) {
			int sz = frags.size();
			if(sz > 0) {
				if(wholeBounds == null) {
					wholeBounds = getBounds().getCopy();
				}
				for(int i = 0; i < sz; i++) {
					try {
						wholeBounds.union((Rectangle)frags.get(i));
					}
					catch(ClassCastException e) {}
				}
			}
		}
	}

	protected void primTranslate(int dx, int dy) {
		if(dx == 0 && dy == 0)
			return;
		// Position types 5 and 6 never move with the parent, and types 2 and 3 stay put when
		// attached to the viewport. Only other figures translate their optional fragments, cached
		// bounds and attached floats below.
		if(fStyle != null) {
			int pt = fStyle.getPositionType();
			switch(pt) {
				case 2:
				case 3:
					if(isViewportAttached(this))
						return;
					break;
				case 5:
				case 6:
					return;
			}
		}
		super.primTranslate(dx, dy);

		if(optionalFragments != null) {
			int size = optionalFragments.size();
			for(int i = 0; i < size; i++) {
				try {
					((BlockInfo)optionalFragments.get(i)).translate(dx, dy);
				}
				catch(ClassCastException e) {}
			}
		}
		if(wholeBounds != null) {
			wholeBounds.translate(dx, dy);
		}
		if(paddingBounds != null) {
			paddingBounds.translate(dx, dy);
		}
		MediatorFactory	factory = getFactory();
		if(factory != null) {
			FloatingMediator fm = factory.getFloatingObjectsMediator();
			if(fm != null) {
				// Attached floating objects are moved together with this figure, so their recorded
				// positions stay consistent with the translated whole bounds.
				fm.translateWithFigure(this, dx, dy);
			}
		}
	}

	public void removeNotify() {
		// invalidate the ancestors.
		revalidate();
		if (fStyle != null)
			fStyle.removeStyleChangeListener(this);
		
		MediatorFactory factory = getFactory();
		if(factory != null) {
			VisualCueMediator m = factory.getVisualCueMediator();
			if(m != null) {
				m.maskVisualCue(this, false);	// remove visual cues.
			}
		}
		super.removeNotify();
	}

	/**
	 * Paints my own figure, not my ancestor's.
	 */
	public void repaint(){
		// Figures whose grandparent is a page flow figure repaint through the grandparent.
		IFigure grandParent = getGrandParent();
		if(grandParent instanceof IPageFlowFigure)
			grandParent.repaint();
		else
			super.repaint();
	}

	/**
	 * Update the style without Style Change Hints
	 */
	public void revalidateVisual(boolean walk) {
		fStyleChanged = true;
		updateVisualStyle();
		if (walk) {
			// visit children
			List list = getChildren();
			if (list != null) {
				for (int i = 0, n = list.size(); i < n; i++) {
					
					ICssFigure figure = null;
					try {
						figure = (ICssFigure)list.get(i);
					}
					catch(ClassCastException e) {}
					
					if (figure != null)
						figure.revalidateVisual(walk);
				}
			}
		}
	}

	public void setContainerSize(int width, int height) {
		if (container_width != width || container_height != height) {
			container_width = width;
			container_height = height;
			fStyleChanged = true;
		}
	}
	
	public void setHorizontalResizer(boolean flag) {
		hResizer = flag;
	}

	/**
	 * Sets the LayoutManager for this figure.  If both the old and the new
	 * layout managers are <code>AbstractFigureLayout</code>, the flow context
	 * of the old one is carried over to the new one.
	 * @param layout the new layout manager 
	 */
	public void setLayoutManager(LayoutManager layout) {
		// copy non-overwritten values only.
		LayoutManager old_layout = getLayoutManager();
		// The flow context of the old layout is carried over, so swapping the layout manager keeps
		// the figure's place in its context.
		if (old_layout != null && old_layout instanceof AbstractFigureLayout) {
			ICssContext ctx = ((AbstractFigureLayout)old_layout).getFlowContext();
			if (layout != null && layout instanceof AbstractFigureLayout) {
				((AbstractFigureLayout)layout).setFlowContext(ctx);
			}
		}
		// A layout that is itself a context becomes the flow context of every FlowFigure child.
		if(layout instanceof ICssContext) {
			// context spreads to the children.
			List children = getChildren();
			for(int i = 0, size = children.size(); i < size; i++) {
				try {
					((FlowFigure)children.get(i)).setFlowContext((ICssContext)layout);
				}
				catch(ClassCastException e) {}
			}
		}
		super.setLayoutManager(layout);
	}

	public void setSelection(int start, int end) {
		if (this.selStart != start || this.selEnd != end) { 
			this.selStart = start;
			this.selEnd = end;
			repaint();
		}
	}

	/**
	 * Sets the stack of floating objects, sorted by stack index.
	 * 
	 * @param stack the list to represent deferred objects.
	 */
	public void setStack(List stack) {
		fStack = stack;
		// Sorts the caller's list in place, so the list passed in is reordered and then held as
		// the stack. Entries that are not ICssFigure compare as equal and keep their relative
		// order, because Collections.sort is stable. The comparator subtracts two stack indexes;
		// for ordinary values such as 3 and -1 it yields 4, meaning higher indexes sort later.
		Collections.sort(fStack,new Comparator(){

			public int compare(Object a, Object b) {
				try{
					return ((ICssFigure)a).getStackIndex()-((ICssFigure)b).getStackIndex();
				}catch (Exception e){return 0;}
			}});
	}
	
	/**
	 * Sets the style.
	 * @param style The style to set
	 */
	public void setStyle(Style style) {
		if(fStyle != null) {
			fStyle.removeStyleChangeListener(this);
		}
		fStyle = style;
		// A listener is added only when attached to a parent; addNotify adds it later otherwise.
		// This avoids registering twice.
		if(fStyle != null && getParent() != null)
			fStyle.addStyleChangeListener(this);
		// make sure layout manager is correct
		// note: this doesn't invalidate everything, so we may have a consistency problem
		// due to a style change.
		if (fStyle != null) {
			updateLayoutManager();
			updateVisualStyle();
			revalidate();
		}
	}

	public void setVerticalResizer(boolean flag) {
		this.vResizer = flag;
	}

	/**
	 * @see IStyleChangeListener#styleChanged(int)
	 */
	public void styleChanged(int hints) {
		fStyleChanged = true;

		// update related figures.
		MediatorFactory	factory = getFactory();
		if(factory != null) {
			VisualCueMediator m = factory.getVisualCueMediator();
			if(m != null) {
				m.maskVisualCue(
					this,
					(fStyle!=null&&fStyle.getMaskType()!=1));
			}
			// for table cell mediator.
			TableMediator tabmed = factory.getTableMediator();
			if(tabmed != null) {
				ITableMatrixMediator m = tabmed.getMatrixFor(this);
				if(m != null) {
					m.updateAncestorVisualStyle(this);
					// Table cells handle the hint bits themselves and return: 1 revalidates,
					// otherwise 2 repaints; 4 revalidates the whole table and marks its matrix
					// invalid; 8 revalidates all cells. updateVisualStyle is skipped in this path.
					if((hints & 1) != 0) {
						revalidate();
					} else if((hints & 2) != 0) {
						repaint();
					}
					if((hints & 4) != 0) {
						ICssFigure tabfig;
						try {
							tabfig = (ICssFigure)tabmed.getTableFigure(this);
						}
						catch(ClassCastException e) {
							tabfig = null;
						}
						if(tabfig != null) {
							m.updateAncestorVisualStyle(tabfig);
							tabmed.setValidMatrixFor(tabfig, false);
							((IFigure)tabfig).revalidate();
						}
					}
					if((hints & 8) != 0) {
						m.revalidateAllCells();
					}
					return;
				}
			}
		}
		updateVisualStyle();
		if((hints & 1) != 0) {
			revalidate();
			IFigure grandParent = getGrandParent();
			if(grandParent instanceof IPageFlowFigure)
				grandParent.repaint();
		}
		if((hints & 2) != 0) {
			repaint();
		}
	}

	public String toString() {
		String result = super.toString();
		if (fStyle != null)
			result = result + "[style=" + fStyle.getClass().getName() + "]";
		return result;
	}

	/**
	 * Returns true when the layout manager class changed. In that case the table matrix is marked
	 * invalid, since cell layout depends on it.
	 */
	private boolean updateLayoutManager() {
		boolean rc = false;
		CssLayoutFactory cssLayoutFactory = CssLayoutFactory.getInstance();
		if (cssLayoutFactory != null) {
			LayoutManager oldLayoutManager = getLayoutManager();
			LayoutManager newLayoutManager = cssLayoutFactory.createLayoutManager(this, oldLayoutManager);
			if (oldLayoutManager == null) {
				if (newLayoutManager != null) {
					setLayoutManager(newLayoutManager);
					rc = true;
				}
			} else if (newLayoutManager == null) {
				setLayoutManager(newLayoutManager); // set to null
				rc = true;
			} else if (oldLayoutManager.getClass() != newLayoutManager.getClass()) {
				setLayoutManager(newLayoutManager);
				rc = true;
			}
		}
		// other concerns
		if(fStyle != null) {
			isLineBreak = (fStyle.getDisplayType() == 20);
			switch(fStyle.getPositionType()) {
				case 2:
				case 3:
				case 5:
				case 6:
					fFloatOrAbsolute = true;
					break;
				default:
					fFloatOrAbsolute = false;
			}
		}
		// invalidate table cell if layout is changed.
		if (rc) {
			MediatorFactory	factory = getFactory();
			if(factory != null) {
				TableMediator tabmed = factory.getTableMediator();
				if(tabmed != null) {
					tabmed.setValidMatrixFor(this, false);
				}
			}
		}
		return rc;
	}

	private boolean updateSpacing() {
		boolean rc = false;
		if (fStyle == null)
			return rc;
		CSSFont font = getCSSFont();
		if (font == null)
			return rc;
		// Vertical spacing resolves percentages against the container height and horizontal
		// spacing against the container width, in the order top, bottom, left, right matching
		// spacing_indexs.
		int[] sizes = { container_height, container_height, container_width, container_width };
				int i,size; 
		// calc margins, borders and paddings using percentages
		for(i = 0, size = spacing_indexs.length; i < size; i++) {
			int container_size = sizes[i];
			Length lengthObj = fStyle.getLength(margin_styles[i]);
			margins[spacing_indexs[i]] =
				((lengthObj == null)
					? 0
					: LengthUtil.getLengthByPixel(margin_styles[i], container_size, 0, lengthObj, font));
			// calculate additional margins
			lengthObj = fStyle.getLength(extra_margin_styles[i]);
			if (lengthObj != null) {
				margins[spacing_indexs[i]] += LengthUtil.getLengthByPixel(extra_margin_styles[i], container_size, 0, lengthObj, font);
			}
			int borderval;
			int bst = fStyle.getBorderStyle(border_styles[i]);
			// Border style 1 and unset both mean no border, so the width is ignored.
			if (bst == 12345678 || bst == 1) {
				// no border
				borderval = 0;
			}
			else {
				// border is defined.
				lengthObj = fStyle.getLength(border_styles[i]);
				borderval =
					((lengthObj == null)
					? 0
					: LengthUtil.getLengthByPixel(border_styles[i], container_size, 0, lengthObj, font));
			}
			// Only border changes are reported in the result; margin and padding changes are not.
			if (borders[spacing_indexs[i]] != borderval) {
				borders[spacing_indexs[i]] = borderval;
				rc = true;
			}
			lengthObj = fStyle.getLength(padding_styles[i]);
			paddings[spacing_indexs[i]] =
				((lengthObj == null)
					? 0
					: LengthUtil.getLengthByPixel(padding_styles[i], container_size, 0, lengthObj, font));
		}

		return rc;
	}

	/**
	 * Updates this style if necessary
	 */
	protected void updateStyle() {
		// The flag is cleared before the work, so nested calls from getters during layout do not
		// recompute. A null style leaves the old spacing and painter in place.
		if (!fStyleChanged)
			return;
		fStyleChanged = false;
		if(fStyle == null) {
			return;
		}
		updateSpacing();
		updateLayoutManager();
		// update painter
		CssPainterFactory factory = CssPainterFactory.getInstance();
		if (factory != null) {
			painter = factory.createPainter(fStyle, painter);
		}
		// out of synch with image loader?
		fStyle.getImage(0);
	}

	/**
	 * Updates fore/background colors, font and tooltip.  Assures members are in synch with style.
	 */
	public void updateVisualStyle() {
		if (fStyle == null) {
			setBackgroundColor(null);
			setForegroundColor(null);
			setFont(null);
			return;
		}
		//
		// color
		Color background = fStyle.getColor(12);
		// The comparison is by reference, which avoids needless repaint calls when the style
		// returns the same Color instance.
		Color oldbackground = ((isBackgroundColor())? getBackgroundColor() : null);
		if (background != oldbackground) {
			setBackgroundColor(background);
		}
		Color foreground = fStyle.getColor(10);
		if (foreground != fgColor) {
			setForegroundColor(foreground);
		}
		//
		// font
		cssFont = fStyle.getCSSFont();
		if (cssFont != null) {
			Font font = cssFont.getLocaleFont();
			if (font != null && !font.equals(getFont()))
				setFont(font);
		}
		//
		// tooltip
		String toolTipText = fStyle.getText(200);
		IFigure toolTip = getToolTip();
		if (toolTipText != null) {
			// text
			if (toolTip != null && toolTip instanceof Label) {
				((Label)toolTip).setText(toolTipText);
			} else {
				// figure
				FigureFactory factory = FigureFactory.getInstance();
				if (factory != null) {
					setToolTip(factory.createTooltipFigure(toolTipText));
				}
			}
		} else if (toolTip != null) {
			setToolTip(null);
		}
	}

	private void setVisibility(boolean visibility) {
		boolean vis = false;
		if (fStyle != null) {
			vis = visibility;
			switch (fStyle.getDisplayType()) {
				// Display type 14 is always hidden, and types 17, 19 and 20 are always shown
				// whatever the layout found. Types 16 and 18 are shown only when an image exists.
				// Without a style the figure is hidden.
				case 14 :
					vis = false;
					break;
				case 17 :
				case 19 :
				case 20 :
					vis = true;
					break;
					// only visible if an image exists.
				case 16 :
				case 18 :
					if(fStyle.getImage(0) == null) {
						vis = false;
					}
					break;
			}
		}
		setVisible(vis);
	}
	
	public final void erase() {
		if(getParent() != null && isVisible()){
			Rectangle bounds = getWholeBounds();
			if (bounds!=null)
				getParent().repaint(bounds.x, bounds.y, bounds.width, bounds.height);
			else super.erase();
		} 
	}

	public final int getContainerWidth() {
		return container_width;
	}
	public final int getContainerHeight() {
		return container_height;
	}

	public final boolean isInversed() {
		return fInversed;
	}
	public final void setInversed(boolean inversed) {
		fInversed = inversed;
	}

	public final boolean isDisabled() {
		return fDisabled;
	}
	public final void setDisabled(boolean disabled) {
		fDisabled = disabled;
	}

	public final boolean getDropDownButton() {
		return dropdownButton;
	}
	public final void setDropDownButton(boolean flag) {
		dropdownButton = flag;
	}

	public final boolean isFloatOrAbsolute() {
		return fFloatOrAbsolute;
	}

	/**
	 * @return true if the parent reports the figure as attached to the viewport
	 * and this figure has no stack
	 */
	public final boolean isViewportAttached(IFigure figure) {
		if(figure != null) {
			List stk = getStack();		
			// A figure that has its own stack never counts as viewport attached. Otherwise the
			// parent decides.
			if(stk == null) {
				IFigure parent = getParent();
				if(parent instanceof IFlowFigure) {
					return ((IFlowFigure)parent).isViewportAttached(figure);
				}
				else {
					return false;
				}
			}
		}
		return false;
	}

	public void setClipWholeBounds(boolean clip) {
		clipWholeBounds = clip;
	}
	public final boolean isClipWholeBounds() {
		return clipWholeBounds;
	}

	public final boolean isBlock() {
		LayoutManager lm = getLayoutManager();
		if(lm instanceof AbstractFigureLayout) {
			return ((AbstractFigureLayout)lm).isBlock();
		}
		return false;		
	}
	public final boolean isInline() {
		LayoutManager lm = getLayoutManager();
		if(lm instanceof AbstractFigureLayout) {
			return ((AbstractFigureLayout)lm).isInline();
		}
		return false;		
	}

	public final boolean isNoEditRecommended() {
		try {
			ICssFigure figure = this;
			// The ancestors are walked until the first display type that decides editability. The
			// walk stops silently at the first non-ICssFigure ancestor.
			while(figure != null) {
				Style style = ((IFlowFigure)figure).getStyle();
				if(style != null) {
					switch(style.getDisplayType()) {
						case 4:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
							return true;
						case 5:
						case 12:
							return false;
					}
				}
				figure = (ICssFigure)((IFigure)figure).getParent();
			}
		}
		catch(ClassCastException e) {
		}
		return false;		
	}

	/**
	 * Paint mask.
	 */
	public void paintMask(Graphics graphics, Rectangle clip, List fragments, boolean inverse, Color maskColor, Color borderColor) {
		if (painter != null)
			painter.paintMask(graphics, this, clip, fragments, inverse, maskColor, borderColor);
	}


	/** 
	 * Overridden not to affect parent. 
	 */
	public void setVisible(boolean b){
		// Sets skipRevalidate while the superclass changes visibility, so the revalidate() that
		// call may trigger is swallowed and the parent is not invalidated. The previous value is
		// restored rather than cleared, so nested calls keep the outer suppression.
		boolean prev = skipRevalidate;
		skipRevalidate = true;
		super.setVisible(b);
		skipRevalidate = prev;
	}
	/**
	 * Does nothing while setVisible is running. See skipRevalidate.
	 */
	public void revalidate() {
		if(!skipRevalidate) {
			super.revalidate();
		}
	}	

	public boolean isMaskTarget() {
		// Any set selection end, even a collapsed one, makes the figure a mask target unless the
		// mask type is 1.
		if (selStart >= 0 || selEnd >= 0) { 
			Style style = getStyle();
			if (style != null && style.getMaskType() != 1) {
				return true;
			}
		}
		return false;
	}

	public boolean isSelectedOption() {
		return selectedOption;
	}

	public void setSelectedOption(boolean selected) {
		this.selectedOption = selected;
	}
	
	private IFigure getGrandParent(){
		IFigure parent =  getParent();
		return (parent == null)? null : parent.getParent();
	}

	/**
	 * manual tweek to expand bounds so that the relatively positioned figure
	 * won't clip off the children.
	 */
	private void expandBoundsWithChildren() {
		// get the current bounds
		Rectangle b = getBounds();
		if (b == null) {
			return; // layout failure
		}
		List children = getChildren();
		if (children == null) {
			return; // layout failure
		}
		// expand the bounds
		int i = children.size();
		while (--i >= 0) {
			Object child = children.get(i);
			if(!(child instanceof IFigure)) {
				continue;
			}
			Rectangle r = ((IFigure)child).getBounds();
			if (r != null) {
				b.union(r);
			}
		}
		// reset main box
		if(fragments != null && !fragments.isEmpty()) {
			Object frag0 = fragments.get(0);
			if(frag0 instanceof BlockInfo) {
				Rectangle b0 = (BlockInfo)frag0;
				b0.x = b.x;
				b0.y = b.y;
				b0.width = b.width;
				b0.height = b.height;
			}
		}
		setBounds(b);
	}
}
