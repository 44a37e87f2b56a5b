/*
 * Paints a chevron as an upper and a lower vertical gradient band, then lets subclasses blank out
 * the area outside the chevron shape and draw its outline. Selection and hover feedback share one
 * child figure slot: each show call clears any current feedback, then adds a new subclass-built
 * figure with its own border colors. The tooltip label is created once and reused, attached only
 * when a non-null hover string is given.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Base class for chevron based figures
 */
public abstract class BaseChevronFigure
    extends OverlayIndicatorFigureSupport
    implements SelectionAndHoverFeedbackAwareFigure {
      
    protected Label tooltipLabel; 
    
    protected Color topGradientDarkerColor;
    protected Color topGradientLighterColor;
    protected Color bottomGradientDarkerColor; 
	protected Color bottomGradientLighterColor;
	
	protected Color leftWhiteoutColor; 
	protected Color upperRightWhiteoutColor; 
	protected Color bottomRightWhiteoutColor;

	protected Color chevronBorderColor = ComponentRelatedFigureConstants.COMPONENT_FOREGROUND_CHEVRON_COLOR;
	
	/**
	 * Currently shown feedback child, or null when none is shown; removeAllFeedback uses it to
	 * find what to remove.
	 */
	IFigure feedback;
	
    public BaseChevronFigure(Dimension size){
    	super(size);
    	tooltipLabel = new Label();
    }
    
    public void setToolTipString(String toolTopString){
    	tooltipLabel.setText(toolTopString);
    }
    
    protected abstract void drawChevronOutline(Rectangle chevronBounds,
			Graphics graphics);
    
    protected abstract IFigure getChevronFeedbackFigure(Color feedbackOuterBorderColor, Color feedbackInnerBorderColor);
    
    protected abstract void whiteoutLeftArea(Rectangle chevronBounds,
			Graphics graphics);

    protected abstract void whiteoutUpperRightArea(Rectangle chevronBounds,
			Graphics graphics);

    protected abstract void whiteoutBottomRightArea(Rectangle chevronBounds,
			Graphics graphics);

    protected void paintFigure(Graphics g){
    	Rectangle r = getBounds();
    	// Bounds shrunk by one in each dimension; this rectangle, not the gradient area, goes to
    	// the whiteout and outline hooks.
    	r = new Rectangle(r.x, r.y, r.width - 1, r.height - 1);
		
		// Gradient area is 4 pixels narrower and shorter than the bounds, starting 1 right and 2
		// down. For a 40x21 figure: width 36, height 17, half 8.
		final int componentChevronWidth = getBounds().width - 4;
		final int componentChevronHeight = getBounds().height - 4;
		final int componentChevronHalfHeight = componentChevronHeight / 2;
		
		int gradientX = r.x + 1;
		int gradientY = r.y + 2;
		
		// Upper band is half+1 tall (9 in that example), so it overlaps the lower band by one row.
		Rectangle gradientBounds = new Rectangle(gradientX, gradientY, componentChevronWidth, componentChevronHalfHeight + 1);
		
		// Upper Gradient Rectangle
		g.setForegroundColor(topGradientDarkerColor);
		g.setBackgroundColor(topGradientLighterColor);
		
		g.fillGradient(gradientBounds, true);
		
		// Lower Gradient Rectangle
		int bottomGradientHeight = componentChevronHalfHeight;
		// An odd height gives the spare row to the lower band: 17 gives it 9 rows, starting at
		// offset 8 and ending at offset 17.
		if (componentChevronHeight % 2 != 0) {
			bottomGradientHeight = componentChevronHalfHeight + 1;
		}
		
		gradientBounds = new Rectangle(gradientX, gradientY + componentChevronHalfHeight, componentChevronWidth, bottomGradientHeight);
		
		// Colors are swapped relative to the upper band, so the lower band shades lighter to
		// darker downward.
		g.setForegroundColor(bottomGradientLighterColor);
		g.setBackgroundColor(bottomGradientDarkerColor);
		
		g.fillGradient(gradientBounds, true);
		
		// Whiteouts run after both fills so they cover the rectangular gradient outside the
		// chevron; the outline comes last to stay on top.
		whiteoutLeftArea(r, g);
		whiteoutUpperRightArea(r, g);
		whiteoutBottomRightArea(r, g);
		
		drawChevronOutline(r, g);
    }
    
    
    
	public void showSelectionFeedback() {
		// Clearing first keeps at most one feedback figure attached, for example when hover turns
		// into selection.
		removeAllFeedback();
		feedback = getChevronFeedbackFigure(ComponentRelatedFigureConstants.CHEVRON_SELECTION_OUTER_BORDER_COLOR, ComponentRelatedFigureConstants.CHEVRON_SELECTION_INNER_BORDER_COLOR);
		add(feedback);
	}

	
	public void showHoverFeedback() {
		removeAllFeedback();
		feedback = getChevronFeedbackFigure(ComponentRelatedFigureConstants.CHEVRON_HOVER_OUTER_BORDER_COLOR, ComponentRelatedFigureConstants.CHEVRON_HOVER_INNER_BORDER_COLOR);
		add(feedback);
	}
	
	public void removeAllFeedback() {
		if(feedback!=null){
			remove(feedback);
			revalidateAndRepaint();
			// Reset after removal so a repeat call does nothing.
			feedback = null;
		}
	}
	
	private void revalidateAndRepaint(){
		revalidate();
		repaint();
	}
	
	public void setHoverTooltipString(String tooltipString) {
		if(tooltipString == null){
			setToolTip(null);
		} else {
			if(getToolTip() == null)
				setToolTip(tooltipLabel);
			tooltipLabel.setText(tooltipString);
		}
	}
}
