/*
 * Exposes a category-result node of the profile tree to the Properties view as two read-only rows,
 * module name and percent. The constructor keeps the given map, and getPropertyValue looks up each
 * descriptor id in it, so the map must be keyed by the HotspotsEditorContants names.
 */
package com.ibm.etools.multicore.tuning.views.properties;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.HashMap;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class CategoryResultPropertySource implements
		IProfileTreeNodePropertySource {

	private HashMap<String, String> _properties; 
	
	public CategoryResultPropertySource(HashMap<String, String> properties) {
		_properties = properties;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return new IPropertyDescriptor[] {
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_MODELNAME, Messages.NL_PropertiesView_HotspotsEditor_ModuleName),  
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_PERCENT, Messages.NL_PropertiesView_HotspotsEditor_Percent)			
		};
	}

	/**
	 * Returns the stored string for a listed id. A key missing from the map, or an id with no
	 * branch here, falls through to the final null.
	 */
	public Object getPropertyValue(Object id) {

		if (HotspotsEditorContants.PROPERTY_MODELNAME.equals(id)) {
			if (_properties.containsKey(HotspotsEditorContants.PROPERTY_MODELNAME))
				return _properties.get(HotspotsEditorContants.PROPERTY_MODELNAME);
		}
		else if (HotspotsEditorContants.PROPERTY_PERCENT.equals(id)) {
			if (_properties.containsKey(HotspotsEditorContants.PROPERTY_PERCENT))
				return _properties.get(HotspotsEditorContants.PROPERTY_PERCENT);
		}
		return null;
	}
	
}
