package com.ibm.etools.wcg.ui.wizards;

/**
 * Rows of the required-properties table: the entries (Property to value) of the input pattern's
 * required properties.
 */
class RequiredPropertiesContentProvider extends PropertiesContentProvider {

	RequiredPropertiesContentProvider() {
		super(PatternControl.PROPSTYPE.REQUIRED);
	}
}
