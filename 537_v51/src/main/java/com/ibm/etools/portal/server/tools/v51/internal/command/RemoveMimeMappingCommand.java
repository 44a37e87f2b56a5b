package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.util.MimeTypeInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * This class removes a Mime Mapping entry.
 */
public class RemoveMimeMappingCommand extends ConfigurationCommand {

	protected int index;
	protected MimeTypeInfo mimeEntry;

	public RemoveMimeMappingCommand(WASServerConfiguration config, int index) {
		super(config, WebSphereCorePlugin.getResourceStr("L-RemoveMimeMappingCommandDescription"));
		this.index = index;
	}

	public void execute() {
		// Read before removal, because afterwards this index names the next entry.
		mimeEntry = (MimeTypeInfo) config.getMimeEntries().get(index);
		config.removeMimeEntry(index);
	}

	public void undo() {
		// The configuration appends the mapping again; the index it returns replaces the old one
		// for any later execute().
		index = config.addMimeEntry(mimeEntry);
	}	
}
