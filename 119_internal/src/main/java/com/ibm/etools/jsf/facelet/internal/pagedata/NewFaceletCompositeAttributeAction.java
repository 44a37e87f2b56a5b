/*
 * Editor action that opens the new composite attribute dialog. Execution and enablement each get a
 * fresh command bound to the current target edit domain.
 */
package com.ibm.etools.jsf.facelet.internal.pagedata;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;

import org.eclipse.gef.commands.Command;

public class NewFaceletCompositeAttributeAction extends HTMLEditorAction {
	
	public NewFaceletCompositeAttributeAction() {
		// The action ID is the simple class name, and the label comes from the localized messages.
		super(NewFaceletCompositeAttributeAction.class.getSimpleName(),
				Messages.NewFaceletCompositeAttributeAction_New);
	}
	
	@Override
	protected Command getCommandForExec() {
		return new NewFaceletCompositeAttributeCommand(getTarget());
	}
	
	@Override
	protected Command getCommandForUpdate() {
		// A new command is built for update as well, so it always reflects the current target.
		return new NewFaceletCompositeAttributeCommand(getTarget());
	}
	
}
