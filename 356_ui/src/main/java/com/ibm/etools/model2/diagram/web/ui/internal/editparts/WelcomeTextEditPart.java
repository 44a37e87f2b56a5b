/*
 * Shows the welcome message as a read-only, left-aligned, wrapping label. The text comes from the
 * message bundle, not the model. There is no parser, editing is disabled and the part cannot be
 * selected. The same message serves as the tooltip and as the edit text.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.editparts;

import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TextCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.NonResizableTextEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.label.ILabelDelegate;
import org.eclipse.gmf.runtime.diagram.ui.label.WrappingLabelDelegate;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;

/**
 * Read-only text shown in the welcome node.
 */
public class WelcomeTextEditPart extends TextCompartmentEditPart {
	
	public WelcomeTextEditPart(EObject model) {
		super(model);
	}
	
	public void activate() {
		super.activate();
		// Wrapping is switched on here because createLabelDelegate sets only alignment.
		// Justification is applied at the same time on the delegate that now exists.
		getFigure().setBorder(new MarginBorder(getMapMode().DPtoLP(0), getMapMode().DPtoLP(5), getMapMode().DPtoLP(0), getMapMode().DPtoLP(10)));
		getLabelDelegate().setTextAlignment(PositionConstants.LEFT);
		getLabelDelegate().setTextJustification(PositionConstants.LEFT);
		getLabelDelegate().setTextWrapOn(true);
	}
	
	protected void createDefaultEditPolicies() {
	    super.createDefaultEditPolicies();
	    // The non-resizable text policy takes the primary drag role, so the label offers no resize
	    // handles.
	    installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
	                  new NonResizableTextEditPolicy());
	}
	
	protected IFigure createFigure() {
		WrappingLabel fig = new WrappingLabel() {

			public void paint(Graphics graphics) {
				super.paint(graphics);
			}

		};

		return fig;
	}

	protected ILabelDelegate createLabelDelegate() {
		// The cast holds because createFigure returns a WrappingLabel.
		WrappingLabelDelegate toRet = new WrappingLabelDelegate((WrappingLabel)getFigure());
		toRet.setTextAlignment(PositionConstants.LEFT);
		toRet.setAlignment(PositionConstants.LEFT);
		return toRet;
	}

	public String getEditText() {
		return getLabelText();
	}
	
	protected String getLabelText() {
		return Messages.wde_welcome_text;
	}

	public IParser getParser() {
		return null;
	}

	protected boolean isEditable() {
		return false;
	}


	protected String getToolTipText() {
		return getLabelText();
	}

	public boolean isSelectable() {
		return false;
	}

	protected void refreshFontColor() {
		super.refreshFontColor();
	}

	
}
