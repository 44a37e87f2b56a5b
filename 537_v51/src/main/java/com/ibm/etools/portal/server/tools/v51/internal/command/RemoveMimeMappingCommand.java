/*
 * Removes the MIME entry at a fixed index as an undoable command. It keeps the entry so undo can
 * reinsert it at that same index.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.websphere.models.config.host.MimeEntry;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * This class removes a Mime Mapping entry.
 */
public class RemoveMimeMappingCommand extends ConfigurationCommand {

	protected int index;
	protected MimeEntry mimeEntry;

	public RemoveMimeMappingCommand(WASServerConfiguration config, int index) {
		super(config, WebSphereCorePlugin.getResourceStr("L-RemoveMimeMappingCommandDescription"));
		this.index = index;
	}

	public void execute() {
		// Captured before removal; mimeEntry is null until execute runs.
		mimeEntry = config.getMimeEntry(index);
		config.removeMimeEntry(index);
	}

	public void undo() {
		config.addMimeEntry(index, mimeEntry);
	}	
}
