/*
 * Removes a given JAAS auth data entry as an undoable command, locating it by its current position
 * in the model's list at execute time.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;

/**
 * This removes a JAAS Auth Data entry.
 */
public class RemoveJAASEntryCommand extends ConfigurationCommand {
	protected JAASAuthData data;
	protected int index = -1;

	public RemoveJAASEntryCommand(WASServerConfiguration config, JAASAuthData newData){
		super(config, WebSpherePluginV51.getResourceStr("L-RemoveJAASEntry"));
		data = newData;
	}
	public void execute() {
		// indexOf gives -1 when the entry is not in the list, and that value is passed on to the
		// removal unchanged.
		index = config.getConfigModel().getJaasAuthEntries().indexOf(data);
		config.removeJAASAuthDataEntry(index);
	}
	public void undo() {
		// No index is passed, so where the entry reappears is decided by addJAASAuthDataEntry.
		config.addJAASAuthDataEntry(data);
	}
}
