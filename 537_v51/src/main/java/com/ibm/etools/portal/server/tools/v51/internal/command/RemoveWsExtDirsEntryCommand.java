/*
 * Removes a ws.ext.dirs system property entry with the given path as an undoable command. It
 * remembers the position reported by the removal so undo can put the entry back there.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command used to remove a ws.ext.dirs entry at any location in the XMI
 * 
 */
public class RemoveWsExtDirsEntryCommand extends ConfigurationCommand {
	protected String path;
	private int removedIndex = -1;
	
	public RemoveWsExtDirsEntryCommand(WASServerConfiguration config, String path) {
		super(config, WebSphereCorePlugin.getResourceStr("L-RemoveWsExtDirsEntryCommandLabel"));
		this.path = path;
	}
	
	public void execute() {
		// The returned position is kept for undo; removedIndex starts at -1 until execute runs.
		removedIndex = config.removeSystemProperty("ws.ext.dirs", path);
	}
	
	public void undo() {
		config.addSystemProperty(removedIndex, "ws.ext.dirs", path);
	}
	
}
