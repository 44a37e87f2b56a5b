/*
 * Builds the Properties view content for one hotspots function entry. The constructor asks the
 * FunctionsHelper singleton once for a string map of the entry, and every later lookup reads that
 * map rather than the entry itself. Four read-only rows are described, and the percent row is
 * decorated with the scope when the map has one. Editing calls are accepted and do nothing.
 */
package com.ibm.etools.multicore.tuning.views.properties;

import com.ibm.etools.multicore.tuning.views.hotspots.FunctionEntry;
import com.ibm.etools.multicore.tuning.views.hotspots.view.FunctionsHelper;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.HashMap;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class FunctionEntryPropertySource implements IPropertySource {

	/**
	 * Keyed by HotspotsEditorContants names. It is filled once in the constructor and never
	 * replaced.
	 */
	private HashMap<String, String> _properties; 
	
	public FunctionEntryPropertySource(FunctionEntry functionEntry)
	{
		_properties = FunctionsHelper.getInstance().getProperties(functionEntry);
	}
	
	/**
	 * No cached value.
	 */
	public Object getEditableValue() {
		return null;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return new IPropertyDescriptor[] {
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_FUNCTIONNAME, Messages.NL_PropertiesView_FunctionEntry_FunctionName),  
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_COMPILEDFROM, Messages.NL_PropertiesView_FunctionEntry_CompiledFrom),
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_MODELNAME, Messages.NL_PropertiesView_HotspotsEditor_ModuleName),  
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_PERCENT, Messages.NL_PropertiesView_HotspotsEditor_Percent)			
		};
	}
	
	/**
	 * Each branch checks containsKey before get, so a missing key ends at the final null, the same
	 * as an unknown id.
	 */
	public Object getPropertyValue(Object id) {
		
		if (HotspotsEditorContants.PROPERTY_FUNCTIONNAME.equals(id)) {
			if (_properties.containsKey(HotspotsEditorContants.PROPERTY_FUNCTIONNAME))
				return _properties.get(HotspotsEditorContants.PROPERTY_FUNCTIONNAME);
		}
		else if (HotspotsEditorContants.PROPERTY_COMPILEDFROM.equals(id)) {
			if (_properties.containsKey(HotspotsEditorContants.PROPERTY_COMPILEDFROM))
				return _properties.get(HotspotsEditorContants.PROPERTY_COMPILEDFROM);
		}
		else if (HotspotsEditorContants.PROPERTY_MODELNAME.equals(id)) {
			if (_properties.containsKey(HotspotsEditorContants.PROPERTY_MODELNAME))
				return _properties.get(HotspotsEditorContants.PROPERTY_MODELNAME);
		}
		else if (HotspotsEditorContants.PROPERTY_PERCENT.equals(id)) {
			if (_properties.containsKey(HotspotsEditorContants.PROPERTY_PERCENT))
			{
				// When a scope is present, the value joins the percent, a "%" sign, the NL_ON text
				// and the scope with single spaces. For example, percent "12.5" and scope S give
				// "12.5% <NL_ON> S". Without a scope, the bare percent is returned with no "%"
				// sign.
				if (_properties.containsKey(HotspotsEditorContants.PROPERTY_SCOPE))
					return _properties.get(HotspotsEditorContants.PROPERTY_PERCENT) + "%" + " " + Messages.NL_ON + " " +  _properties.get(HotspotsEditorContants.PROPERTY_SCOPE); //$NON-NLS-1$ //$NON-NLS-2$ 
				else
					return _properties.get(HotspotsEditorContants.PROPERTY_PERCENT);
			}
		}
		return null;
	}
	
	/**
	 * No property values.
	 */
	public boolean isPropertySet(Object id) {
		// Always false, which matches the empty reset and set methods: nothing here can be
		// changed.
		return false;
	}

	public void resetPropertyValue(Object id) {
	}

	public void setPropertyValue(Object id, Object value) {
	}
}
