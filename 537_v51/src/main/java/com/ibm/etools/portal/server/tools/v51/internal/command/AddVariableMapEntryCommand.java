/*
 * Undoable command that adds a variable map entry at a given level of the server configuration and
 * removes it on undo by the index that execute recorded.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.VariableMapEntryInfo;

public class AddVariableMapEntryCommand extends ConfigurationCommand {
	protected int levelKey;
	protected VariableMapEntryInfo variableMapEntryInfo;
	protected int index = -1;

	public AddVariableMapEntryCommand(WASServerConfiguration config, int curLevelKey, VariableMapEntryInfo curVariableMapEntryInfo) {
		super(config, WebSpherePluginV51.getResourceStr("L-AddVariableMapEntryCommandLabel")); //$NON-NLS-1$
		levelKey = curLevelKey;
		variableMapEntryInfo = curVariableMapEntryInfo;
	}

	public void execute() {
		// The middle argument is fixed at -1. The returned value is what undo later passes to
		// removeVariableMapEntry.
		index = config.addVariableMapEntry(levelKey,-1,variableMapEntryInfo);
	}

	public void undo() {
		config.removeVariableMapEntry(levelKey,index);
	}

}
