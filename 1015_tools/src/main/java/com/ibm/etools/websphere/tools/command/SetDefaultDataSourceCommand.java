package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.resources.DataSource;
import com.ibm.ejs.models.base.resources.gen.J2EEResourceFactoryGen;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

import java.util.Vector;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */
public class SetDefaultDataSourceCommand extends ConfigurationCommand {
	
	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	
	// The index of the New default data source
	protected int defaultDataSourceIndex;
	// the index of the old default data source
	protected int oldDefaultDataSourceIndex;
	// The new default data source
    protected DataSource defaultDataSource;
	// The old default data source
    protected DataSource oldDefaultDataSource;

	/**
	 * Constructor to initialize the index of the new default data source
	 * Parameters: configuration - the ServerConfiguration that is under editor
	 *             defaultDataSourceIndex - the 1-based index of the new default data source
	 */
	public SetDefaultDataSourceCommand(ServerConfiguration configuration, int defaultDataSourceIndex) {
		super(configuration);
		this.defaultDataSourceIndex = defaultDataSourceIndex;
		defaultDataSource = defaultDataSource;
	}
	
	
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The old data source and its index are both captured before anything changes, so that
		// undo() can pass the same pair back to the setter.
		oldDefaultDataSource = config.getDefaultDataSource();
		// get the list of data source from the domain
		Vector dataSources =
			WASConfigurationModifier.getDataSourceList(config.getDomain());
		// The index is 1-based to match the constructor's parameter. indexOf returns -1 when the
		// old source is absent or null, so the stored index becomes 0. For example, a source at
		// list position 2 is stored as 3.
		oldDefaultDataSourceIndex = dataSources.indexOf(oldDefaultDataSource) + 1;
		// assign value to default data source
		if ((defaultDataSourceIndex)>0 && (defaultDataSourceIndex <= dataSources.size()))
			defaultDataSource = (DataSource)dataSources.get(defaultDataSourceIndex-1);
		else
			defaultDataSource = null;
		// An index outside 1..size clears the default to null, but the raw index is still passed
		// to the setter.
		config.setDefaultDataSource(defaultDataSource,defaultDataSourceIndex);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetDefaultDataSourceCommandDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		String label;
		// defaultDataSource is only resolved by execute(), so calling this method before execute()
		// takes the null branch.
		if (defaultDataSource == null)
			label =
				WebSpherePlugin.getResourceStr("L-SetDefaultDataSourceCommandLabel", (String) null);
		else
			label =
				WebSpherePlugin.getResourceStr(
					"L-SetDefaultDataSourceCommandLabel",
					((J2EEResourceFactoryGen)defaultDataSource).getName());
		return label;
	}

	/**
	 * Undo the change done by execute() and set the data source to be the old data source
	 */
	public void undo() {
		config.setDefaultDataSource(oldDefaultDataSource, oldDefaultDataSourceIndex);
	}

}
