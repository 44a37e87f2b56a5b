/*
 * Undoable command that adds a MIME type mapping to a server configuration and removes it on undo
 * by the index the add returned.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.MimeTypeInfo;

public class AddMimeMappingCommand extends ConfigurationCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected MimeTypeInfo mimeTypeInfo;

	/**
	 * Index from addMimeEntry; it is -1 until execute runs.
	 */
	protected int index = -1;
	/**
	 * @param config com.ibm.etools.websphere.tools.ServerConfiguration
	 * @param mimeTypeInfo com.ibm.etools.websphere.tools.util.MimeTypeInfo
	 */
	public AddMimeMappingCommand(ServerConfiguration config, MimeTypeInfo mimeTypeInfo) {
		super(config);
		this.mimeTypeInfo = mimeTypeInfo;
	}
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() {
		// The configuration picks the position, and undo depends on this recorded value.
		index = config.addMimeEntry(mimeTypeInfo);
		return true;
	}
	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddMimeMappingCommandDescription"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddMimeMappingCommandLabel"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#undo()
	 */
	public void undo() {
		// Removal is by position, so undo order must mirror execute order in reverse.
		config.removeMimeEntry(index);
	}
}
