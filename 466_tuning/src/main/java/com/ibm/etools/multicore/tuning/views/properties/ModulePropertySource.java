/*
 * Describes a module node of the profile tree for the Properties view: module name and percent,
 * read from the map handed to the constructor. Unlike the function entry source, the percent is
 * qualified by the category name rather than a scope, and no "%" sign is added.
 */
package com.ibm.etools.multicore.tuning.views.properties;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.HashMap;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class ModulePropertySource implements IProfileTreeNodePropertySource {

	private HashMap<String, String> _properties; 
	
	public ModulePropertySource(HashMap<String, String> properties) {
		_properties = properties;
	}

	
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return new IPropertyDescriptor[] {
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_MODELNAME, Messages.NL_PropertiesView_HotspotsEditor_ModuleName),  
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_PERCENT, Messages.NL_PropertiesView_HotspotsEditor_Percent)			
		};
	}

	public Object getPropertyValue(Object id) {

		if (HotspotsEditorContants.PROPERTY_MODELNAME.equals(id)) {
			if (_properties.containsKey(HotspotsEditorContants.PROPERTY_MODELNAME))
				return _properties.get(HotspotsEditorContants.PROPERTY_MODELNAME);
		}
		else if (HotspotsEditorContants.PROPERTY_PERCENT.equals(id)) {
			if (_properties.containsKey(HotspotsEditorContants.PROPERTY_PERCENT))
			{
				// Example: percent "30" with category name C gives "30 <NL_ON> C". With no
				// category name only "30" is returned. With no percent key at all, the method ends
				// at null.
				if (_properties.containsKey(HotspotsEditorContants.PROPERTY_CATEGORYNAME))
					return _properties.get(HotspotsEditorContants.PROPERTY_PERCENT) + " " + Messages.NL_ON + " " +  _properties.get(HotspotsEditorContants.PROPERTY_CATEGORYNAME); //$NON-NLS-1$ //$NON-NLS-2$
				else
					return _properties.get(HotspotsEditorContants.PROPERTY_PERCENT);
			}
		}
		return null;
	}
}
