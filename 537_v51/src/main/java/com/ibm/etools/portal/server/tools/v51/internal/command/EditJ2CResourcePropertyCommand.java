/*
 * Builds a replacement for one resource property of a J2C connection factory when the command is
 * created. The replacement keeps the existing property's name, type, description and required flag
 * but carries a new value. execute hands it to the configuration and keeps the info that call
 * returns, and undo hands that returned info back to restore the property.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

public class EditJ2CResourcePropertyCommand extends ConfigurationCommand 
{
	protected int						index;
    protected J2CConnectionFactory factory;
	protected ResourcePropertyInfo oldResourcePropertyInfo;
	protected ResourcePropertyInfo resourcePropertyInfo;
	protected int						levelKey;

	/**
	 * EditJ2CResourcePropertyCommand constructor.
	 * 
	 * @param configuration WASServerConfiguration
	 * @param curLevelKey int
	 * @param index int
	 * @param curFactory J2CConnectionFactory
	 * @param newValue String
	 */
	public EditJ2CResourcePropertyCommand(WASServerConfiguration configuration, int curLevelKey, int index, J2CConnectionFactory curFactory, String newValue) 
	{
		super(configuration, WebSphereCorePlugin.getResourceStr("L-EditResourcePropertyCommandLabel"));
		this.index = index;
        factory = curFactory;
		// The property is looked up here, not in execute, so its other attributes come from the
		// configuration as it stands when the command is created.
		J2EEResourceProperty rp = config.getResourceProperty(curFactory, index);
		resourcePropertyInfo = new ResourcePropertyInfo();
		resourcePropertyInfo.setName(rp.getName());
		resourcePropertyInfo.setType(rp.getType());
		resourcePropertyInfo.setDescription(rp.getDescription());
		resourcePropertyInfo.setValue(newValue);
		resourcePropertyInfo.setRequired(rp.isRequired());
		levelKey = curLevelKey;
	}

	/**
	 * executes this command.
	 */
	public void execute() 
	{
		// undo relies on this field, which is set only here, so execute must run before undo.
		oldResourcePropertyInfo = config.editJ2CConnectionFactoryProperty(levelKey, index, factory, resourcePropertyInfo);
	}

	/**
	 * undoes this command.
	 */
	public void undo() 
	{
		config.editJ2CConnectionFactoryProperty(levelKey, index, factory, oldResourcePropertyInfo);
	}

}
