/*
 * Sample gallery action whose wizard is a project interchange import wizard for the StockQuote
 * Axis sample.
 */
package com.ibm.etools.webservice.axis.samples.stockquote;

import com.ibm.etools.project.interchange.generic.CustomProjectInterchangeImportWizard;
import com.ibm.samplegallery.GalleryWizardAction;

import org.eclipse.jface.wizard.IWizard;

public class StockQuoteActionDelegate extends GalleryWizardAction {

	/* (non-Javadoc)
	 * @see com.ibm.samplegallery.GalleryWizardAction#getWizard()
	 */
	public IWizard getWizard() {
		// Each call builds a fresh wizard from the same two fixed identifiers.
		return CustomProjectInterchangeImportWizard.createInstance("com.ibm.etools.webservice.samples.StockQuoteAxisWizard", "com.ibm.etools.webservice.axis.samples.StockQuoteSample");
	}
}
