/*
 * Command that removes the resource property at an index from a data source in the server
 * configuration. execute keeps the removed property, and undo puts it back at the same index of
 * the same data source.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.resources.DataSource;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/** 
 * Removes a resource property.
 */
public class RemoveResourcePropertyCommand extends ConfigurationCommand {
	protected int index;
	protected DataSource dataSource;
	protected J2EEResourceProperty resourceProperty;

	public RemoveResourcePropertyCommand(ServerConfiguration config, int index, DataSource dataSource) {
		super(config);
		this.index = index;
		this.dataSource = dataSource;
	}

	public boolean execute() {
		// Read before removeResourceProperty, while the index still names this property. undo
		// depends on this reference.
		resourceProperty = config.getResourceProperty(index, dataSource);
		config.removeResourceProperty(index, dataSource);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveResourcePropertyCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveResourcePropertyCommandDescription");
	}

	public void undo() {
		// Reinserts at the original index, so the data source's property order matches what it was
		// before execute.
		config.addResourceProperty(index, dataSource, resourceProperty);
	}
}
