package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.IWeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

/**
 * Command to set the listen port for a configuration.
 * 
 */
public class SetListenPortCommand extends ConfigurationCommand {
	protected int number;
	protected int oldNumber;

	/**
	 * Create a SetListenPortCommand command.
	 *
	 * @param configuration a WebLogic configuration
	 * @param number the new port number
	 */
	public SetListenPortCommand(IWeblogicConfigurationWorkingCopy configuration, int number) {
		super(configuration);
		this.number = number;
	}

	/**
	 * @see ITask#execute()
	 */
	public boolean execute() {
		// Read the current port first so undo can put it back. For example, with 7001 set to 8001
		// twice, undo leaves 8001.
		oldNumber = super.configuration.getListenPort();
		super.configuration.setListenPort(number);
		return true;
	}

	/**
	 * @see ITask#getDescription()
	 */
	public String getDescription() {
		return Translate.getString("configurationEditorActionModifyPortDescription");
	}

	/**
	 * @see ITask#getLabel()
	 */
	public String getLabel() {
		return Translate.getString("configurationEditorActionModifyPort");
	}

	/**
	 * @see ITask#undo()
	 */
	public void undo() {
		// Restores the port captured by the last execute.
		super.configuration.setListenPort(oldNumber);
	}
}
