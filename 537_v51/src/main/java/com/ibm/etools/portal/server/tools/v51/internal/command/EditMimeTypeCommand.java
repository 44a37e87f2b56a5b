/*
 * Replaces the MIME type entry at a given index with supplied info as an undoable command. execute
 * stores the info returned by editMimeEntry, and undo writes that info back at the same index, so
 * undo only has something to restore after execute has run.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;
import com.ibm.etools.websphere.tools.util.MimeTypeInfo;

public class EditMimeTypeCommand extends ConfigurationCommand {
	protected int						index;
	protected MimeTypeInfo	oldMimeTypeInfo;
	protected MimeTypeInfo	mimeTypeInfo;
	/**
	 * EditMimeTypeCommand constructor.
	 * 
	 * @param config WASServerConfiguration
	 * @param index int
	 * @param curMimeTypeInfo MimeTypeInfo
	 */
	public EditMimeTypeCommand(WASServerConfiguration config, int index, MimeTypeInfo curMimeTypeInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-EditMimeTypeCommandLabel"));
		this.index = index;
		this.mimeTypeInfo = curMimeTypeInfo;
	}
	/**
	 * executes this command.
	 */
	public void execute() {
		oldMimeTypeInfo = config.editMimeEntry(index, mimeTypeInfo);
	}
	/**
	 * undoes this command.
	 */
	public void undo() {
		config.editMimeEntry(index, oldMimeTypeInfo);
	}
}
