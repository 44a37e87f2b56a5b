/*
 * Changes the value of one config property of a J2C resource adapter and can put the old value
 * back. The constructor copies the name, type and description of the property at the given index
 * and sets the new value. execute hands this info to the configuration and keeps the previous info
 * it returns, which undo passes back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.jca.ConfigProperty;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

/**
 * Command for editing the value of a J2C resource adapter config property.
 */ 
public class EditJ2CConfigPropertyCommand extends ConfigurationCommand {
	protected int index;
	protected J2CResourceAdapter adapter;
	protected ResourcePropertyInfo oldResourcePropertyInfo;
	protected ResourcePropertyInfo resourcePropertyInfo;
	protected WASConfigurationModel wasModel;

	public EditJ2CConfigPropertyCommand(WASServerConfiguration configuration,
			J2CResourceAdapter adapter, int index, String newValue) {
		super(configuration, WebSpherePluginV51
				.getResourceStr("L-ModifyJ2CConfigProperty"));
		this.adapter = adapter;
		this.index = index;
		wasModel = configuration.getConfigModel();
		// The property is read at construction time, so its name, type and description reflect the
		// model as it stood then, not at execute.
		ConfigProperty rp = WASConfigurationModel.getConfigProperty(adapter, index);
		resourcePropertyInfo = new ResourcePropertyInfo();
		resourcePropertyInfo.setName(rp.getName());
		resourcePropertyInfo.setType(rp.getType());
		resourcePropertyInfo.setDescription(rp.getDescription());
		resourcePropertyInfo.setValue(newValue);
	}

	public void execute() {
		oldResourcePropertyInfo = config.editConfigProperty(index, adapter,
				resourcePropertyInfo);
	}

	public void undo() {
		config.editConfigProperty(index, adapter, oldResourcePropertyInfo);
	}
}
