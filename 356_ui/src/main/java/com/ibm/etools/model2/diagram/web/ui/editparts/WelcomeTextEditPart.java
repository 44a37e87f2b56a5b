/*
 * Shows the welcome message as a fixed, left-aligned label inside the welcome compartment. The
 * text always comes from the message bundle rather than the model. The part cannot be selected,
 * edited or parsed, so edit text and tooltip both return the same message.
 */
package com.ibm.etools.model2.diagram.web.ui.editparts;

import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.NonResizableTextEditPolicy;

public class WelcomeTextEditPart extends TextCompartmentEditPart { 

	public WelcomeTextEditPart(EObject model) {
		super(model);
	}

	public void activate() {
		super.activate();
		// Margins are top 0, left 5, bottom 0 and right 10 device pixels in logical units, applied
		// on each activation.
		getFigure().setBorder(new MarginBorder(getMapMode().DPtoLP(0),
				getMapMode().DPtoLP(5), getMapMode().DPtoLP(0),
				getMapMode().DPtoLP(10)));
		getLabel().setTextAlignment(PositionConstants.LEFT);
	    getLabel().setTextWrapAlignment(PositionConstants.LEFT);
	}
	
	protected String getLabelText() {
		return Messages.wde_welcome_text;
	}

	/**
	 * Default EditPolicies are installed here.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		
		// A non-resizable text policy takes the primary drag role in place of the inherited one.
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
				new NonResizableTextEditPolicy());
	}
	
	protected void refreshFontColor() {
		super.refreshFontColor();
	}

	public String getEditText(){
		return (String)getLabelText();
	}

	protected String getToolTipText() {
		return (String)getLabelText();
	}

	public boolean isSelectable() {
		return false;
	}
	
	protected boolean isEditable() {
		return false;
	}

	public IParser getParser() {
		return null;
	}

}
