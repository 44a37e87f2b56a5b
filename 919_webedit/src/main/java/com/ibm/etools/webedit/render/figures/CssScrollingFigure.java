package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.viewer.internal.ResourceHandler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.RangeModel;
import org.eclipse.draw2d.ScrollBar;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * A figure with a labelled border and its own scroll bars. Children added to it are placed in an
 * inner body that sits inside a page inside a tray.
 */
public class CssScrollingFigure extends CssFigure implements PropertyChangeListener {
	/** Show no scrollbar */
	public static final int NEVER = 0;
	/** Show scrollbar automatically */
	public static final int AUTOMATIC = 1;
	/** always show scrollbar */
	public static final int ALWAYS = 2;

	private Figure
		/** The container that contains page */
		tray;

	/** The flow figure that contains body flow figure */
	private IFlowContainer
		page;

	/** The flow figure that contains children of this scrolling container */
	private CssFigure
		body;
	
	/** Label on border */
	private Label
		label;

	/** The horizontal scroll bar */
	private ScrollBar
		hBar;
	
	/** The vertical scroll bar */
	private ScrollBar
		vBar;

	static class LabelBorder extends AbstractBorder {
		private static final int borderWidth = 1;
		private static final int marginWidth = 2;
		private Insets myInsets;

		private final CssScrollingFigure owner;

		LabelBorder(CssScrollingFigure owner) {
			this.owner = owner;
			// Top, left and right insets are 2 * 1 + 1 = 3. The bottom inset is the margin width,
			// 2.
			myInsets = new Insets((borderWidth * 2) + 1, (borderWidth * 2) + 1, marginWidth, (borderWidth * 2) + 1);
		}

		public Insets getInsets(IFigure figure) {
			return myInsets;
		}

		public void paint(IFigure figure, Graphics g, Insets insets) {
			Rectangle r = figure.getBounds();
			Color orgForeground = g.getForegroundColor();
			g.setForegroundColor(ColorConstants.buttonLightest);
			// Paints light lines on the top and left edges and a dark line on the right edge; the
			// bottom edge gets no line.
			for (int i = 0; i < borderWidth; i++) {
				int y = r.y + i;
				g.drawLine(r.x, y, r.right(), y);
			}
			for (int i = 0; i < borderWidth; i++) {
				int x = r.x + i;
				g.drawLine(x, r.y, x, r.bottom());
			}
			g.setForegroundColor(ColorConstants.buttonDarker);
			for (int i = 0; i < borderWidth; i++) {
				int x = r.right() - i - 1;
				g.drawLine(x, r.y, x, r.bottom());
			}
			g.setForegroundColor(orgForeground);
		}
	}

	/** A flag which represents visibility of the horizontal scroll bar */
	private int
		hVisibility = CssScrollingFigure.AUTOMATIC;

	/** A flag which represents visibility of the vertical scroll bar */
	private int
		vVisibility = CssScrollingFigure.AUTOMATIC;

	/**
	 * Constructor for CssScrollingFigure.
	 */
	public CssScrollingFigure() {
		// The tray is created first, so it becomes this figure's first child; the label and both
		// scroll bars follow.
		createPage();
		createLabel();
		createHorizontalScrollBar();
		createVerticalScrollBar();
	}
	
	protected void createPage(){
		if(tray==null){
			tray = new Figure();
			tray.setOpaque(true);
		}
		// Uses super.add because this class's add sends figures to the body.
		super.add(tray,null,-1);

		if(page==null){
			page = FigureFactory.getInstance().createFlowContainer();
			((IFigure)page).setOpaque(true);
		}
		updatePageSize();
		tray.add((IFigure)page);
		

		if(body==null){
			body = new CssFigure();
			body.setStyle(new CssScrollingBodyStyle(body));
			body.setOpaque(true);
		}
		
		((IFigure)page).add(body,null,-1);

	}
	protected void createLabel(){
		label = new Label();
		label.setBorder(new LabelBorder(this));
		super.add(label,null,-1);
		updateLabel();
	}
	private void updateLabel(){
		String text = null;
		if(getStyle()!=null)
			text = getStyle().getText(110);
		else
			text = ResourceHandler.getString("_UI_Card_1"); //$NON-NLS-1$
		label.setText(text);
	}
	
	
	public Label getLabel(){
		return label;
	}

