/*
 * Shows a diagram node as a clickable hyperlink figure whose cursor and colours come from the
 * workbench hyperlink settings. createFigure builds and aligns the figure, and refreshVisuals
 * reapplies the link colours on each refresh. The accessible name, setText and getLabel all cast
 * to HyperLinkFigure, so getFigure must return that type.
 */
package com.ibm.etools.model2.diagram.web.ui.editparts;

import com.ibm.etools.model2.diagram.web.ui.editpolicies.WelcomeSelectionEditPolicy;
import com.ibm.etools.model2.diagram.web.ui.figures.HyperLinkFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart.AccessibleGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.HyperlinkSettings;

public class HyperlinkEditPart extends ShapeEditPart {

	/**
	 * Created by getSettings on first use and then reused for both the cursor and the colours.
	 */
	private HyperlinkSettings settings;

	public HyperlinkEditPart(View view) {
		super(view);
	}
	
	protected AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEP == null) {
			accessibleEP = new AccessibleGraphicalEditPart() {
				public void getName(AccessibleEvent e) {
					// Screen readers get the label's current text, so the name follows setText
					// without extra bookkeeping.
					e.result = ((HyperLinkFigure)getFigure()).getLabel().getText();

				}				
			};
		}
		return accessibleEP;
	}
	
	protected IFigure createFigure() {

		HyperLinkFigure figure = new HyperLinkFigure();
		figure.setLayoutManager(new ToolbarLayout());
		figure.getLabel().setTextAlignment(PositionConstants.LEFT);
		figure.getLabel().setTextWrapAlignment(PositionConstants.LEFT);
		// The cursor comes from the hyperlink settings, which getSettings creates on first call.
		figure.setCursor(getSettings().getHyperlinkCursor());
		return figure;
	}
	
	private HyperlinkSettings getSettings() {
		if (settings == null)
			settings = new HyperlinkSettings(PlatformUI.getWorkbench().getDisplay());
		return settings;
	}
	protected void refreshVisuals() {
		super.refreshVisuals();
		// Runs after the inherited refresh so the link colours are set again whenever visuals
		// refresh.
		refreshFontColor();
	}
	
	protected void refreshFontColor() {
		// The inherited font colour is set first, then replaced by the settings' regular and
		// active colours.
		super.refreshFontColor();
		HyperLinkFigure figure = (HyperLinkFigure)getFigure();
		figure.setRegularForeground(getSettings().getForeground());
		figure.setRegularBackground(getSettings().getForeground());
		figure.setActiveForeground(getSettings().getActiveForeground());
		figure.setActiveBackground(getSettings().getActiveForeground());
	}

	/**
	 * Default EditPolicies are installed here.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		
		// Replaces the inherited primary drag policy with WelcomeSelectionEditPolicy for this
		// node.
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
				new WelcomeSelectionEditPolicy());
	}

	public void deactivate() {
		super.deactivate();
	}									   
    
    public void setText(String text){
		((HyperLinkFigure)getFigure()).setText(text);	
    }
    
    public boolean isSelectable() {
    	return true;
	}
    
	public WrapLabel getLabel() {
		return ((HyperLinkFigure)getFigure()).getLabel();
	}

}
