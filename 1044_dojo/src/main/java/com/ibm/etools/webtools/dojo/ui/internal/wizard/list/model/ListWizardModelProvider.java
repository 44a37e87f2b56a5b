package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.model;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;

/**
 * A provider for a 'List' Tag Wizard
 */
public class ListWizardModelProvider extends AbstractDataModelProvider {

	/**
	 * Retrieves and loads all property names into an empty set and return it
	 * 
	 * @return Set - The set of property names for this datamodel
	 */
	@Override
	public Set<String> getPropertyNames() {
		// These names are the only properties this data model accepts. The literal keys must equal
		// the common property constants spelled out here.
		Set<String> ret = new HashSet<String>();
		ret.add("CommonDataModelProperties.current.file");
		ret.add(ListWizardProperties.PROPERTIES_VALUES);
		ret.add("CommonDataModelProperties.command.target");
		ret.add(ListWizardProperties.PROPERTIES_VALUES_LENGTHS);

		return ret;
	}

	/**
	 * Retrieves and returns default values for properties in this datamodel
	 * 
	 * @param propertyName
	 *            - the property name to retreive a default value for
	 * @return Object - the default property value for the specified property
	 */
	@Override
	public Object getDefaultProperty(String propertyName) {
		// Only the values property defaults to "", so the tab pane resolver returns "" instead of
		// failing when nothing was entered. The lengths property gets no default.
		if (propertyName.equals(ListWizardProperties.PROPERTIES_VALUES)) {
			return "";
		} else {
			return super.getDefaultProperty(propertyName);
		}
	}

}
