/*
 * Undoable command that adds a MIME type mapping to the server configuration and removes it on
 * undo by the index that addMimeEntry returned.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;
import com.ibm.etools.websphere.tools.util.MimeTypeInfo;

public class AddMimeMappingCommand extends ConfigurationCommand {
	protected MimeTypeInfo mimeTypeInfo;
	/**
	 * Holds -1 until execute stores the returned index.
	 */
	protected int index = -1;

	public AddMimeMappingCommand(WASServerConfiguration config, MimeTypeInfo curMimeTypeInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-AddMimeMappingCommandLabel")); //$NON-NLS-1$
		mimeTypeInfo = curMimeTypeInfo;
	}

	public void execute() {
		index = config.addMimeEntry(mimeTypeInfo);
	}

	public void undo() {
		config.removeMimeEntry(index);
	}
}
