/*
 * Wraps one change to a property value in a connection property group as an undoable GEF command.
 * Both execute and undo look the property up again by its stored name. Each turns the group's
 * command-exec flag off before changing the model and back on afterward.
 */
package com.ibm.etools.mft.adapters.ui.propertygroup.commands;

import com.ibm.etools.mft.adapters.AdapterPlugin;
import com.ibm.etools.mft.adapters.AdapterStrings;
import com.ibm.etools.mft.adapters.ui.helpers.AdapterUIHelper;
import com.ibm.etools.mft.adapters.ui.propertygroup.ConnectionPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;

public class UpdateConnectionPropertyGroupCommand extends Command {

	private Object _newValue = null;
	private Object _oldValue = null;
	private String _property_name = null;
	private ConnectionPropertyGroup adapterGroup = null;

	public UpdateConnectionPropertyGroupCommand(Object oldValue, Object newValue, Object prop, ConnectionPropertyGroup pg) {
		super(AdapterStrings.PROPERTY_UPDATE_LABEL);
		_oldValue = oldValue;
		_newValue = newValue;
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
			// Skips the update when the new value is null, empty text, the property default, or
			// equal to the old value. The null test comes first, so toString is never called on
			// null.
			if(_newValue == null || _newValue.toString().equals("") || AdapterUIHelper.isDefaultPropertyValue(p, _newValue)|| AdapterUIHelper.isEqual(_oldValue, _newValue)){
				//null, empty, default or unchanged values leave the property as is
				return;
			}

			adapterGroup.setIsCommandExecRequired(false);
			adapterGroup.updatePropertyValue(_newValue, p);
			adapterGroup.setIsCommandExecRequired(true);
		}
	}

	public void undo() {
		try {
			if(adapterGroup != null){
				// look the property up again by name
				ISingleValuedProperty prop = AdapterUIHelper.findProperty(adapterGroup, _property_name);
				adapterGroup.setIsCommandExecRequired(false);
				if(_oldValue==null || _oldValue.equals("") || AdapterUIHelper.isDefaultPropertyValue(prop, _oldValue)){
					//update with old null value is not possible. so checking whether present value is default for this property, then removing from model, else keeping it as is.
					if(prop.getPropertyType().isRequired()){
						// A required property can't be left empty. If the old value was null or a
						// non-default empty string, an error is shown and the new value is set
						// back on the property.
						if(_oldValue==null || !AdapterUIHelper.isDefaultPropertyValue(prop, _oldValue)){
							openErrorDialog(prop);
							prop.setValue(_newValue);
						}else{
							adapterGroup.removePropertyFromModel(prop);
						}
					}else{
						// Optional properties with an absent or default old value are removed
						// instead of set.
						adapterGroup.removePropertyFromModel(prop);
					}
				}else{
					adapterGroup.updatePropertyValue(_oldValue, prop);
				}
				adapterGroup.setIsCommandExecRequired(true);
			}
		} catch (CoreException e) {
			// A CoreException raised during undo is logged, not rethrown.
			AdapterPlugin.writeToLog(e);
		}
	}
	
	/**
	 * Opens an error dialog with no parent shell that names the property by its display name.
	 */
	private void openErrorDialog(ISingleValuedProperty p){
		MessageDialog.openError(null, AdapterStrings.INVALID_PROPERTY_TITLE, 
			NLS.bind(AdapterStrings.REQUIRED_PROPERTY_EMPTY,new String[]{p.getDisplayName()}));		
	}

}
