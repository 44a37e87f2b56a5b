/*
 * Command that replaces the resource property at one position of a data source's property list in
 * the server configuration, and can put the old one back. Both execute and undo go through
 * config.editResourceProperty.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.resources.DataSource;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.ResourcePropertyInfo;

/** 
 * Edit a resource property.
 */
public class EditResourcePropertyCommand extends ConfigurationCommand {
	protected int index;
	protected DataSource dataSource;
	/**
	 * Filled only by execute, from the return of editResourceProperty, so undo is meaningful only
	 * after execute has run.
	 */
	protected ResourcePropertyInfo oldResourcePropertyInfo;
	protected ResourcePropertyInfo resourcePropertyInfo;

	public EditResourcePropertyCommand(ServerConfiguration config, int index, DataSource dataSource, ResourcePropertyInfo resourcePropertyInfo) {
		super(config);
		this.index = index;
		this.dataSource = dataSource;
		this.resourcePropertyInfo = resourcePropertyInfo;
	}

	public boolean execute() {
		// The value editResourceProperty returns is kept as the info to restore. undo passes it
		// back through the same call and ignores that call's return.
		oldResourcePropertyInfo = config.editResourceProperty(index, dataSource, resourcePropertyInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-EditResourcePropertyCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-EditResourcePropertyCommandLabel");
	}

	public void undo() {
		config.editResourceProperty(index, dataSource, oldResourcePropertyInfo);
	}
}
