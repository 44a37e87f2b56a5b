/*
 * An undoable configuration edit that sets the universal test client flag on a WebLogic
 * configuration working copy and remembers the earlier value so undo can restore it.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.IWeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

public class SetUniversalTestClientCommand extends ConfigurationCommand {
	private boolean enabled;
	private boolean oldEnabled;

	public SetUniversalTestClientCommand(IWeblogicConfigurationWorkingCopy configuration, boolean enabled) {
		super(configuration);
		this.enabled = enabled;
	}

	/**
	 * @see ITask#undo()
	 */
	public void undo() {
		// oldEnabled is filled only by execute, so calling undo before execute sets the flag to
		// false, the field's default.
		configuration.setUniversalTestClientEnabled(oldEnabled);
	}

	/**
	 * @see ITask#getLabel()
	 */
	public String getLabel() {
		return Translate.getString("configurationEditorActionSetUniversalTestClient");
	}

	/**
	 * @see ITask#getDescription()
	 */
	public String getDescription() {
		return Translate.getString("configurationEditorActionSetUniversalTestClientDescription");
	}

	/**
	 * @see ITask#execute()
	 */
	public boolean execute() {
		// The current value is read before the change, so after execute(false) on an enabled
		// configuration, undo sets it back to true.
		oldEnabled = configuration.isUniversalTestClientEnabled();
		configuration.setUniversalTestClientEnabled(enabled);
		return true;
	}
}
