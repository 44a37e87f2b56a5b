package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * A command to edit a resource property of a WAS 4.0 data source.
 */
public class EditWAS40ResourcePropertyCommand extends ConfigurationCommand {
	protected int						index;
	protected WAS40DataSource			dataSource;
	protected ResourcePropertyInfo		oldResourcePropertyInfo;
	protected ResourcePropertyInfo		resourcePropertyInfo;
	protected int						levelKey;

	/**
	 * EditWAS40ResourcePropertyCommand constructor.
	 * 
	 * @param configuration WASServerConfiguration
	 * @param curLevelKey int
	 * @param index int
	 * @param curDataSource WAS40DataSource
	 * @param curResourcePropertyInfo ResourcePropertyInfo
	 */
	public EditWAS40ResourcePropertyCommand(WASServerConfiguration configuration, int curLevelKey, int index, WAS40DataSource curDataSource, ResourcePropertyInfo curResourcePropertyInfo) {
		super(configuration, WebSphereCorePlugin.getResourceStr("L-EditResourcePropertyCommandLabel"));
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
		// This passes a WAS40DataSource to editResourceProperty, so the overload for that type is
		// the one chosen. The returned info is what undo restores.
		oldResourcePropertyInfo = config.editResourceProperty(levelKey, index, dataSource, resourcePropertyInfo);
	}

	/**
	 * undoes this command.
	 */
	public void undo() {
		// Undo writes the old info back to the same level and index, which must still hold this
		// property.
		config.editResourceProperty(levelKey, index, dataSource, oldResourcePropertyInfo);
	}

}
