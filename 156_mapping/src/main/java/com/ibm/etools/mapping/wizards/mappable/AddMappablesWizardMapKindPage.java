package com.ibm.etools.mapping.wizards.mappable;

/**
 * 
 * WizardPage used to select the map kind of the map
 * 
 */
public class AddMappablesWizardMapKindPage extends AbstractMapKindWizardPage {
	/**
	 * Constructor for mapping
	 * @param pageName The name of the page.
	 * @param mapKind The initial map kind.
	 */
	public AddMappablesWizardMapKindPage(String pageName, MapKind mapKind) {
		// All behaviour is in the abstract parent; this only fixes the initial kind.
		super(pageName, mapKind);
	}
}
