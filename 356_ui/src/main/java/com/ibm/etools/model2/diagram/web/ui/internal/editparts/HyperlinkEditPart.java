/*
 * Base shape for the welcome node's links. It builds a HyperLinkFigure with a toolbar layout, a
 * left-aligned label that does not wrap and the platform hyperlink cursor, and it recolours the
 * figure from shared HyperlinkSettings on each visual refresh. Subclasses set the text and react
 * to clicks. Dragging goes through the welcome selection policy, and assistive tools get the label
 * text as the name.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.editparts;

import com.ibm.etools.model2.diagram.web.ui.internal.editpolicies.WelcomeSelectionEditPolicy;
import com.ibm.etools.model2.diagram.web.ui.internal.figures.HyperLinkFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.HyperlinkSettings;

/**
 * Welcome node child.
 */
public class HyperlinkEditPart extends ShapeEditPart {

	public HyperlinkEditPart(View view) {
		super(view);
	}
	
	protected void createDefaultEditPolicies() {
	    super.createDefaultEditPolicies();
	    // Replacing the primary drag role swaps the default drag and selection behaviour for the
	    // welcome-specific policy.
	    installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
	                  new WelcomeSelectionEditPolicy());
	}
	
	protected IFigure createFigure() {
		HyperLinkFigure figure = new HyperLinkFigure();
		ToolbarLayout layout = new ToolbarLayout();
		figure.setLayoutManager(layout);
		figure.getLabel().setTextAlignment(PositionConstants.LEFT);
		figure.getLabel().setTextWrap(false);
		figure.setCursor(getSettings().getHyperlinkCursor());
		return figure;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#deactivate()
	 */
	public void deactivate() {
		super.deactivate();
	}
	
	protected AccessibleEditPart getAccessibleEditPart() {
		// The accessible part is created once and reused, but its name is read from the label on
		// each query, so later setText calls are reflected.
		if (accessibleEP == null)
			accessibleEP = new AccessibleGraphicalEditPart() {
				public void getName(AccessibleEvent e) {
					e.result = ((HyperLinkFigure)getFigure()).getLabel().getText();
				}
			};
		return accessibleEP;
	}

	public WrappingLabel getLabel() {
		return ((HyperLinkFigure)getFigure()).getLabel();
	}

	private HyperlinkSettings settings;
	
	/**
	 * Built on first use from the workbench display and then kept, so the cursor set in
	 * createFigure and every colour refresh use one instance.
	 */
	private HyperlinkSettings getSettings() {
		if (settings == null) {
			settings = new HyperlinkSettings(PlatformUI.getWorkbench().getDisplay());
		}
		return settings;
	}
	

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractEditPart#isSelectable()
	 */
	public boolean isSelectable() {
		return true;
	}
	
	protected void refreshFontColor() {
		super.refreshFontColor();
		HyperLinkFigure figure = (HyperLinkFigure)getFigure();
		figure.setRegularForeground(getSettings().getForeground());
		figure.setRegularBackground(getSettings().getForeground());
		figure.setActiveForeground(getSettings().getActiveForeground());
		figure.setActiveBackground(getSettings().getActiveForeground());
	}
	
	protected void refreshVisuals() {
		super.refreshVisuals();
		// Calling refreshFontColor here reapplies the hyperlink colours after the superclass has
		// refreshed its visuals.
		refreshFontColor();
	}
	
	public void setText(String text) {
		((HyperLinkFigure)getFigure()).setText(text);
	}

}
