/*
 * Undoable command that turns the universal test client flag on the WeblogicConfiguration on or
 * off. execute records the current flag before applying the new one, and undo sets the recorded
 * flag back.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;

public class SetUniversalTestClientCommand extends ConfigurationCommand {
	private boolean enabled;
	/**
	 * False until execute runs, so execute must come before undo for undo to restore the real
	 * prior state.
	 */
	private boolean oldEnabled;

	public SetUniversalTestClientCommand(WeblogicConfiguration configuration, boolean enabled) {
		super(configuration);
		this.enabled = enabled;
	}

	public void undo() {
		super.configuration.setUniversalTestClientEnabled(oldEnabled);
	}

	public String getLabel() {
		return ServerPlugin.getResource("%configurationEditorActionSetUniversalTestClient");
	}

	public String getDescription() {
		return ServerPlugin.getResource("%configurationEditorActionSetUniversalTestClientDescription");
	}

	public boolean execute() {
		oldEnabled = super.configuration.isUniversalTestClientEnabled();
		super.configuration.setUniversalTestClientEnabled(enabled);
		return true;
	}
}
