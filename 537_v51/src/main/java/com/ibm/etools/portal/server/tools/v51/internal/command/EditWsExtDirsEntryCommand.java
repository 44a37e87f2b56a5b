/*
 * Changes the ws.ext.dirs system property entry at a given position to a new path. execute reads
 * the current path at that position, removes it by name and value, and adds the new path back at
 * the same index. undo does the reverse with the saved old path.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Changes one ws.ext.dirs path
 */
public class EditWsExtDirsEntryCommand extends ConfigurationCommand {
	protected String	path;
	protected String	oldPath;
	protected int		index;

	/**
	 * EditWsExtDirsEntryCommand constructor.
	 * 
	 * @param config WASServerConfiguration
	 * @param index int
	 * @param curPath String
	 */
	public EditWsExtDirsEntryCommand(WASServerConfiguration config, int index, String curPath) {
		super(config, WebSphereCorePlugin.getResourceStr("L-EditWsExtDirsEntryCommandLabel"));
		path = curPath;
		this.index = index;
	}

	/**
	 * executes this command.
	 */
	public void execute() {
		// Any exception raised in these steps is caught and discarded, so execute returns normally
		// and the steps after the failing one are skipped.
		try {
			Property p = (Property) config.getConfigModel().getSystemProperties("ws.ext.dirs").get(index);
			oldPath = p.getValue();
			config.removeSystemProperty("ws.ext.dirs", oldPath);
			config.addSystemProperty(index, "ws.ext.dirs", path);
		} catch (Exception e) {
		}
	}

	/**
	 * undoes this command.
	 */
	public void undo() {
		config.removeSystemProperty("ws.ext.dirs", path);
		config.addSystemProperty(index, "ws.ext.dirs", oldPath);
	}
}
