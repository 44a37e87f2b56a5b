/*
 * Base for undoable commands that edit a WeblogicConfiguration: it keeps the configuration for
 * subclasses, reports each command as undoable, and leaves execute, undo, label and description
 * abstract.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;

public abstract class ConfigurationCommand implements ICommand {
	protected WeblogicConfiguration configuration;

	public ConfigurationCommand(WeblogicConfiguration configuration) {
		this.configuration = configuration;
	}
	
	public boolean canUndo() {
		return true;
	}

	public abstract void undo();

	public abstract String getLabel();

	public abstract String getDescription();

	public abstract boolean execute();
}
