/*
 * Handles inline renaming of a node. getDirectEditCommand wraps the cell editor's text in a rename
 * command, but only when the host model is an FCMNode; otherwise it gives null. While the user
 * types, showCurrentEditValue writes the same text into the node figure's display name and
 * revalidates the figure, so the label previews the edit without touching the model.
 */
package com.ibm.etools.fcb.editpolicies;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.commands.FCBUpdateNodeNameCommand;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.figure.FCBNodeFigure;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;

/**
 * This edit policy provides inline edit capabilities for renaming
 * a <code>Node</code>.
 */

public class FCBDirectEditPolicy extends DirectEditPolicy {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
	"(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or " + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	protected Command getDirectEditCommand(DirectEditRequest request) {
			
		if (getHost().getModel() instanceof FCMNode){
			// The cell editor's value is cast to String, so the editor must produce text.
			String newText = (String) request.getCellEditor().getValue();
			FCMNode node = (FCMNode) getHost().getModel();
	
			return new FCBUpdateNodeNameCommand(node, newText );
		 }
		 return null;
	}
	

	/**
	 * @see org.eclipse.gef.editpolicies.DirectEditPolicy#showCurrentEditValue(org.eclipse.gef.requests.DirectEditRequest)
	 */
	protected void showCurrentEditValue(DirectEditRequest request) {
		if (getHost() instanceof FCBNodeEditPart) {
			FCBNodeFigure nodeFigure = (FCBNodeFigure) ((FCBNodeEditPart) getHost()).getFigure();
			nodeFigure.setDisplayName( (String) request.getCellEditor().getValue());
			// Revalidating lays the figure out again at once, so a longer or shorter name resizes
			// the label while typing.
			nodeFigure.validate();
		}
	}
}
