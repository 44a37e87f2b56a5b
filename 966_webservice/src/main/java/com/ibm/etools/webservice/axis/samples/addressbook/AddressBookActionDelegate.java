/*
 * Sample gallery action that hands the gallery a project interchange import wizard for the
 * AddressBook Axis sample.
 */
package com.ibm.etools.webservice.axis.samples.addressbook;

import com.ibm.etools.project.interchange.generic.CustomProjectInterchangeImportWizard;
import com.ibm.samplegallery.GalleryWizardAction;

import org.eclipse.jface.wizard.IWizard;

public class AddressBookActionDelegate extends GalleryWizardAction {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.samplegallery.GalleryWizardAction#getWizard()
	 */
	public IWizard getWizard() {
		// Each call builds a new wizard from the same two fixed identifiers.
		return CustomProjectInterchangeImportWizard.createInstance(
			"com.ibm.etools.webservice.samples.AddressBookAxisWizard",
			"com.ibm.etools.webservice.axis.samples.AddressBookSample");
	}

}
