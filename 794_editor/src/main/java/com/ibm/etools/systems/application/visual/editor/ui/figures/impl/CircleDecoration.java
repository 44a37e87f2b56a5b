/*
 * Draws a connection-end decoration as a solid filled oval over the figure bounds, scaled to a
 * square of the given diameter. The fill colour depends on the current feedback state held in a
 * FeedbackStateManager. The state is read at paint time and mapped to the base, hover, selected or
 * associated colour. A pending restore state is consumed the first time the figure paints in the
 * "none" state.
 */
package com.ibm.etools.systems.application.visual.editor.ui.figures.impl;

import com.ibm.etools.systems.application.visual.editor.ui.figures.IFeedbackFigure;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalConstants;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class CircleDecoration 
	extends PolygonDecoration 
	implements IFeedbackFigure, RotatableDecoration{
	
	
	public static final String copyright = "(c) Copyright IBM Corporation 2006.";
	
	private FeedbackStateManager feedbackManager = null;
	
private Color baseColor, hoverColor, selectedColor;
	private Color defaultBaseColor;

	protected static int defaultDia = 3;

	private int diameter;
	
	public CircleDecoration(IMapMode mapMode) {
		this(mapMode, defaultDia);
	}
	
	public CircleDecoration(IMapMode mapMode, int diameter) {
		super();
		
		this.diameter = diameter;
		
		
						this.feedbackManager = new FeedbackStateManager();

		
		init();
	}
	
	
	protected void init() {
		defaultBaseColor = DiagramColorRegistry.getInstance().getColor(new RGB(193,193,193)); 
		
		baseColor = defaultBaseColor;
		
		setHoverColor(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.wireHoverCenterStroke));
		setSelectedColor(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.wireSelectCenterStroke));
		
		// Scales the polygon template equally on both axes, so the default diameter of 3 gives a
		// 3x3 scale.
		setScale(diameter, diameter);

	}
	
	
	/**
	 * Also records the colour as the base fill, so the "none" and "associated_clear" states paint
	 * in it instead of the grey default set by init.
	 */
	public void setForegroundColor( Color color )
	{
		setBaseColor( color );
		super.setForegroundColor(color);
	}
	
	public void setBaseColor(Color color) {
		if (baseColor == color)
			return ;
		
		baseColor = color;
	}
	
	public void setHoverColor(Color hoverColor) {
		this.hoverColor = hoverColor;
	}
	
	public void setSelectedColor(Color selectedColor) {
		this.selectedColor = selectedColor;
	}
	
	
	public void paintFigure(Graphics graphics) {
		
		Rectangle realRect = new Rectangle(getBounds());
		// The state is fetched from the feedback manager on every paint, so a setFeedbackState
		// call only takes effect on the next repaint.
		drawFigure(realRect, graphics, getFeedbackState());
		
	}
	
	protected void drawFigure(Rectangle rect, Graphics graphics, String state) {
		
		Rectangle realRect = rect.getCopy();
		Color fillColor = getFillColor(state);
		
		graphics.setForegroundColor(fillColor);
		graphics.setBackgroundColor(fillColor);
		
		// The same colour is set as both foreground and background, so the oval has no outline of
		// a different colour.
		graphics.fillOval(realRect);
		
	}
	

	
	/**
	 * Matching ignores case, so "Hover" and "hover" both give hoverColor. Any state not in the
	 * list returns null.
	 */
	public Color getFillColor(String state) {
		if (state.equalsIgnoreCase("none")) {
			// When a restore state is pending and not null, restoreState is called first and the
			// method recurses with that state. For example, "none" with a pending "selected"
			// returns selectedColor.
			if (this.feedbackManager.hasRestoredState()) {
				String stateToBeRecovered = this.feedbackManager.getRestoreFeedbackState();
				if (stateToBeRecovered != null) {
					this.feedbackManager.restoreState();
					return getFillColor(stateToBeRecovered);
				}
			}
			return baseColor;
		}
		else if (state.equalsIgnoreCase("hover"))
			return hoverColor;
		else if (state.equalsIgnoreCase("selected"))
			return selectedColor;
		else if (state.equalsIgnoreCase("associated_source"))
			return getAssociatedSourceColor();
		else if (state.equalsIgnoreCase("associated_target"))
			return getAssociatedTargetColor();
		else if (state.equalsIgnoreCase("associated_clear"))
			return baseColor;
		
		
		return null;
	}
	
	
		
	
	/**
	 * Returns null, so the decoration supplies no separate feedback rectangle.
	 */
	public Rectangle getFeedbackFigureBounds() {
		//supply the feedback outer-rectangle for some objects requring feedback
		return null;
	}

	
	public String getFeedbackState() {
		//the method of get current feedback status, 
		return this.feedbackManager.getFeedbackState();
	}

	
	public void setFeedbackState(String state,EditPart sourceEditPart) {
		//this method accepts the requesting edit part as the parameter
				this.feedbackManager.setFeedbackState(state, sourceEditPart);
		
	}
	

	
		
	protected Color getAssociatedSourceColor() {
		return SystemGraphicalEditorUtils.getInstance().getInComingHighLightColor();
	}
	

	protected Color getAssociatedTargetColor() {
		return SystemGraphicalEditorUtils.getInstance().getOutgoingHighLightColor();
	}

}
