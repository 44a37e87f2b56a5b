/*
 * Answers a thread node's name and percent to the Properties view from a string map, and adds the
 * category name after the percent when the map holds one.
 */
package com.ibm.etools.multicore.tuning.views.properties;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.HashMap;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source for a thread node: name and percent (the keys ProcessHierarchyHelper fills for threads).
 */
public class ThreadPropertySource implements IProfileTreeNodePropertySource {

	/**
	 * Held as passed, so later changes to the map show in the values answered.
	 */
	private final HashMap<String, String> _properties;

	public ThreadPropertySource(HashMap<String, String> properties) {
		_properties = properties;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return new IPropertyDescriptor[] {
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_MODELNAME, Messages.NL_PropertiesView_ProfileTreeNode_ThreadName),
		  new PropertyDescriptor(HotspotsEditorContants.PROPERTY_PERCENT, Messages.NL_PropertiesView_HotspotsEditor_Percent)
		};
	}

	public Object getPropertyValue(Object id) {
		// Only these two ids are answered; any other id gives null.
		if (HotspotsEditorContants.PROPERTY_MODELNAME.equals(id) || HotspotsEditorContants.PROPERTY_PERCENT.equals(id)) {
			String value = _properties.get(id);
			// With percent "40%" and a category name of "X", the value is "40% " + NL_ON + " X"; a
			// missing percent stays null even when a category is set.
			if (value != null && HotspotsEditorContants.PROPERTY_PERCENT.equals(id) && _properties.containsKey(HotspotsEditorContants.PROPERTY_CATEGORYNAME))
				return value + " " + Messages.NL_ON + " " + _properties.get(HotspotsEditorContants.PROPERTY_CATEGORYNAME); //$NON-NLS-1$ //$NON-NLS-2$
			return value;
		}
		return null;
	}
}
