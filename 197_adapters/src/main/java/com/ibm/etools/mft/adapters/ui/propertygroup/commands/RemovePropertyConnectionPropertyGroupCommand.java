package com.ibm.etools.mft.adapters.ui.propertygroup.commands;

import com.ibm.etools.mft.adapters.AdapterStrings;
import com.ibm.etools.mft.adapters.ui.helpers.AdapterUIHelper;
import com.ibm.etools.mft.adapters.ui.propertygroup.ConnectionPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

import org.eclipse.gef.commands.Command;

/**
 * Removes a named property from the connection group; undo writes the remembered value back into
 * the model.
 */
public class RemovePropertyConnectionPropertyGroupCommand extends Command {

	private Object _oldValue = null;
	private String _property_name = null;
	private ConnectionPropertyGroup adapterGroup = null;

	public RemovePropertyConnectionPropertyGroupCommand(Object oldValue, Object prop, ConnectionPropertyGroup pg) {
		super(AdapterStrings.PROPERTY_REMOVE_LABEL);
		_oldValue = oldValue;
		// Only the name is kept, so the property is looked up again at execute and undo time.
		_property_name = ((ISingleValuedProperty)prop).getName();
		adapterGroup = pg;
	}

	public boolean canExecute() {
		return true;
	}

	public void execute() {
		if(adapterGroup != null){
			// look the property up again by name
			ISingleValuedProperty p = AdapterUIHelper.findProperty(adapterGroup, _property_name);
			// Change tracking is switched off around the model change and switched back on
			// afterwards.
			adapterGroup.setIsCommandExecRequired(false);
			adapterGroup.removePropertyFromModel(p);
			adapterGroup.setIsCommandExecRequired(true);
		}
	}

	public void undo() {
		if(adapterGroup != null){
			// look the property up again by name
			ISingleValuedProperty p = AdapterUIHelper.findProperty(adapterGroup, _property_name);
			adapterGroup.setIsCommandExecRequired(false);
			//this was not an update previously, it was a remove, so explicitly asking to update the property
			adapterGroup.updatePropertyValue(_oldValue, p);
			adapterGroup.setIsCommandExecRequired(true);
		}
	}

}
