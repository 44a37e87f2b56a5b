/*
 * Undoable command that replaces the MIME mapping at a given index. It keeps the previous mapping
 * returned by editMimeEntry so that undo can restore it.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.MimeTypeInfo;

public class EditMimeTypeCommand extends ConfigurationCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected int index;
	/**
	 * Null until execute runs; undo passes it straight to editMimeEntry.
	 */
	protected MimeTypeInfo oldMimeTypeInfo;
	protected MimeTypeInfo mimeTypeInfo;
	/**
	 * @param config com.ibm.etools.websphere.tools.ServerConfiguration
	 * @param index int
	 * @param mimeTypeInfo com.ibm.etools.websphere.tools.util.MimeTypeInfo
	 */
	public EditMimeTypeCommand(ServerConfiguration config, int index, MimeTypeInfo mimeTypeInfo) {
		super(config);
		this.index = index;
		this.mimeTypeInfo = mimeTypeInfo;
	}
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() {
		// The saved value is whatever sat at the index when the edit ran.
		oldMimeTypeInfo = config.editMimeEntry(index, mimeTypeInfo);
		return true;
	}
	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-EditMimeTypeCommandDescription"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-EditMimeTypeCommandLabel"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#undo()
	 */
	public void undo() {
		// Restores by position, so edits made to the MIME list after this one must be undone
		// first.
		config.editMimeEntry(index, oldMimeTypeInfo);
	}
}
