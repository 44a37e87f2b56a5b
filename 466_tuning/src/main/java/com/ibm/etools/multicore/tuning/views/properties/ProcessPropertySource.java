/*
 * Describes a process node of the profile tree with four rows: process name, process id, command
 * line and percent. All of them are read as strings from the map given to the constructor. The
 * process name row reuses the modelName key, so one map key serves modules and processes under
 * different labels. The percent row is formatted the same way as in the module source, qualified
 * by the category name when one is present.
 */
package com.ibm.etools.multicore.tuning.views.properties;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.HashMap;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class ProcessPropertySource implements IProfileTreeNodePropertySource {

	private HashMap<String, String> _properties; 
	
	public ProcessPropertySource(HashMap<String, String> properties) {
		_properties = properties;
	}

	/**
	 * The process name descriptor carries the PROPERTY_MODELNAME id, so getPropertyValue answers
	 * it from that key.
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return new IPropertyDescriptor[] {
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_MODELNAME, Messages.NL_PropertiesView_ProfileTreeNode_ProcessName),  
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_PID, Messages.NL_PropertiesView_ProfileTreeNode_ProcessId),
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_CMD, Messages.NL_PropertiesView_ProfileTreeNode_ProcessCommandLine),
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_PERCENT, Messages.NL_PropertiesView_HotspotsEditor_Percent)			
		};
	}

	/**
	 * Every listed id has a branch here. Pid and cmd return the stored strings unchanged, and an
	 * absent key or an unlisted id yields null.
	 */
	public Object getPropertyValue(Object id) {
		
		if (HotspotsEditorContants.PROPERTY_MODELNAME.equals(id)) {
			if (_properties.containsKey(HotspotsEditorContants.PROPERTY_MODELNAME))
				return _properties.get(HotspotsEditorContants.PROPERTY_MODELNAME);
		}
		else if (HotspotsEditorContants.PROPERTY_PID.equals(id)) {
			if (_properties.containsKey(HotspotsEditorContants.PROPERTY_PID))
				return _properties.get(HotspotsEditorContants.PROPERTY_PID);
		}
		else if (HotspotsEditorContants.PROPERTY_CMD.equals(id)) {
			if (_properties.containsKey(HotspotsEditorContants.PROPERTY_CMD))
				return _properties.get(HotspotsEditorContants.PROPERTY_CMD);
		}				
		else if (HotspotsEditorContants.PROPERTY_PERCENT.equals(id)) {
			if (_properties.containsKey(HotspotsEditorContants.PROPERTY_PERCENT))
			{
				if (_properties.containsKey(HotspotsEditorContants.PROPERTY_CATEGORYNAME))
					return _properties.get(HotspotsEditorContants.PROPERTY_PERCENT) + " " + Messages.NL_ON + " " +  _properties.get(HotspotsEditorContants.PROPERTY_CATEGORYNAME); //$NON-NLS-1$ //$NON-NLS-2$
				else
					return _properties.get(HotspotsEditorContants.PROPERTY_PERCENT);
			}
				
		}
		return null;
	}

}
