package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * A command to edit a resource property of a data source.
 */
public class EditResourcePropertyCommand extends ConfigurationCommand {
	protected int						index;
	protected DataSource				dataSource;
	protected ResourcePropertyInfo		oldResourcePropertyInfo;
	protected ResourcePropertyInfo		resourcePropertyInfo;
	protected int						levelKey;

	/**
	 * EditResourcePropertyCommand constructor.
	 * 
	 * @param config WASServerConfiguration
	 * @param curLevelKey int
	 * @param index int
	 * @param curDataSource DataSource
	 * @param curResourcePropertyInfo ResourcePropertyInfo
	 */
	public EditResourcePropertyCommand(WASServerConfiguration config, int curLevelKey, int index, DataSource curDataSource, ResourcePropertyInfo curResourcePropertyInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-EditResourcePropertyCommandLabel"));
		this.index = index;
		dataSource = curDataSource;
		// The info is kept by reference, not copied, so the caller should not change it after
		// building the command.
		resourcePropertyInfo = curResourcePropertyInfo;
		levelKey = curLevelKey;
	}

	/**
	 * executes this command.
	 */
	public void execute() {
		// Undo writes back the returned info, so execute must run before undo.
		oldResourcePropertyInfo = config.editResourceProperty(levelKey, index, dataSource, resourcePropertyInfo);
	}

	/**
	 * undoes this command.
	 */
	public void undo() {
		// Undo addresses the property by the same level and index, so that position must still
		// hold it.
		config.editResourceProperty(levelKey, index, dataSource, oldResourcePropertyInfo);
	}
}
