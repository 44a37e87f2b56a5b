/*
 * Command that removes the MIME entry at an index from the server configuration. undo reinserts
 * the saved entry at that same index.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.config.applicationserver.MimeEntry;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/** 
 * Removes a MIME mapping.
 */
public class RemoveMimeMappingCommand extends ConfigurationCommand {
	protected int index;
	protected MimeEntry mimeEntry;

	public RemoveMimeMappingCommand(ServerConfiguration config, int index) {
		super(config);
		this.index = index;
	}

	public boolean execute() {
		// The entry is fetched first because it cannot be read back once removeMimeEntry has run.
		mimeEntry = config.getMimeEntry(index);
		config.removeMimeEntry(index);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveMimeMappingCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveMimeMappingCommandDescription");
	}

	public void undo() {
		// Reinserts at the stored index, not at the end, so the entry list regains its former
		// order if nothing else changed in between.
		config.addMimeEntry(index, mimeEntry);
	}
}