	protected void createHorizontalScrollBar(){
		ScrollBar horizontalScrollBar = new ScrollBar();
		horizontalScrollBar.setHorizontal(true);
		setHorizontalScrollBar(horizontalScrollBar);
	}
	protected void createVerticalScrollBar(){
		ScrollBar verticalScrollBar = new ScrollBar();
		setVerticalScrollBar(verticalScrollBar);
	}
	/**
	 * @return Returns the horizontalScrollBar.
	 */
	public ScrollBar getHorizontalScrollBar() {
		if (hBar == null)
			createHorizontalScrollBar();
		return hBar;
	}
	/**
	 * @return Returns the horizontalScrollBarVisibility.
	 */
	public int getHorizontalScrollBarVisibility() {
		return hVisibility;
	}
	/**
	 * @return Returns the scrollBar.
	 */
	public ScrollBar getVerticalScrollBar() {
		if (vBar == null)
			createVerticalScrollBar();
		return vBar;
	}
	/**
	 * @return Returns the scrollBarVisibility.
	 */
	public int getVerticalScrollBarVisibility() {
		return vVisibility;
	}

	/**
	 * This method moves relatively the view port.
	 */
	public Point scrollBy(int dx, int dy){
		// Returns how far each bar actually moved after the range model settled the value. For
		// example, with value 90 and a highest reachable value of 100, dx 30 yields 10. A missing
		// bar gives 0.
		Point pt = new Point();
		RangeModel range;
		if(hBar!=null){
			range = hBar.getRangeModel();
			if(range!=null){
				int val = range.getValue();
				range.setValue(val+dx);
				int val2 = range.getValue();
				pt.x = val2-val;
			}
		}
		if(vBar!=null){
			range = vBar.getRangeModel();
			if(range!=null){
				int val = range.getValue();
				range.setValue(val+dy);
				int val2 = range.getValue();
				pt.y = val2-val;				
			}
		}
		return pt;
	}	
	/**
	 * Sets the horizontalScrollBar.
	 * @param horizontalScrollBar The horizontalScrollBar to set
	 */
	public void setHorizontalScrollBar(ScrollBar horizontalScrollBar) {
		// The listener moves along with the bar, so an old bar no longer triggers revalidation.
		if (hBar != null){
			super.remove(hBar);
			hBar.getRangeModel().removePropertyChangeListener(this);
		}
		hBar = horizontalScrollBar;
		if (hBar != null){
			super.add(hBar,null,-1);
			hBar.getRangeModel().addPropertyChangeListener(this);
		}
	}
	/**
	 * Sets the horizontal scroll bar visibility.
	 */
	public void setHorizontalScrollBarVisibility(int visibility) {
		if(hVisibility == visibility)
			return;
		hVisibility = visibility;
		revalidate();
	}

	/**
	 * Sets the scroll bar visibility.
	 */
	public void setScrollBarVisibility(int visibility) {
		setHorizontalScrollBarVisibility(visibility);
		setVerticalScrollBarVisibility(visibility);
	}
	
	/**
	 * Sets the scrollBar.
	 * @param vBar The scrollBar to set
	 */
	public void setVerticalScrollBar(ScrollBar vBar) {
		if (this.vBar != null){
			super.remove(this.vBar);
			this.vBar.getRangeModel().removePropertyChangeListener(this);
		}
		this.vBar = vBar;
		if (this.vBar != null){
			super.add(this.vBar,null,-1);
			this.vBar.getRangeModel().addPropertyChangeListener(this);
		}
	}
	
	
	/**
	 * Sets the vertical scroll bar visibility.
	 */
	public void setVerticalScrollBarVisibility(int vertScrollBarVisibility) {
		if(vVisibility == vertScrollBarVisibility)
			return;
		vVisibility = vertScrollBarVisibility;
		revalidate();
	}
	
	/**
	 * Overriden to keep validation OO.
	 */
	public void validate() {
		super.validate();
		getHorizontalScrollBar().validate();
		getVerticalScrollBar().validate();
	}

	/**
	 * @see IFigure#add(IFigure,Object,int)
	 */
	public void add(IFigure figure, Object constraint, int index) {
		// Children always go into the body, never into this figure directly.
		body.add(figure, constraint, index);
	}
	
	/**
	 * @see IFigure#remove(IFigure)
	 */
	public void remove(IFigure figure) {
		body.remove(figure);
	}

