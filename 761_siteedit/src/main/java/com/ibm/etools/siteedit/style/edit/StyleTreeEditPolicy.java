/*
 * Tree edit policy that routes requests for style tree parts. Preference requests go to
 * createPreferencesCommand, move requests are delegated to the host's parent, and the policy never
 * names itself a target. Helper methods reach the active editor through the workbench to find its
 * project or its selected figure.
 */
package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.UnexecutableCommand;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.AbstractEditPolicy;
import com.ibm.etools.siteedit.style.commands.PreferencesCommand;
import com.ibm.etools.siteedit.style.editor.StyleEditorPart;
import com.ibm.etools.siteedit.style.figures.PropFigure;
import com.ibm.etools.siteedit.style.util.StyleAttributesDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class StyleTreeEditPolicy extends AbstractEditPolicy {
	private StyleAttributesDialog dlg = null;
	private PreferencesCommand cmd = null;

	/**
	 * @see com.ibm.etools.gef.EditPolicy#getCommand(com.ibm.etools.gef.Request)
	 */
	public Command getCommand(Request request) {
		if ("edit.preferences".equals(request.getType())) //$NON-NLS-1$
			return createPreferencesCommand(request);
		else
			return super.getCommand(request);
	}

	/**
	 * @see com.ibm.etools.gef.editpolicies.AbstractEditPolicy#getMoveCommand(com.ibm.etools.gef.Request)
	 */
	protected Command getMoveCommand(Request request) {
		EditPart host = getHost().getParent();
		if (host != null) {
			// The request is retyped to move children for the parent and then set back to move, so
			// it leaves with type move whatever type it held before.
			request.setType("move children");
			Command command = host.getCommand(request);
			request.setType("move");
			return command;
		} else
			return UnexecutableCommand.INSTANCE;
	}

	/**
	 * @see com.ibm.etools.gef.editpolicies.AbstractEditPolicy#getTargetEditPart(com.ibm.etools.gef.Request)
	 */
	public EditPart getTargetEditPart(Request request) {
		// Returning null means this policy never chooses a target part.
		return null;
	}

	// Preferences editing is not supported here; no command is produced.
	protected Command createPreferencesCommand(Request request) {
		cmd = null;
		return cmd;
	}

	public IProject getProject() {
		IProject value = null;
		// Reads the active editor of the active page; only a StyleEditorPart supplies a project,
		// otherwise the result is null.
		IEditorPart edSite = (IEditorPart) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (edSite instanceof StyleEditorPart) {
			value = ((StyleEditorPart) edSite).getProject();
		}

		return value;
	}
	
	public PropEditPart getTop(){
		EditPart value = null;
		EditPart host = this.getHost();
		
		// Only a PropEditPart host yields a top part; its getTop result is cast to PropEditPart.
		if (host instanceof PropEditPart){
			value = ((PropEditPart) host).getTop();
			return (PropEditPart) value;
		}
		
		return null;
	}
	
	public PropFigure getFigure(){
		IEditorPart edSite = (IEditorPart) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (edSite instanceof StyleEditorPart) {
			return ((StyleEditorPart) edSite).findSelectedFigure();
		}
		return null;
	}

}
