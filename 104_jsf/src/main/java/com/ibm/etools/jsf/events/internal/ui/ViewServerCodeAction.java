package com.ibm.etools.jsf.events.internal.ui;

import com.ibm.etools.jsf.ResourceHandler;

import org.eclipse.gef.commands.Command;

/**
 * Offers to view server code whenever the page is JSF and has a registered code-behind language
 * other than "none".
 */
public class ViewServerCodeAction extends CodeBehindActionBase {

	public ViewServerCodeAction() {
		super(
				ResourceHandler.getString("ViewServerCodeAction.1"),
				ResourceHandler.getString("ViewServerCodeAction.1"));
	}

	private LaunchCodeBehindEditorCommand command = new LaunchCodeBehindEditorCommand(
			this);

	/**
	 * Provide command for execute
	 * 
	 */
	protected Command getCommandForExec() {
		return command;
	}

	/**
	 * Provide command for update
	 * 
	 */
	protected Command getCommandForUpdate() {
		return getCommandForExec();
	}

	/**
	 * Determines whether or not to present the action
	 * 
	 * @return boolean
	 */
	public boolean isVisible() {
		boolean result = false;
		// isJSFPage() goes first so the language checks never run with a null domain.
		if (isJSFPage() && !isLanguageNone() && doesLanguageExist()) {
			result = true;
		}
		return result;
	}
}
