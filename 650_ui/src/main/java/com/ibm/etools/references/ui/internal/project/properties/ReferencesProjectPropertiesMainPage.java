package com.ibm.etools.references.ui.internal.project.properties;

public class ReferencesProjectPropertiesMainPage extends AbstractReferencesProjectPropertiesPage {

	/**
	 * ID of the property page, i.e. the project property page will
	 * be advertised with this ID in the extension point.
	 */
	public static final String PROPERTIES_PAGE_ID = "com.ibm.etools.references.ui.links.main.propertyPage"; //$NON-NLS-1$
	
	/**
	 * This resolves to the same workspace page that is linked from the validation preference page.
	 */
	protected String getPreferencePageID() {
		return "com.ibm.etools.references.ui.preferences.ReferencesPreferencePage"; //$NON-NLS-1$
	}

}