	/**
	 * @see IFigure#setConstraint(IFigure, Object)
	 */
	public void setConstraint(IFigure child, Object constraint) {
		body.setConstraint(child,constraint);
	}
	public void postValidate(){
		super.postValidate();
		// Moves the tray so its left edge matches this figure and its top sits at the bottom of
		// the label.
		Rectangle areaBounds = new Rectangle(getBounds());
		if(areaBounds!=null){
			Rectangle areaClientArea = tray.getBounds();
			int diffX = areaBounds.x - areaClientArea.x;			
			Rectangle panelBox = label.getBounds();
			int diffY = panelBox.bottom() - areaClientArea.y;
			tray.translate(diffX,diffY);			
		}

		tray.invalidate();
		tray.validate();

		Dimension ca = getContentSize();
		
		RangeModel rModel;

		// update horizontal model
		if(hBar!=null){
			rModel = hBar.getRangeModel();
			// The content width is the maximum and the page width is the visible extent.
			rModel.setAll(0,ca.width, ((IFigure)page).getBounds().width);
		}

		// update vertical model
		if(vBar!=null){
			rModel = vBar.getRangeModel();
			rModel.setAll(0,ca.height, ((IFigure)page).getBounds().height);
		}

		// The body is shifted opposite to the scroll position. This needs both scroll bars to be
		// present.
		Point view = this.getViewLocation();
		view = view.getNegated();
		body.translate(view.x, view.y);
	}

	public void updateVisualStyle() {
		updateLabel();
		super.updateVisualStyle();
		body.updateVisualStyle();
		Color color = getBackgroundColor();
		((IFigure)page).setBackgroundColor(color);
		updatePageSize();
	}

	private Dimension getContentSize(){
		int width = 0, height = 0;
		Length len;
		Style style = getStyle();
		
		if(style!=null){
			// The size comes from the style, and any missing length counts as 0.
			len = style.getLength(31);
			if(len!=null)
				width = len.getPixelLength();
			len = style.getLength(32);
			if(len!=null)
				height = len.getPixelLength();;
		}
		return new Dimension(width, height);
	}
	private void updatePageSize(){
		if(page==null)
			return;
		((IPageFlowFigure)page).setAvailableSize(getContentSize());
		tray.setSize(getContentSize());
	}
	public void invalidate() {
		// This method is overriden to keep a figure tree OO, which prevents shrinking the page figure and scrolling bars.
		super.invalidate();
		tray.invalidate();
		((IFigure)page).invalidate();
	}
	/**
	 * This method is overriden not to update background.
	 */
	public boolean isOpaque() {
		return false;
	}
	/**
	 * A change in scroll value revalidates the figure, which runs postValidate again and
	 * repositions the body.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getSource() instanceof RangeModel && RangeModel.PROPERTY_VALUE.equals(evt.getPropertyName())) {
			revalidate();
		}
	}
	public Point getViewLocation(){
		return new Point(hBar.getRangeModel().getValue(),
						vBar.getRangeModel().getValue());
	}


	/**
	 * This method delegates to the body figure.
	 */
	public Rectangle getCaretRect(int offset, int wordEdge) {
		return this.body.getCaretRect(offset, wordEdge);
	}

	/**
	 * This method delegates to the body figure.
	 */
	public int getCaretOffset(Point location) {
		return this.body.getCaretOffset(location);
	}

	/**
	 * This method is overriden to exclude fields area.
	 */
	public Rectangle getContentArea() {
		// The label height is cut from the top. Scroll bar sizes are cut from the bottom and right
		// unless that bar is set to NEVER.
		return super.getClientArea(new Rectangle()).getCropped(new Insets(label != null ? ((Figure) label).getBounds().height : 0, 0, getHorScrollBarHeight(), getVerScrollBarWidth()));
	}
	private int getHorScrollBarHeight(){
		Figure hScrollbar = getHorizontalScrollBar();
		if( getHorizontalScrollBarVisibility() == CssScrollingFigure.NEVER) {
			return 0; // case NEVER, NO Scrollbar given
		} else {
			return hScrollbar.getSize().height;
		}
	}

	private int getVerScrollBarWidth(){
		Figure vScrollbar = getVerticalScrollBar();
		if( getVerticalScrollBarVisibility() == CssScrollingFigure.NEVER) {
			return 0; // case NEVER, NO Scrollbar given
		} else {
			return vScrollbar.getSize().width;
		}			
		
	}

	public void addNotify() {
		super.addNotify();
		// The page and body must share this figure's factory, so they see the same mediators.
		MediatorFactory factory = getFactory();
		((IFlowFigure)page).setFactory(factory);
		((FlowFigure)body).setFactory(factory);
	}

	/**
	 * This method is overridden not to invoke super.
	 */
	public boolean containsPointInContentArea(Point p) {
		// Hit testing uses only the tray, so the label and scroll bars count as outside the
		// content.
		return tray.containsPoint(p);
	}

}
