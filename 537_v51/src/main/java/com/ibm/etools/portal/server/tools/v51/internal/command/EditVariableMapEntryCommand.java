package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.VariableMapEntryInfo;

/**
 * A command to edit a variable map entry.
 */
public class EditVariableMapEntryCommand extends ConfigurationCommand {
	protected int						levelKey;
	protected int						index;
	protected VariableMapEntryInfo		oldVariableMapEntryInfo;
	protected VariableMapEntryInfo		variableMapEntryInfo;

	/**
	 * EditVariableMapEntryCommand constructor.
	 * 
	 * @param configuration WASServerConfiguration
	 * @param curLevelKey int
	 * @param index int
	 * @param curVariableMapEntryInfo VariableMapEntryInfo
	 */
	public EditVariableMapEntryCommand(WASServerConfiguration configuration, int curLevelKey, int index, VariableMapEntryInfo curVariableMapEntryInfo) {
		super(configuration, WebSpherePluginV51.getResourceStr("L-EditVariableMapEntryCommandLabel"));
		levelKey = curLevelKey;
		this.index = index;
		// The info is kept by reference, not copied, so the caller should not change it after
		// building the command.
		variableMapEntryInfo = curVariableMapEntryInfo;
	}

	/**
	 * executes this command.
	 */
	public void execute() {
		// Undo depends on this return value, so execute must precede undo.
		oldVariableMapEntryInfo = config.editVariableMapEntry(levelKey, index, variableMapEntryInfo);
	}

	/**
	 * undoes this command.
	 */
	public void undo() {
		// Undo addresses the entry by the same level and index, so that position must still hold
		// it.
		config.editVariableMapEntry(levelKey, index, oldVariableMapEntryInfo);
	}

}
