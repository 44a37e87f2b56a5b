/*
 * Removes one entry from a level's variable map list in a server configuration, keeping the
 * removed entry so undo can put it back at that level and position.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.VariableMapEntryInfo;

import java.util.List;

/**
 * Command to remove a variable map entry.
 */
public class RemoveVariableMapEntryCommand extends ConfigurationCommand {

	protected int levelKey;
	protected int index;
	protected VariableMapEntryInfo variableMapEntry;
	
	public RemoveVariableMapEntryCommand(WASServerConfiguration config, int curLevelKey, int curIndex) {
		super(config, WebSpherePluginV51.getResourceStr("L-RemoveVariableMapEntryCommandDescription"));
		levelKey = curLevelKey;
		index = curIndex;
	}
	
	public void execute() {
		List curVariableMapLst = config.getVariableMapEntries(levelKey);
		// A missing list or an index outside 0..size-1 makes execute do nothing.
		if (curVariableMapLst != null && index >=0 && index<curVariableMapLst.size()) {
			// Read before removal, since afterwards that slot holds another entry or none.
			variableMapEntry = (VariableMapEntryInfo)curVariableMapLst.get(index);
			config.removeVariableMapEntry (levelKey, index);
		}
	}

	public void undo() {
		// The position the configuration returns becomes the index for any later execute.
		index = config.addVariableMapEntry(levelKey, index, variableMapEntry);
	}
}
