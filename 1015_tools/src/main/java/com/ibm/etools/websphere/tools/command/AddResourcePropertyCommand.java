/*
 * Undoable command that adds a resource property to a given data source in a server configuration.
 * It keeps the returned index so that undo can remove the property from the same data source.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.resources.DataSource;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.ResourcePropertyInfo;

public class AddResourcePropertyCommand extends ConfigurationCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected ResourcePropertyInfo resourcePropertyInfo;
	/**
	 * Kept for undo, since the recorded index is passed back together with this data source.
	 */
	protected DataSource dataSource;
	/**
	 * Index from addResourceProperty; it is -1 until execute runs, and an undo before that passes
	 * -1.
	 */
	protected int index = -1;
	/**
	 * @param config com.ibm.etools.websphere.tools.ServerConfiguration
	 * @param dataSource com.ibm.ejs.models.base.resources.DataSource
	 * @param resourcePropertyInfo com.ibm.etools.websphere.tools.util.ResourcePropertyInfo
	 */
	public AddResourcePropertyCommand(ServerConfiguration config, DataSource dataSource, ResourcePropertyInfo resourcePropertyInfo) {
		super(config);
		this.dataSource = dataSource;
		this.resourcePropertyInfo = resourcePropertyInfo;
	}
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() {
		// The index is relative to this data source's properties, as it is handed back with the
		// same data source on undo.
		index = config.addResourceProperty(dataSource, resourcePropertyInfo);
		return true;
	}
	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddResourcePropertyCommandDescription"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddResourcePropertyCommandLabel"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#undo()
	 */
	public void undo() {
		// Removes by position within the data source, so later additions to the same data source
		// must be undone first.
		config.removeResourceProperty(index, dataSource);
	}
}
