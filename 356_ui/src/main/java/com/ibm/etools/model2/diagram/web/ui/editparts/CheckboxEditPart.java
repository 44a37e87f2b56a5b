/*
 * Edit part that draws a diagram view as a GMFCheckBox figure, with margins scaled by the map mode
 * and children stacked by a toolbar layout. It gives the figure's label text as the accessible
 * name, installs a WelcomeSelectionEditPolicy, and passes text, change listeners and font colour
 * through to the figure.
 */
package com.ibm.etools.model2.diagram.web.ui.editparts;

import com.ibm.etools.model2.diagram.web.ui.internal.editpolicies.WelcomeSelectionEditPolicy;
import com.ibm.etools.model2.diagram.web.ui.figures.GMFCheckBox;
import com.ibm.etools.model2.diagram.web.ui.figures.HyperLinkFigure;

import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Color;

public class CheckboxEditPart extends GraphicalEditPart {

	/**
	 * @param view
	 */
	public CheckboxEditPart(View view) {
		super(view);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getAccessibleEditPart()
	 */
	protected AccessibleEditPart getAccessibleEditPart() {
		// Created once on first request and reused; the accessible name is read from the checkbox
		// label at query time, so it follows text changes.
		if (accessibleEP == null)
			accessibleEP = new AccessibleGraphicalEditPart() {
				public void getName(AccessibleEvent e) {
					e.result = ((GMFCheckBox)getFigure()).getLabel().getText();
				}
			};
		return accessibleEP;
	}	

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
		GMFCheckBox box = new GMFCheckBox();
		// Margins of 10 top, 5 left, 5 bottom and 10 right device pixels, converted to logical
		// units by the map mode.
		box.setBorder(new MarginBorder(getMapMode().DPtoLP(10), getMapMode().DPtoLP(5), getMapMode().DPtoLP(5), getMapMode().DPtoLP(10)));
		box.setLayoutManager(new ToolbarLayout());
		return box;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createDefaultEditPolicies()
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Installed after the defaults, so it replaces any policy the superclass put under the
		// same role key.
		installEditPolicy("PrimaryDrag Policy", new WelcomeSelectionEditPolicy()); //$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.EditPart#isSelectable()
	 */
	public boolean isSelectable() {
		// The checkbox can always be selected.
		return true;
	}
	
	public void setText(String text) {
		((GMFCheckBox)getFigure()).setText(text);
	}
	
	public void addChangeListener(ChangeListener listener) {
		((HyperLinkFigure)getFigure()).addChangeListener(listener);
	}
	
	public void removeChangeListener(ChangeListener listener) {
		((HyperLinkFigure)getFigure()).removeChangeListener(listener);
	}
	
	public WrapLabel getLabel() {
	    return ((GMFCheckBox)getFigure()).getLabel();
	}
	
	protected void refreshVisuals(){
	    super.refreshVisuals();
	    // Reapplies the view's stored font colour, which reaches setFontColor below.
	    refreshFontColor();
	}
	
	protected void setFontColor(Color color){

	    // Only the label's foreground colour is set.
	    getLabel().setForegroundColor(color);
	}
}
