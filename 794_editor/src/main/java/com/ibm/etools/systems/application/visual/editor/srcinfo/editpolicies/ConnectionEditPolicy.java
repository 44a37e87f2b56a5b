/*
 * Builds the open command for a diagram connection by borrowing the open policy of the
 * connection's source end. The result is wrapped so the editor ends up on a line. Subclasses
 * choose that line through getLineNumber, from the connection's semantic element, and can swap the
 * wrapper through getEditCommand.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies;

import com.ibm.etools.systems.application.visual.editor.editparts.impl.SystemConnectionEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.OpenEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

public class ConnectionEditPolicy extends OpenEditPolicy {

	public static final String copyright = 
			"(c) Copyright Northwind Software 2008.";

	@Override
	protected Command getOpenCommand(Request request) {
		
		EditPart part = getTargetEditPart(request);
        if (part != null && part instanceof SystemConnectionEditPart) {
        	EditPart source = ((SystemConnectionEditPart)part).getSource();
    		// If the source has no "OpenPolicy", this method returns null and opening the
    		// connection does nothing.
    		EditPolicy policy = source.getEditPolicy("OpenPolicy");
    		if (policy != null) {
    			int lineNumber = 1;
    			View notationView = ((SystemConnectionEditPart)part).getNotationView();
    			if (notationView != null) {
    				EObject semanticElement = ViewUtil.resolveSemanticElement(notationView);
    				lineNumber = getLineNumber(semanticElement);
    			}
    			// The original request is passed to the source's policy, so the command opens the
    			// source end, not the connection.
    			Command editCommand = policy.getCommand(request);
    			return getEditCommand(editCommand, lineNumber);
    		}
        }
		
		return null;
	}


	protected int getLineNumber(EObject element) {
		return 1;
	}


	protected ConnectionEditCommand getEditCommand(Command editCommand,
			int lineNumber) {
		return new ConnectionEditCommand(editCommand, lineNumber);
	}


}
